/*
 * Shows a swipeable pager of article pages, built by NewsContentAdapter from the rows in the
 * "value" extra, starting at the page given by the "position" extra.
 */
package info.Accolade.nammatv;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import info.Accolade.nammatv.adapters.NewsContentAdapter;
import info.Accolade.nammatv.utils.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The article pages of a list, opened at the tapped one.
 */
public class NewsContent extends AppCompatActivity {

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ArrayList<HashMap<String, String>> data = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("value");
		// Without that extra, the rows come from the shared list in AppConstants.
		if (data == null) {
			data = AppConstants.APPDATAA;
		}
		ViewPager pager = new ViewPager(this);
		pager.setAdapter(new NewsContentAdapter(this, data));
		// This is set before the pager is shown, so it opens on the tapped row, or on page 0 when
		// the extra is absent.
		pager.setCurrentItem(getIntent().getIntExtra("position", 0));
		setContentView(pager);
	}
}
