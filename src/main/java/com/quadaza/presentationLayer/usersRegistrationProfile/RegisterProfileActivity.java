/*
 * onCreate adjusts the font scale, inflates the toolbar layout and makes its toolbar the action
 * bar before NProfile is added. That way the fragment finds an action bar to set its title on and
 * to add its menu item to.
 */
package com.quadaza.presentationLayer.usersRegistrationProfile;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.presentationLayer.usersRegistrationProfile.view.NProfile;
import com.talsanor.onetracklife.R;

/**
 * First profile fill-in, opened by Main while the profile lacks required data. Hosts NProfile,
 * which sets the toolbar title and its check item and moves on to the next screen itself.
 */
public class RegisterProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the views are inflated after the font scale is adjusted.
        ValsaRexLifeUtils.adjustFontScale(this);

        setContentView(R.layout.activity_toolbar_pattern);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // A recreated activity keeps the restored form instead of adding a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new NProfile(), NProfile.FRAGMENT_TAG)
                    .commit();
        }
    }
}
