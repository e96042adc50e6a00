/*
 * Pager adapter that shows one full news article per page. Each page is built from a map with the
 * keys "title", "content", "publish_date" and "image_path". instantiateItem inflates the page,
 * applies fonts, renders title and content as HTML and formats the date. It hides the thumbnail
 * when image_path is empty and otherwise loads it with Picasso. Because getItemPosition returns
 * POSITION_NONE, every page is rebuilt after notifyDataSetChanged.
 */
package info.Accolade.nammatv.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import info.Accolade.nammatv.R;
import info.Accolade.nammatv.fonts.ManagerTypeface;
import info.Accolade.nammatv.utils.AppController;
import info.Accolade.nammatv.utils.Utils;
import info.Accolade.nammatv.views.CustomImage;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsContentAdapter extends PagerAdapter {
	
	int height, width;
	LayoutInflater inflater;
	View itemView;
	Activity activity;
	/**
	 * Replaced by the constructor's list, which the adapter keeps by reference; getCount reads its
	 * live size.
	 */
	ArrayList<HashMap<String,String>>data = new ArrayList<HashMap<String,String>>();

	public NewsContentAdapter(Activity activity,ArrayList<HashMap<String,String>> arl) {
	
		data = arl;
		this.activity = activity;

	}
	
	@Override
	public int getCount() {
		
		return data.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		
		return view == object;
	}
	
	@SuppressLint("NewApi")
	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		
		inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		
		itemView = inflater.inflate(R.layout.list_items_news_content, container, false);

		TextView Title	= (TextView) itemView.findViewById(R.id.txt_title);
		TextView Content= (TextView) itemView.findViewById(R.id.txt_content);
		TextView mDate	= (TextView) itemView.findViewById(R.id.txt_date);

		Title.setTypeface(ManagerTypeface.getTypeface(activity, R.string.typeface_roboto_slab_regular));
		mDate.setTypeface(ManagerTypeface.getTypeface(activity, R.string.typeface_roboto_regular));
		Content.setTypeface(ManagerTypeface.getTypeface(activity,R.string.typeface_roboto_slab_light));

		Title.setText(Html.fromHtml(data.get(position).get("title")));
		Content.setText(Html.fromHtml(data.get(position).get("content")));

		mDate.setText(Utils.formattedDate(data.get(position).get("publish_date")));

		AppController.getInstance().getImageLoader();

		// Loading image from below url into ImageView  
		if(activity.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){

			CustomImage thumbnail =  (CustomImage) itemView.findViewById(R.id.iv_thumbnail);
			if(data.get(position).get("image_path").equals("")) {

				thumbnail.setVisibility(View.GONE);

			} else {
				thumbnail.setVisibility(View.VISIBLE);
				// The image is scaled to 512x512; default_image is shown while loading and again
				// if the load fails.
				Picasso.with(activity)
						.load(data.get(position).get("image_path"))
						.resize(512, 512)
						.placeholder(R.drawable.default_image)
						.error(R.drawable.default_image)
						.into(thumbnail);
			}

		} else{

			ImageView thumbnail =  (ImageView) itemView.findViewById(R.id.iv_thumbnail);

			if(data.get(position).get("image_path").equals("")) {

				thumbnail.setVisibility(View.GONE);

			} else {

				thumbnail.setVisibility(View.VISIBLE);

				Picasso.with(activity)
						.load(data.get(position).get("image_path"))
						.resize(512, 512)
						.placeholder(R.drawable.default_image)
						.error(R.drawable.default_image)
						.into(thumbnail);
			}
		}

		// The view must be added to the container before it is returned; otherwise the pager has
		// nothing to display for this position.
		container.addView(itemView);
		
		return itemView;
	}
	@Override
	  public int getItemPosition(Object object) {

		  return POSITION_NONE;
		  
	  }
	@Override
	public void destroyItem(ViewGroup container, int position, Object view) {

		container.removeView((View) view);
	}
}
