/*
 * Builds the tour's three pages as TourPage fragments. Each page is told its index through an
 * arguments Bundle, which the framework restores when it recreates the fragment, so the index
 * survives recreation.
 */
package info.Accolade.nammatv.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The three pages of the app tour.
 */
public class PagerIndicatorAdapter extends FragmentPagerAdapter {

    public PagerIndicatorAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt("page", position);
        Fragment page = new TourPage();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return 3;
    }

    /**
     * The class is public and static so the framework can create it again through its no-argument
     * constructor.
     */
    public static class TourPage extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(getActivity());
            text.setGravity(Gravity.CENTER);
            text.setTextColor(0xFFFFFFFF);
            text.setTextSize(24);
            // The index is zero-based, so position 0 shows "Page 1 of 3".
            text.setText("Page " + (getArguments().getInt("page") + 1) + " of 3");
            return text;
        }
    }
}
