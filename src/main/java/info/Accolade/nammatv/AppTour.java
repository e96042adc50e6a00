/*
 * Runs a swipeable introduction whose pages come from PagerIndicatorAdapter, with a circle
 * indicator kept in step with the ViewPager. A page-change listener retargets the single ok button
 * on every page change: it reads NEXT and advances one page on the first two pages, and reads DONE
 * on the third. Both DONE and skip record the tour as seen through Preferences.AppTourPref with
 * "yes" and then start MainActivity.
 */
package info.Accolade.nammatv;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import info.Accolade.nammatv.adapters.PagerIndicatorAdapter;
import info.Accolade.nammatv.utils.Preferences;

/**
 * The indicator, ok and skip fields are filled in onCreate and read later by the page-change
 * listener.
 */
@SuppressLint("NewApi")
public class AppTour extends FragmentActivity{

	PageIndicator mIndicator;
	ViewPager mPager;
	PagerIndicatorAdapter mAdapter;
	ViewPager.OnPageChangeListener pageChangeListener;
	TextView ok,skip;
	String TAG_NEXT="NEXT",TAG_DONE="DONE";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_tour);
		
		mAdapter = new PagerIndicatorAdapter(getSupportFragmentManager());
		
		mPager = (ViewPager)findViewById(R.id.pager);


		ok=(TextView)findViewById(R.id.txt_ok);
		skip=(TextView)findViewById(R.id.txt_skip);
		
		// Skip works from any page and does the same thing as DONE.
		skip.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Preferences pref=new Preferences();
				pref.AppTourPref(AppTour.this, "yes");
				Intent i=new Intent(AppTour.this,MainActivity.class);
				startActivity(i);
			}
		});
		mPager.setAdapter(mAdapter);

		final CirclePageIndicator indicator = (CirclePageIndicator)findViewById(R.id.indicator);
		mIndicator = indicator;
		indicator.setViewPager(mPager);

		// Scales dp sizes to pixels; at density 2.0 the radius of 5 becomes 10 px and the stroke
		// becomes 2 px.
		final float density = getResources().getDisplayMetrics().density;

		indicator.setBackgroundColor(Color.TRANSPARENT);
		indicator.setRadius(5 * density);
		indicator.setFillColor(getResources().getColor(R.color.white));
		indicator.setStrokeColor(getResources().getColor(R.color.white));
		indicator.setStrokeWidth(1 * density);
		
		pageChangeListener = new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}
			@Override
			public void onPageSelected(final int position) {

				// Each branch makes a new listener that captures this page's position, so pressing
				// NEXT on page 1 goes to page 2.
				if(position == 0)
				{
					ok.setText(TAG_NEXT);
					ok.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							mPager.setCurrentItem(position+1);
						}
					});
				}
				if(position == 1)
				{
					ok.setText(TAG_NEXT);
					ok.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							mPager.setCurrentItem(position+1);
						}
					});

				}
				// Positions above 2 match no branch and keep whatever text and listener the page
				// before set.
				if(position == 2)
				{
					ok.setText(TAG_DONE);
					ok.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Preferences pref=new Preferences();
							pref.AppTourPref(AppTour.this, "yes");
							Intent i=new Intent(AppTour.this,MainActivity.class);
							startActivity(i);
						}
					});
				}

			}
		};
		mPager.addOnPageChangeListener(pageChangeListener);
		// Calling this by hand sets up the button for the page shown at start, because only later
		// page changes reach the listener.
		pageChangeListener.onPageSelected(0);
}
}
