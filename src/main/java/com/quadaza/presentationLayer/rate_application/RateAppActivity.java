/*
 * Shows a screen for rating the app, with two buttons handled by one click listener. The store
 * button logs an analytics event and opens the app's listing through a market: URI. When no app
 * can open that URI, it shows a toast and opens a web page through WebViewHelper instead. The
 * feedback button logs its own event and first asks LogWriter to send an email. Only if that
 * returns false does it build a mailto intent whose subject carries the phone, OS, app and
 * firmware versions. The toolbar's up arrow acts like the back key.
 */
package com.quadaza.presentationLayer.rate_application;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.StoredData;
import com.quadaza.archClean.utils.WebViewHelper;
import com.quadaza.ui.fragment.utils.LogWriter;
import com.quadaza.ui.view.CustomButton;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

public class RateAppActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever it changes is in place before the layout is
        // inflated.
        ValsaRexLifeUtils.adjustFontScale(this);

        setContentView(R.layout.rate_app_activity);

        Toolbar toolbar = findViewById(com.example.onboarding.R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Turning on the up arrow makes a tap on it arrive in onOptionsItemSelected as
            // android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        CustomButton rateByStore = findViewById(R.id.rate_app_button);
        CustomButton rateByEmail = findViewById(R.id.rate_feedback_button);

        rateByStore.setOnClickListener(this);
        rateByEmail.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener and the view id picks the branch; any other id matches
        // no case and does nothing.
        switch (view.getId()) {
            case R.id.rate_app_button:
                ValsarexAnalytics.Companion.send(EventAnalytics.SETTINGS_RATE_APP_BTN_TAP);
                Log.d("RATE", "onClick: rate_app_button");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A market: URI is only handled by an installed store app; without one,
                // startActivity throws ActivityNotFoundException and the catch below runs.
                intent.setData(Uri.parse("market://details?id=com.talsanor.onetracklife"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // No Play Store app: fall back to the web page
                    Toast.makeText(this, "приложение google play - не найдено", Toast.LENGTH_SHORT).show();
                    WebViewHelper.openUrl(this, "https://play.google.com/store/apps/details?id=com.talsanor.onetracklife");
                }
                break;
            case R.id.rate_feedback_button:
                ValsarexAnalytics.Companion.send(EventAnalytics.SETTINGS_RATE_APP_REPORT_TAP);
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

                // LogWriter's send is tried first; the hand-built intent below is used only when
                // sendEmail returns false.
                if (!LogWriter.getInstance().sendEmail(this, "Вопросы Пользователя. Отзыв.")) {

                    // Gives a subject shaped like prefix + "PhoneModel: <model> OS: Android v<os>
                    // AppRouter r<app> Firmware v<fw>", built from the stored device and app
                    // values and the saved firmware preference.
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Вопросы Пользователя. " +
                            "PhoneModel: " + StoredData.getInstance().PHONE_MODEL +
                            " OS: Android v" + StoredData.getInstance().ANDROID_VERSION +
                            " AppRouter r" + StoredData.getInstance().APP_VERSION +
                            " Firmware v" + Prefs.BLE_DEVICE_FW_VERSION.getStr());

                    // With ACTION_SENDTO and a mailto: URI, only apps that handle that scheme
                    // match, and the recipient comes from the support_email string resource. A
                    // missing mail app is caught and reported with a toast.
                    emailIntent.setData(Uri.parse("mailto:" + getResources().getString(com.example.onboarding.R.string.support_email)));
                    try {
                        startActivity(emailIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(this, "нет приложений почты.", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Returning true marks the item as handled, so the super implementation is not
                // asked.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
