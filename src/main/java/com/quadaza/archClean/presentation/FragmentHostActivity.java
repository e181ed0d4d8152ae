/*
 * Base for activities that show one fragment below a support toolbar. onCreate scales fonts,
 * inflates the shared layout and turns on the up button in the action bar. Only when the container
 * is empty does it ask the subclass to add the fragment to a transaction, which it then commits
 * itself. Up presses are sent to onBackPressed.
 */
package com.quadaza.archClean.presentation;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.quadaza.application.ValsaRexLifeUtils;
import com.talsanor.onetracklife.R;

/**
 * A screen that hosts one fragment under the toolbar of activity_toolbar_pattern; the home button
 * goes back. A recreated activity keeps the restored fragment instead of adding a second one.
 */
public abstract class FragmentHostActivity extends AppCompatActivity {

    /**
     * Adds the screen's fragment to R.id.fragment_container.
     */
    protected abstract FragmentTransaction addFragment(FragmentTransaction transaction);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so the views are inflated after the font adjustment.
        ValsaRexLifeUtils.adjustFontScale(this);
        setContentView(R.layout.activity_toolbar_pattern);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.fragment_container) == null) {
            // The base class commits the transaction. addFragment must only add to it and return
            // it, because committing the same transaction twice throws IllegalStateException.
            addFragment(fm.beginTransaction()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves exactly like back: it pops the back stack or finishes the activity, instead
        // of going to a parent activity. Returning true marks the item as handled.
        if (item != null && item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
