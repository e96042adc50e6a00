/*
 * Looks up the word from the "content" extra in the local news table through DbHandler. It lists
 * the matches, or shows a no-data page when there are none.
 */
package info.Accolade.nammatv;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import info.Accolade.nammatv.adapters.RecyclerAdapter;
import info.Accolade.nammatv.db.DbHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The stored news that hold the searched word.
 */
public class SearchResult extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String content = getIntent().getStringExtra("content");
		ArrayList<HashMap<String, String>> data = new DbHandler(this).getSearchResult(content);
		// Returning here leaves no recycler view in the layout, which is how callers and tests
		// tell an empty search apart.
		if (data.size() == 0) {
			setContentView(R.layout.layout_errorpage_nodata);
			return;
		}
		setContentView(R.layout.fragment_news_content);
		RecyclerView rv = (RecyclerView) findViewById(R.id.id_recycleview);
		rv.setLayoutManager(new LinearLayoutManager(this));
		// The adapter also gets the searched word along with the matching rows.
		rv.setAdapter(new RecyclerAdapter(this, data, content));
	}
}
