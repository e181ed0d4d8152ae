/*
 * Shows the about-app screen. onCreate routes the social-network and link views to one click
 * handler, fills in the app version and the last server sync time, and sets the toolbar up as the
 * action bar. onClick turns the view id into a URL from string resources and opens it through
 * WebViewHelper. The toolbar's home button sends the user back.
 */
package com.quadaza.presentationLayer.newpreferences.about_app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.StoredData;
import com.quadaza.archClean.utils.WebViewHelper;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class NewAboutAppActivity extends AppCompatActivity implements View.OnClickListener {
	private static String TAG = "NewAboutApp";
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ValsaRexLifeUtils.adjustFontScale(this);
		setContentView(R.layout.about_app);
		findViewById(R.id.facebook).setOnClickListener(this);
		findViewById(R.id.vkontakte).setOnClickListener(this);
		findViewById(R.id.twitter).setOnClickListener(this);
		findViewById(R.id.youtube).setOnClickListener(this);
		findViewById(R.id.instagram).setOnClickListener(this);
		findViewById(R.id.tv_conf_policy).setOnClickListener(this);
		findViewById(R.id.tv_valsarex_link).setOnClickListener(this);
		// This view is registered, but onClick has no case for it, so a click leaves the URL empty
		// and opens nothing.
		findViewById(R.id.tv_app_version).setOnClickListener(this);


		Toolbar toolbar = (Toolbar) findViewById(com.example.onboarding.R.id.toolbar);

		setSupportActionBar(toolbar);
		// getSupportActionBar() is only non-null here because setSupportActionBar was called on
		// the line before.
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);


		((CustomTextView)findViewById(R.id.tv_app_version_num)).setText(StoredData.getInstance().APP_VERSION);
		CustomTextView lastSync = ((CustomTextView) findViewById(R.id.last_sync_date));
		// The log shows the bracelet sync preference, while the text below shows the server sync
		// time.
		Log.d(TAG, "onCreateView: last_sync"+  Prefs.LAST_BRACELET_SYNC.getLong());
		// The Cyrillic word between date and time is not made of ASCII letters, so
		// SimpleDateFormat copies it literally. The pattern "kk" counts hours from 1 to 24, so a
		// sync at 00:30 shows as 24:30.
		lastSync.setText(new SimpleDateFormat("dd.MM.yyyy в kk:mm", new Locale("ru")).format(ValsaRexLifePreferences.getLastSyncServer()));

	}

	@Override
	public void onClick(View v) {
		// An empty URL marks "no link for this view", and the isEmpty check below then skips
		// opening a page.
		String url = "";
		switch (v.getId()) {
			case R.id.twitter:
				url = getString(R.string.link_twitter);
				break;
			case R.id.facebook:
				url = getString(R.string.link_fb);
				break;
			case R.id.vkontakte:
				url = getString(R.string.link_vk);
				break;
			case R.id.instagram:
				url = getString(R.string.link_instagram);
				break;
			case R.id.youtube:
				url = getString(R.string.link_youtube);
				break;
			case R.id.tv_valsarex_link:
				url = getString(R.string.url_valsarex);
				break;
			case R.id.tv_conf_policy:
				url = getString(R.string.url_user_agreement);
				break;

			default:
				break;
		}
		if (!url.isEmpty())
			WebViewHelper.openUrl(this, url);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The up arrow behaves like the back key. Returning true marks the event as consumed,
			// so the superclass does not handle it.
			case android.R.id.home:
				Log.d(TAG, "onOptionsItemSelected: backpressed");
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
