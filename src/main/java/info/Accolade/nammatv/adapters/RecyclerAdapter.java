/*
 * RecyclerView adapter for a list of news items stored as maps keyed by "title", "publish_date"
 * and "image_path". Each bound row shows the title and formatted date, with an optional 120x120
 * Picasso thumbnail. Tapping a row opens NewsContent with the row position and category. The list
 * itself is passed as an intent extra, or through the static AppConstants.APPDATAA when the host
 * activity's simple class name is SearchResult.
 */
package info.Accolade.nammatv.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import info.Accolade.nammatv.NewsContent;
import info.Accolade.nammatv.R;
import info.Accolade.nammatv.utils.AppConstants;
import info.Accolade.nammatv.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder>{
	
	LayoutInflater inflater;
	Activity activity;
	/**
	 * Public and kept by reference, so getItemCount always reflects the caller's current list.
	 */
	public ArrayList<HashMap<String, String>> data;
	private int lastPosition = -1;
	String category;
	View rootView;


	public RecyclerAdapter(Activity activity,ArrayList<HashMap<String, String>> data,String category) {

		this.activity = activity;
		this.data = data;
		this.category=category;
	}
     	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_news, parent, false);
	     return new ViewHolder(rootView);
	}
	
	
	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {

		// The font is created from assets again on every bind and used for both the title and the
		// date.
		Typeface myTypeface = Typeface.createFromAsset( activity.getAssets(), "fonts/RobotoSlab-Regular.ttf");
		holder.title.setTypeface(myTypeface);
		holder.date.setTypeface(myTypeface);

		holder.title.setText(data.get(position).get("title"));
		holder.date.setText(Utils.formattedDate(data.get(position).get("publish_date")));

		// The grey (180,180,180) background shows behind the image while Picasso loads.
		holder.image.setBackgroundColor(Color.rgb(180, 180, 180));

		lastPosition = position;
	
		// Any exception while handling the image is ignored, and the row keeps the text already
		// bound.
		try
		 {
			 if(!data.get(position).get("image_path").equals(""))
			 {
				 holder.image.setVisibility(View.VISIBLE);
				Picasso.with(activity)
						.load(data.get(position).get("image_path"))
						.resize(120, 120)
						.into(holder.image);
			 }
			 else
			 {
				 holder.image.setVisibility(View.GONE);
			 }
		 }
		 catch(Exception e)
		 {
			 
		 }

		    holder.mView.setOnClickListener(new View.OnClickListener() 
		    {
		    	@SuppressLint("NewApi")
				@Override
		    		public void onClick(View v) 
		    		{
		    	
		    			// Position and category are always sent; the list goes by only one of the
		    			// two routes. Without braces, the else applies only to the
		    			// putExtra("value") line.
		    			Intent i=new Intent(activity, NewsContent.class);
		    			i.putExtra("position", position);
		    			if(activity.getClass().getSimpleName().equals("SearchResult"))
		    			{
		    				AppConstants.APPDATAA = data;
		    			}
		    			else
		    			i.putExtra("value", data);
		    			i.putExtra("category", category);
		    			activity.startActivity(i);
		    	
		    	}
		    });
	}
	@Override
	public int getItemCount() {

		return this.data.size();
		
	}
	
	/**
	 * Looks up the row's views once per inflated layout so that binding can reuse them.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView title,date;
        ImageView image;
        FrameLayout container;

        public ViewHolder(View view) {
            super(view);
          
            mView = view;
            
            container=(FrameLayout)mView.findViewById(R.id.frame_container);
            
            title=(TextView)mView.findViewById(R.id.txt_title);
            date=(TextView)mView.findViewById(R.id.txt_date);
            image=(ImageView)mView.findViewById(R.id.image);
            
        }

      
    }

}
