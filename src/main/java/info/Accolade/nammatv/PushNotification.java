/*
 * Shows one push notification from intent extras "title", "content" and "thumbnail", with a Read
 * more button and an Exit button. onCreate first binds the views and fonts in initialisation(),
 * then fills them in getIntentData(), and only then attaches the click handlers. A field whose
 * extra is an empty string has its view hidden. Read more opens Splash and Exit finishes this
 * activity.
 */
package info.Accolade.nammatv;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;

public class PushNotification extends AppCompatActivity implements View.OnClickListener {

	Toolbar mToolbar;
	Button mMore,mExit;
	TextView mTitle,mContent;
	ImageView mThumb;
	/**
	 * thumb keeps the image URL from the last getIntentData call.
	 */
	String title, content,thumb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_notification);

		initialisation();
		getIntentData();

		mMore.setOnClickListener(this);
		mExit.setOnClickListener(this);
	}

	/**
	 * All three extras must be present, because equals is called on each value; an empty string
	 * means hide that view. Title and content are parsed as HTML, so tags in them are rendered
	 * rather than shown as text.
	 */
	private void getIntentData() {

		if(!getIntent().getStringExtra("title").equals("")) {
			mTitle.setVisibility(View.VISIBLE);
			mTitle.setText(Html.fromHtml(getIntent().getStringExtra("title")));
		} else {
			mTitle.setVisibility(View.GONE);
		}

		if(!getIntent().getStringExtra("content").equals("")) {
			mContent.setVisibility(View.VISIBLE);
			mContent.setText(Html.fromHtml(getIntent().getStringExtra("content")));
		} else {
			mContent.setVisibility(View.GONE);
		}

		if(!getIntent().getStringExtra("thumbnail").equals("")) {
			mThumb.setVisibility(View.VISIBLE);
			thumb = getIntent().getStringExtra("thumbnail");
			// AQuery loads the URL into mThumb; the view is made visible before the load starts.
			AQuery aq = new AQuery(PushNotification.this );
			aq.id(mThumb).image(thumb);
		} else {
			mThumb.setVisibility(View.GONE);
		}
	}

	/**
	 * Must run before getIntentData, which writes into the views looked up here.
	 */
	private void initialisation() {

		mToolbar = (Toolbar)findViewById(R.id.toolbar);
		// The toolbar is optional in the layout; without it no action bar is set and only the
		// title and buttons are shown.
		if (mToolbar != null) {
			this.setSupportActionBar(mToolbar);
			this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			this.getSupportActionBar().setDisplayShowHomeEnabled(false);
			this.getSupportActionBar().setHomeButtonEnabled(false);
			this.getSupportActionBar().setTitle(this.getResources().getString(R.string.app_name));
		}

		mMore=(Button)findViewById(R.id.btn_readmore);
		mExit=(Button)findViewById(R.id.btn_exit);
		mTitle=(TextView)findViewById(R.id.txt_title);
		mContent=(TextView)findViewById(R.id.txt_content);
		mThumb=(ImageView)findViewById(R.id.iv_thumb);

		// The two fonts are loaded from assets each time the activity is created; the title gets
		// the regular weight and the content gets the light weight.
		Typeface tf_slab_regular = Typeface.createFromAsset(getAssets(), "fonts/RobotoSlab-Regular.ttf");
		Typeface tf_slab_light = Typeface.createFromAsset(getAssets(), "fonts/RobotoSlab-Light.ttf");

		mContent.setTypeface(tf_slab_light);
		mTitle.setTypeface(tf_slab_regular);


	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id because this activity is the single listener for both buttons.
		switch (v.getId()) {
			case R.id.btn_readmore:
				Intent i=new Intent(PushNotification.this,Splash.class);
				startActivity(i);
				break;

			case R.id.btn_exit:
				PushNotification.this.finish();
				break;

			default:
				break;
		}
	}

	private void urlToIntent(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

}
