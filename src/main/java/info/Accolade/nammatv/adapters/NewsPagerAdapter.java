/*
 * Supplies one NewsContainerFragment per tab, built from the tab's title, and uses the same title
 * as the tab label. Being a state adapter, it drops pages that scroll away and keeps only their
 * saved state.
 */
package info.Accolade.nammatv.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import info.Accolade.nammatv.fragments.NewsContainerFragment;

public class NewsPagerAdapter extends FragmentStatePagerAdapter {

    String[] titles;
    /**
     * The page count is passed in separately, so it must not exceed titles.length, or getItem and
     * getPageTitle would index past the array.
     */
    int count;

    public NewsPagerAdapter(FragmentManager fm, String[] titles, int count) {
        super(fm);
        this.titles = titles;
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        return new NewsContainerFragment(titles[position]);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
