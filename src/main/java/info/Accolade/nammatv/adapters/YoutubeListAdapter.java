/*
 * RecyclerView adapter that lists videos from VideoDetails objects. Each row shows a thumbnail
 * loaded by Volley's NetworkImageView through the app-wide ImageLoader, together with the video
 * name. Tapping a row starts VideoActivity with the video's id as the "videoId" extra. A null list
 * is shown as empty.
 */
package info.Accolade.nammatv.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import info.Accolade.nammatv.R;
import info.Accolade.nammatv.VideoActivity;
import info.Accolade.nammatv.utils.AppController;
import info.Accolade.nammatv.utils.VideoDetails;

import java.util.ArrayList;

public class YoutubeListAdapter extends RecyclerView.Adapter<YoutubeListAdapter.MyviewHolder> {
    private LayoutInflater inflater;

    /**
     * Taken from AppController when the adapter is created; if that gives null, onCreateViewHolder
     * fetches it again before rows are bound.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    Activity activity;
    ArrayList<VideoDetails> videos;

    public YoutubeListAdapter(Activity activity, ArrayList<VideoDetails> videos) {
        this.activity = activity;
        this.videos = videos;

    }

    @Override
    public int getItemCount() {
        return (null != videos ? videos.size() : 0);
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.list_item_video, parent, false);
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, int position) {

        final VideoDetails video = videos.get(position);
        // NetworkImageView loads the thumbnail URL through the shared loader, so thumbnails go
        // through the cache managed by AppController.
        holder.networkImageView.setImageUrl(video.getURL(), imageLoader);
        holder.imgtitle.setText(video.getVideoName());
        // The listener captures this row's VideoDetails, so a recycled row opens the video it was
        // last bound to.
        holder.mllAsser.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(activity, VideoActivity.class);
                intent.putExtra("videoId", video.getVideoId());
                view.getContext().startActivity(intent);
            }
        });

    }


    /**
     * An inner class rather than a static one, so each holder keeps a reference to its adapter.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {

        NetworkImageView networkImageView;
        TextView imgtitle;
        LinearLayout mllAsser;

        public MyviewHolder(View itemView) {
            super(itemView);

            networkImageView = (NetworkImageView) itemView.findViewById(R.id.video_image);
            imgtitle = (TextView) itemView.findViewById(R.id.video_title);
            mllAsser = (LinearLayout) itemView.findViewById(R.id.asser);
        }
    }
}
