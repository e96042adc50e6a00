/*
 * Fills the screen with a WebView that loads the embed page for the id in the "videoId" extra.
 */
package info.Accolade.nammatv;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Plays the YouTube video of the "videoId" extra on its embed page.
 */
public class VideoActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WebView webView = new WebView(this);
		// The embed player needs JavaScript to run.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("videoId"));
		setContentView(webView);
	}
}
