/*
 * Sends a GET for a JSON array through the app's shared Volley queue, and Volley calls one of the
 * two listeners on the main thread. Each array element becomes a map with the same seven keys, and
 * the whole list goes to the callback once. An error passes an empty list, so to the caller a
 * failure and a backend with no rows look the same.
 */
package info.Accolade.nammatv.handlers;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import info.Accolade.nammatv.interfaces.FragmentCallback;
import info.Accolade.nammatv.utils.AppController;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fetches the news rows from the backend and hands them to the callback on the main thread, as
 * maps with the keys DbHandler.addData reads; a failed request hands on an empty list.
 */
public class DbSyncOnRefresh {

    private static final String URL = "http://app-backend.example/app/getNews.php";
    /**
     * Every map gets all of these keys; optString gives an empty string for a key that a row
     * lacks.
     */
    private static final String[] KEYS = {"id", "title", "category", "content", "publish_date", "image_path", "link"};

    /**
     * Called exactly once per startSync, from either the success listener or the error listener.
     */
    FragmentCallback callback;

    public DbSyncOnRefresh(FragmentCallback callback, Context context) {
        this.callback = callback;
    }

    public void startSync(Context context) {
        JsonArrayRequest request = new JsonArrayRequest(URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject row = response.optJSONObject(i);
                            HashMap<String, String> map = new HashMap<String, String>();
                            for (String key : KEYS) {
                                map.put(key, row.optString(key));
                            }
                            result.add(map);
                        }
                        callback.onTaskDone(result);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        callback.onTaskDone(new ArrayList<HashMap<String, String>>());
                    }
                });
        // Adding the request to the queue starts it; startSync returns before any reply arrives.
        AppController.getInstance().getRequestQueue().add(request);
    }
}
