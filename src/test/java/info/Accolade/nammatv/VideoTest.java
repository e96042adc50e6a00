/*
 * Hosts YoutubeListAdapter in a RecyclerView on a plain Activity and checks a row title and that
 * both thumbnails load. It then follows a row tap into VideoActivity to check the YouTube embed
 * URL that opens.
 */
package info.Accolade.nammatv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;

import info.Accolade.nammatv.adapters.YoutubeListAdapter;
import info.Accolade.nammatv.utils.VideoDetails;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

public class VideoTest extends AppTest {

    @Test
    public void listShowsVideosAndTheTappedOnePlays() throws Exception {
        ArrayList<VideoDetails> videos = new ArrayList<VideoDetails>();
        videos.add(new VideoDetails("http://app-backend.example/images/sample.png", "Evening bulletin", "abc123"));
        videos.add(new VideoDetails("http://app-backend.example/images/sample.png?2", "Film review", "xyz789"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new YoutubeListAdapter(activity, videos));
        activity.setContentView(list);
        // Idling the main looper lets the RecyclerView lay out its two rows before getChildAt is
        // used.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("Film review", BrowseTest.text(list.getChildAt(1), R.id.video_title));
        // The test waits for both image views to hold a drawable rather than checking at once.
        waitFor(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.video_image)).getDrawable() != null
                && ((ImageView) list.getChildAt(1).findViewById(R.id.video_image)).getDrawable() != null);

        // Tapping row 1 must start an activity carrying that row's id, xyz789, as the videoId
        // extra.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("xyz789", intent.getStringExtra("videoId"));
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        WebView web = (WebView) shadowOf(player).getContentView();
        assertEquals("https://www.youtube.com/embed/xyz789", shadowOf(web).getLastLoadedUrl());
    }
}
