/*
 * Hosts the pulse screen inside BaseFragmentActivity's navigation drawer. onCreate wires the
 * toolbar, the shadow view and the drawer, turns the drawer menu off, and adds a PulseFragment on
 * a fresh start. Back and Up defer to the base class while its navigation stack is non-empty or
 * the drawer is open. Otherwise they pop fragments, and when nothing is left they queue a full
 * sync and finish. A drawer click clears the stack, then either shows a new PulseFragment or lets
 * the base class route it, and afterwards a posted task turns the drawer menu back on.
 */
package com.quadaza.presentationLayer.bloodPressure;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.example.onboarding.R;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.RequestModel;
import com.quadaza.archClean.presentation.pulse.main_view.view.PulseFragment;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AllSyncProcess;
import com.quadaza.ui.base.BaseFragmentActivity;
import com.quadaza.ui.base.FragmentEnum;

public class PulseMainActivity extends BaseFragmentActivity
{
    /**
     * This tag value matches the blood pressure activity's, so log lines from both screens share
     * it.
     */
    private static final String TAG = "BloodPressureActivity";

    private Toolbar toolbar;

    /**
     * Created with the activity on the main thread; used to defer drawer changes until the current
     * click handling has finished.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // No setContentView is called here, so these lookups rely on the base onCreate having
        // inflated a layout that contains both views.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        actionBaShadowView = findViewById(R.id.actionBaShadowView);

        // Must run before setDrawerMenuOff, and before onPostCreate uses getToggle.
        drawerInit();

        setDrawerMenuOff(true);

        startFragment();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle icon with the drawer state once any saved state has been restored.
        super.getToggle().syncState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private View actionBaShadowView = null;

    public View getActionBaShadowView() {
        return actionBaShadowView;
    }

    @Override
    public Toolbar getToolBar()
    {
        return toolbar;
    }

    @Override
    public void onBackPressed()
    {
        Log.d(TAG, "onBackPressed: stack.isEmpty() " + stack.isEmpty());
        Log.d(TAG, "onBackPressed: stack.size() " + stack.size());

        // stack is the base class's navigation stack; while it holds entries, or the drawer is
        // open, the base class handles Back.
        if (!stack.isEmpty() || mDrawerLayout.isDrawerOpen(Gravity.LEFT))
        {
            super.onBackPressed();
        }
        else
        {
            Log.d(TAG, "onBackPressed: ");

            FragmentManager fragmentManager = getSupportFragmentManager();

            // Matches only a PulseFragment added under its simple class name, as onItemClick does;
            // startFragment uses the tag "PulseFragment_TAG" instead.
            if (fragmentManager.findFragmentByTag(PulseFragment.class.getSimpleName()) != null)
            {
                // Tries the named entry first, then the whole stack; only when both pops return
                // false is a sync queued and the activity finished.
                if (!fragmentManager.popBackStackImmediate(PulseFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        && !fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE))
                {
                    TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new AllSyncProcess()));
                    finish();
                }
            }
            else if (!fragmentManager.popBackStackImmediate()) {
                TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new AllSyncProcess()));
                finish();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the change so the drawer toggle can refresh its icon.
        super.getToggle().onConfigurationChanged(newConfig);
    }

    @Override
    public void checkFragmentForChange() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected int getFragmentContainerId() {
        // The container id comes from the app module's R, while the other resources here come from
        // the onboarding R.
        return com.talsanor.onetracklife.R.id.fragment_container;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Log.d(TAG, "onItemClick: position " + position);

        // Cleared on every drawer click, before either branch runs.
        stack.clear();

        // Position 1 is handled here: replace drops whatever the container shows and puts in a new
        // PulseFragment; every other position is routed by the base class.
        if (position == 1) {
            mDrawerLayout.invalidate();
            this.currentPosition = position;
            mDrawerLayout.closeDrawers();

            FragmentManager fragmentManager = getSupportFragmentManager();

                fragmentManager.beginTransaction()
                        .replace(com.talsanor.onetracklife.R.id.fragment_container, PulseFragment.newInstance(), PulseFragment.class.getSimpleName())
                        .commit();
        }
        else {
            super.onItemClick(parent, view ,position, id);
        }

        // Posted so the drawer menu and toggle are reset only after this click has been fully
        // processed.
        handler.post(new Runnable()
        {
            @Override
            public void run() {
                setDrawerMenuOff(false);
                setToggleAsBack(false);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Log.d(TAG, "onOptionsItemSelected: ");

        Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(PulseFragment.class.getSimpleName());

        switch (item.getItemId()) {
            case android.R.id.home:
                boolean handled = false;

                // When the base stack is empty and the pulse fragment is absent or hidden, Up acts
                // as Back; the inner switch always takes its home case, because the outer switch
                // has already matched it.
                if (stack.isEmpty() && (fragmentByTag == null || !fragmentByTag.isVisible())) {
                    switch ( item.getItemId() )
                    {
                        case android.R.id.home:
                            onBackPressed();
                            return true;
                        default:
                            return super.onOptionsItemSelected(item);
                    }
                }
                else {
                    // Otherwise the drawer toggle gets the first chance, then the base class; if
                    // neither consumes the event, it falls back to Back, and true is returned
                    // either way.
                    handled = super.getToggle().onOptionsItemSelected(item);
                    handled = handled || super.onOptionsItemSelected(item);
                    if (!handled) {
                        onBackPressed();
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected CustomMenuItem[] getMenuItemsArray(boolean isFirst) {
        // Built once and cached in the base class's menu field; isFirst is not consulted.
        if (menu == null) {
            // The first entry carries no FragmentEnum, while the others map to SETTINGS and ABOUT.
            menu = new CustomMenuItem[]{
                    new CustomMenuItem(R.string.menu_item_hrm_1,R.drawable.ic_menu_mytrak,null),
                    new CustomMenuItem(R.string.menu_item_3,R.drawable.ic_menu_settings,FragmentEnum.SETTINGS),
                    new CustomMenuItem(R.string.menu_item_5,R.drawable.ic_menu_info, FragmentEnum.ABOUT),
            };
        }
        return menu;
    }

    @Override
    protected boolean isMainActivity() {
        // True only for this exact class, not for subclasses.
        return getClass().equals(PulseMainActivity.class);
    }

    private void startFragment() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragmentById = fragmentManager.findFragmentById(com.talsanor.onetracklife.R.id.fragment_container);
        // Only on a fresh start; a recreated activity keeps the restored fragment.
        if (fragmentById == null)
        {
            PulseFragment fragment = PulseFragment.newInstance();
            fragmentManager.beginTransaction()
                    .add(com.talsanor.onetracklife.R.id.fragment_container, fragment, "PulseFragment_TAG")
                    .commit();
        }
    }

}
