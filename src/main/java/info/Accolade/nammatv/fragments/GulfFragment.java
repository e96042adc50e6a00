/*
 * Shows a teal tabbed news screen. It recolors the status bar and the host activity's shared
 * toolbar, then builds a six-page NewsPagerAdapter titled from the gulf_titles array and binds the
 * TabLayout to it.
 */
package info.Accolade.nammatv.fragments;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import info.Accolade.nammatv.R;
import info.Accolade.nammatv.adapters.NewsPagerAdapter;

public class GulfFragment extends Fragment  {

    int Numboftabs =6;
    ViewPager pager;
    View view;
    Toolbar toolbar;
    TabLayout mTab;
    NewsPagerAdapter adapter;

    @SuppressLint({"NewApi", "CutPasteId"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tabbed_news, container, false);

        // Status bar coloring needs API 21 or later. The system-bar flag must be set and the
        // translucent flag cleared for setStatusBarColor to show.
        if (Build.VERSION.SDK_INT > 20) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.teal_700));
        }

        // The toolbar belongs to the activity, so this color remains after the fragment leaves,
        // until another screen such as News sets its own.
        toolbar= (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.teal_500));

        mTab = (TabLayout) view.findViewById(R.id.id_tabs);
        mTab.setBackgroundColor(getResources().getColor(R.color.teal_500));

        // Initialize the ViewPager and set an adapter
        ViewPager pager = (ViewPager) view.findViewById(R.id.id_viewpager);

        // This fragment's child manager hosts the tab pages, so they leave and come back with it.
        NewsPagerAdapter adapter = new NewsPagerAdapter(getChildFragmentManager(), getResources().getStringArray(R.array.gulf_titles),Numboftabs);
        pager.setAdapter(adapter);

        // Bind the tabs to the ViewPager
        TabLayout tabs = (TabLayout) view.findViewById(R.id.id_tabs);
        // setupWithViewPager creates one tab per adapter page, labelled with the adapter's page
        // titles.
        tabs.setupWithViewPager(pager);

        return view;
    }


}
