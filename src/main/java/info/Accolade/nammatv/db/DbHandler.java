/*
 * Stores news items in one SQLite table and reads them back as lists of string maps. The fragments
 * replace the stored set by calling deleteData and then addData. getNews filters by exact
 * category, and getSearchResult matches a substring in four columns. Each of the four data methods
 * opens the database through the helper and closes it before returning, so no connection is held
 * between calls.
 */
package info.Accolade.nammatv.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class DbHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "nammatv";

    // News table name
    private static final String TABLE_NEWS= "news";

    // News table column names
    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_PUBLISH_DATE = "publish_date";
    private static final String KEY_LINK = "link";
    private static final String KEY_IMAGE_PATH = "image_path";

    /**
     * Opens the database named nammatv at version 1. Raising DATABASE_VERSION makes the helper run
     * onUpgrade, which drops all stored rows and recreates an empty table.
     */
    public DbHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_NEWS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NEWS + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_TITLE + " TEXT,"
                + KEY_CATEGORY + " TEXT," + KEY_CONTENT + " TEXT ," + KEY_PUBLISH_DATE + " TEXT ,"
                + KEY_LINK + " TEXT ," + KEY_IMAGE_PATH + " TEXT " + ")";
        // IF NOT EXISTS lets this run again without error, as onUpgrade does after its drop.
        // AUTOINCREMENT makes SQLite keep a counter row in SQLITE_SEQUENCE, which deleteData
        // resets.
        db.execSQL(CREATE_NEWS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWS);

        // Create tables again
        onCreate(db);
    }

    /**
     * Inserts each map as one row with its "id" value as the row id. A missing key stores NULL,
     * and a null id lets SQLite generate one. A duplicate id is not stored, because insert returns
     * -1 instead of throwing. One ContentValues serves every row, since all seven keys are
     * overwritten on each pass.
     */
    public void addData(ArrayList<HashMap<String, String>> news) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        for(int i =0;i<news.size();i++){
            values.put(KEY_ID,news.get(i).get("id"));
            values.put(KEY_TITLE,news.get(i).get("title"));
            values.put(KEY_CONTENT,news.get(i).get("content"));
            values.put(KEY_CATEGORY,news.get(i).get("category"));
            values.put(KEY_PUBLISH_DATE,news.get(i).get("publish_date"));
            values.put(KEY_IMAGE_PATH,news.get(i).get("image_path"));
            values.put(KEY_LINK,news.get(i).get("link"));

            // Inserting Row
            db.insert(TABLE_NEWS, null, values);
        }

        db.close(); // Closing database connection
    }

    /**
     * Empties the table and sets its AUTOINCREMENT counter to 0, so the next generated id is 1
     * again.
     */
    public void deleteData(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_NEWS);
        db.execSQL("UPDATE SQLITE_SEQUENCE SET SEQ=0 WHERE NAME='"+TABLE_NEWS+"'");
        db.close();
    }

    /**
     * Returns rows whose category equals the argument, with no ORDER BY. The maps hold title,
     * content, image_path, publish_date and link, but not id or category. An unmatched category
     * gives an empty list. String.valueOf turns a null argument into the text "null".
     */
    public ArrayList<HashMap<String,String>> getNews(String category){
        ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String, String>>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NEWS+" WHERE "+KEY_CATEGORY+" in(?)";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(category)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                HashMap<String,String> map = new HashMap<String, String>();
                map.put("title",cursor.getString(cursor.getColumnIndex(KEY_TITLE)));
                map.put("content",cursor.getString(cursor.getColumnIndex(KEY_CONTENT)));
                map.put("image_path",cursor.getString(cursor.getColumnIndex(KEY_IMAGE_PATH)));
                map.put("publish_date",cursor.getString(cursor.getColumnIndex(KEY_PUBLISH_DATE)));
                map.put("link",cursor.getString(cursor.getColumnIndex(KEY_LINK)));
                data.add(map);
            } while (cursor.moveToNext());
        }
        // return news list
        cursor.close();
        db.close();// Closing database connection
        return data;
    }

    /**
     * DISTINCT covers all five selected columns together, so only rows equal in every returned
     * column collapse into one. Category is searched but not returned.
     */
    public ArrayList<HashMap<String,String>> getSearchResult(String content){
        ArrayList<HashMap<String,String>> data = new ArrayList<HashMap<String, String>>();
        // Search query over title, category, date and content
        String selectQuery = "SELECT distinct(title),content,image_path,publish_date,link FROM " + TABLE_NEWS +" WHERE "
                +KEY_TITLE+ " like ? OR "
                +KEY_CATEGORY+" like ? OR "
                +KEY_PUBLISH_DATE+" like ? OR "
                +KEY_CONTENT+ " like ?";
        // Lets the text occur anywhere, e.g. goa gives %goa%, which matches 'Goa beach' in any of
        // the four columns. A user's % or _ also acts as a wildcard.
        String pattern = "%" + content + "%";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{pattern, pattern, pattern, pattern});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                HashMap<String,String> map = new HashMap<String, String>();
                map.put("title",cursor.getString(cursor.getColumnIndex(KEY_TITLE)));
                map.put("content",cursor.getString(cursor.getColumnIndex(KEY_CONTENT)));
                map.put("image_path",cursor.getString(cursor.getColumnIndex(KEY_IMAGE_PATH)));
                map.put("publish_date",cursor.getString(cursor.getColumnIndex(KEY_PUBLISH_DATE)));
                map.put("link",cursor.getString(cursor.getColumnIndex(KEY_LINK)));
                data.add(map);
            } while (cursor.moveToNext());
        }
        // return search results
        cursor.close();
        db.close();// Closing database connection
        return data;
    }
}
