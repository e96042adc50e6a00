/*
 * Hosts a three-page news pager under an app bar whose header image shows pictures from the
 * selected tab's category. Each page change queries DbHandler for regional-news, entertainment or
 * gulf-news and passes image paths and a page color to AnimatedDrawble. Pull-to-refresh runs
 * DbSyncOnRefresh, whose callback wipes and refills the table, then stops the spinner. An offset
 * listener, attached between onResume and onPause, allows the swipe only while the app bar is
 * fully expanded. The search item opens SearchResult with the query as the "content" extra.
 */
package info.Accolade.nammatv.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import info.Accolade.nammatv.R;
import info.Accolade.nammatv.SearchResult;
import info.Accolade.nammatv.adapters.NewsPagerAdapter;
import info.Accolade.nammatv.db.DbHandler;
import info.Accolade.nammatv.handlers.DbSyncOnRefresh;
import info.Accolade.nammatv.interfaces.FragmentCallback;
import info.Accolade.nammatv.utils.UtilsDevice;
import info.Accolade.nammatv.views.AnimatedDrawble;

import java.util.ArrayList;
import java.util.HashMap;

public class News extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener{

    /**
     * Three pages, matching the three cases handled in onPageSelected (pages 0 to 2).
     */
    int Numboftabs =3;
    ViewPager viewPager;
    View view;
    NewsPagerAdapter adapter;
    Toolbar toolbar;
    /**
     * Two image paths for the header. Page 2 writes only slot 0, so slot 1 keeps whatever path an
     * earlier page stored there.
     */
    String[] photos = new String[2];
    /**
     * Header colors indexed by page number: page 0 uses the first, page 2 the last.
     */
    int[] colors = {R.color.green_900,R.color.purple_900,R.color.orange_900};
    AppBarLayout appbar;
    ViewPager pager;
    DbHandler db;
    SwipeRefreshLayout swipeLayout;
    Runnable runnable;
    Handler handler;
    AnimatedDrawble imageView;
    ArrayList<HashMap<String,String>> data = new ArrayList<>();

    @SuppressLint({"NewApi", "ResourceAsColor"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_news, container, false);

        swipeLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipe);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(
                R.color.green_500,
                R.color.teal_500,
                R.color.blue_500
        );

        appbar = (AppBarLayout) view.findViewById(R.id.appbar);
        // The app bar gets half the height UtilsDevice reports, by integer division, e.g. 1920
        // gives 960.
        appbar.setLayoutParams(new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, UtilsDevice.getScreenHeight(getActivity()) / 2));

        toolbar= (Toolbar) getActivity().findViewById(R.id.toolbar);
        // The shared activity toolbar is made transparent so the header image shows behind it.
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));

        imageView = (AnimatedDrawble) view.findViewById(R.id.iv_thumb);
        DbHandler dbhandler = new DbHandler(getActivity());
        data.clear();
        data = dbhandler.getNews("regional-news");
        // Needs at least four regional rows, though only the first two paths are used. Otherwise
        // setResourceIds is not called.
        if(data.size()>3){
            for (int i = 0;i<2;i++){
                photos[i]=data.get(i).get("image_path");
            }
            imageView.setResourceIds(getActivity(),photos,colors[0]);
        }

        if (Build.VERSION.SDK_INT > 20) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }
        // Initialize the ViewPager and set an adapter
         viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        NewsPagerAdapter adapter = new NewsPagerAdapter(getChildFragmentManager(), getResources().getStringArray(R.array.news_titles),Numboftabs);

        // Reloads the header from the selected page's category. Page 0 repeats the load done above
        // in onCreateView.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int page) {

                if (page == 0) {
                    DbHandler dbhandler = new DbHandler(getActivity());
                    data.clear();
                    data = dbhandler.getNews("regional-news");
                    if(data.size()>3){
                        for (int i = 0;i<2;i++){
                            photos[i]=data.get(i).get("image_path");
                        }
                        imageView.setResourceIds(getActivity(),photos,colors[0]);
                    }
                }
                if (page == 1) {
                    DbHandler dbhandler = new DbHandler(getActivity());
                    data.clear();
                    data = dbhandler.getNews("entertainment");
                    if(data.size()>3){
                        for (int i = 0;i<2;i++){
                            photos[i]=data.get(i).get("image_path");
                        }
                        imageView.setResourceIds(getActivity(),photos,colors[1]);
                    }
                }
                if (page == 2) {
                    DbHandler dbhandler = new DbHandler(getActivity());
                    data.clear();
                    data = dbhandler.getNews("gulf-news");
                    if(data.size()>=1){
                        for (int i = 0;i<1;i++){
                            photos[i]=data.get(i).get("image_path");
                        }
                        imageView.setResourceIds(getActivity(),photos,colors[2]);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        // Bind the tabs to the ViewPager
        TabLayout tabs = (TabLayout) view.findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so the listener is attached only while the fragment is resumed.
        appbar.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        appbar.addOnOffsetChangedListener(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {


        inflater.inflate(R.menu.main, menu);
        final MenuItem item = menu.findItem(R.id.menu_search);

        // Built from the action bar's themed context so the search box follows the toolbar's
        // theme.
        final SearchView sv = new SearchView(((AppCompatActivity)getActivity()).getSupportActionBar().getThemedContext());

        // The collapse flag lets collapseActionView below shrink the search box back to its icon.
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        MenuItemCompat.setActionView(item, sv);
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // On submit, the box closes and the query goes to SearchResult as the "content"
                // extra. The action view then collapses back to its icon.
                sv.setIconified(true);
                Intent i = new Intent(getActivity(),SearchResult.class);
                i.putExtra("content",query);
                startActivity(i);
                menu.findItem(R.id.menu_search).collapseActionView();
                return false;
            }
        });
        sv.clearFocus();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not delivered to the fragment, so the search
        // item would not appear.
        setHasOptionsMenu(true);

    }



    @Override
    public void onRefresh() {

        // The callback fires when DbSyncOnRefresh reports its rows and hands them to RefreshDB.
        DbSyncOnRefresh dbSync = new DbSyncOnRefresh(new FragmentCallback() {
            @Override
            public void onTaskDone(ArrayList<HashMap<String, String>> result) {
                RefreshDB(result);
            }
        },getActivity());
        dbSync.startSync(getActivity());



    }

    /**
     * Replaces all stored rows with the synced ones, deleting before inserting; an empty result
     * leaves the table empty. Pages and header are not reloaded here; only the spinner is stopped.
     */
    protected void RefreshDB(ArrayList<HashMap<String,String>> data) {
        db = new DbHandler(getActivity());
        db.deleteData();
        db.addData(data);
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // i is the app bar's vertical offset: 0 when fully expanded, negative as it collapses.
        // Pull-to-refresh therefore works only at full expansion, and otherwise a downward drag
        // expands the bar first.
        swipeLayout.setEnabled(i == 0);
    }
}
