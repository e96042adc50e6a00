/*
 * Shows one screen at a time in the container, under a toolbar whose drawer toggle opens a list
 * that picks the screen. onCreate wires the toolbar, toggle and list, then shows News only on a
 * fresh start, because a recreated activity gets its last screen back from the fragment manager.
 * show replaces whatever fragment is in the container, so only one screen fragment lives there at
 * a time.
 */
package info.Accolade.nammatv;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import info.Accolade.nammatv.fragments.GulfFragment;
import info.Accolade.nammatv.fragments.News;

/**
 * The toolbar as action bar above the screen chosen in the drawer: News, Gulf or Settings.
 */
public class MainActivity extends AppCompatActivity {

	DrawerLayout mDrawer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		mDrawer = (DrawerLayout) findViewById(R.id.drawer);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawer, toolbar, R.string.app_name, R.string.app_name);
		mDrawer.addDrawerListener(toggle);
		// Sets the toolbar's drawer icon to match whether the drawer is open or closed.
		toggle.syncState();

		ListView list = (ListView) findViewById(R.id.drawer_list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[]{"News", "Gulf", "Settings"}));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The array order must match the drawer labels: position 0 gives News, 1 Gulf and
				// 2 Settings. A new fragment is built on every tap.
				Fragment[] screens = {new News(), new GulfFragment(), new Settings()};
				show(screens[position]);
				mDrawer.closeDrawers();
			}
		});

		// On recreation the restored fragment already fills the container, so replacing it here
		// would send the user back to News.
		if (savedInstanceState == null) {
			show(new News());
		}
	}

	private void show(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}
}
