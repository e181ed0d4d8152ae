/*
 * Subclasses set their content view and action bar, call drawerInit, and then move between screens
 * with changeFragment. The stack field records the screens, and showFragment swaps the container's
 * content for the chosen one. Back first closes an open drawer, then pops the stack, and leaves
 * the activity only when one screen remains. onItemClick and the adapter's getView share
 * currentPosition: the first sets it and the second highlights the matching row.
 */
package com.quadaza.ui.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quadaza.ui.view.Avatar;
import com.talsanor.onetracklife.R;

import java.util.Stack;

import timber.log.Timber;

/**
 * Base of the drawer activities (Main, StartActivity, FoodActivity, PulseMainActivity). It keeps
 * its own stack of AbstractFragment screens shown one at a time in the fragment container, and
 * the left drawer: an Avatar header followed by the menu items of getMenuItemsArray.
 */
public abstract class BaseFragmentActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * The screens shown through changeFragment, the visible one on top.
     */
    public final Stack<AbstractFragment> stack = new Stack<>();

    /**
     * Set by drawerInit and null until then, which the methods below check before using it.
     */
    protected DrawerLayout mDrawerLayout;
    protected ListView mDrawerList;
    /**
     * Cached menu of the drawer; subclasses may build it once in getMenuItemsArray.
     */
    protected CustomMenuItem[] menu;
    /**
     * Drawer position last selected; the header is position 0, the menu items follow from 1.
     */
    protected int currentPosition = 1;

    /**
     * Created in drawerInit; until then setToggleAsBack does nothing.
     */
    private ActionBarDrawerToggle toggle;
    private DrawerListAdapter drawerListAdapter;
    private Avatar header;

    /**
     * Decides which screen the activity shows for the current data (login, registration, main...).
     */
    public abstract void checkFragmentForChange();

    /**
     * The toolbar the activity uses as its action bar, or null if it has none.
     */
    public Toolbar getToolBar() {
        // Default for activities without a toolbar; an activity that has one overrides this.
        return null;
    }

    /**
     * The container whose content showFragment replaces; subclasses with another layout override
     * this id.
     */
    protected int getFragmentContainerId() {
        return R.id.content;
    }

    /**
     * True for the activity whose drawer is the app's main menu.
     */
    protected boolean isMainActivity() {
        return false;
    }

    /**
     * The drawer menu: main page, settings and the about screen.
     */
    protected CustomMenuItem[] getMenuItemsArray(boolean isFirst) {
        // The array is built on the first call only, so every later call returns the same array
        // whatever isFirst is, and the adapter and onItemClick index the same items.
        if (menu == null) {
            menu = new CustomMenuItem[]{
                    new CustomMenuItem(R.string.menu_item_1, R.drawable.ic_menu_mytrak, FragmentEnum.MY_TRAK_NEW_VERSION),
                    new CustomMenuItem(R.string.menu_item_3, R.drawable.ic_menu_settings, FragmentEnum.SETTINGS),
                    new CustomMenuItem(R.string.menu_item_5, R.drawable.ic_menu_info, FragmentEnum.ABOUT),
            };
        }
        return menu;
    }

    /**
     * Sets up the drawer of the current content view (ids drawer_layout and left_drawer) and its
     * toggle. Call after setContentView and setSupportActionBar.
     */
    protected void drawerInit() {
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);

        // The header is added before setAdapter, so it takes list position 0 and each menu item
        // sits at its index plus one.
        header = new Avatar(this);
        mDrawerList.addHeaderView(header);
        drawerListAdapter = new DrawerListAdapter(getMenuItemsArray(true));
        mDrawerList.setAdapter(drawerListAdapter);
        mDrawerList.setOnItemClickListener(this);

        toggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        // While the toggle is used as a back arrow, its navigation click goes back instead of
        // opening the drawer.
        toggle.setToolbarNavigationClickListener(v -> onBackPressed());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    public ActionBarDrawerToggle getToggle() {
        return toggle;
    }

    public DrawerListAdapter getDrawerListAdapter() {
        return drawerListAdapter;
    }

    public Avatar getHeader() {
        return header;
    }

    public void setUserName(String name) {
        // Before drawerInit there is no header, and the name is dropped.
        if (header != null) header.setNameUser(name);
    }

    /**
     * Locks the drawer closed (true) or unlocks it (false).
     */
    public void setDrawerMenuOff(boolean off) {
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(off ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * Shows the up arrow instead of the drawer icon (true), or the drawer icon again (false).
     */
    public void setToggleAsBack(boolean asBack) {
        if (toggle != null) toggle.setDrawerIndicatorEnabled(!asBack);
    }

    /**
     * Sets the background of view and of every direct child of it (a toolbar's menu and title
     * views).
     */
    public void setBackGroundColorForChild(View view, ColorDrawable color) {
        // This goes only one level deep: grandchildren keep their own backgrounds. The same
        // drawable object is set on every view.
        if (view == null) return;
        view.setBackground(color);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                group.getChildAt(i).setBackground(color);
            }
        }
    }

    /**
     * Shows the screen of fragment in the container and puts it on the stack. A screen that is
     * already on the stack is returned to: the screens above it are removed.
     */
    public void changeFragment(FragmentEnum fragment, FragmentTransactionAnimationEnum animation, Bundle argumentBundle) {
        AbstractFragment newFragment;
        try {
            // If the screen cannot be created, the failure is logged and the stack and the
            // container stay as they were.
            newFragment = fragment.getInstanceClassByEnum(argumentBundle);
        } catch (Exception e) {
            Timber.tag("BaseFragmentActivity").e(e, "changeFragment: %s", fragment);
            return;
        }

        // indexOf compares with equals, so a screen counts as present only if the new instance
        // equals one on the stack. Example: with [A, B, C] and a new screen equal to B, index is
        // 1; C is popped, then B, and the new instance is pushed, leaving [A, B'].
        int index = stack.indexOf(newFragment);
        if (index >= 0) {
            while (stack.size() > index + 1) stack.pop();
            stack.pop();
        }
        stack.push(newFragment);
        showFragment(newFragment, animation);
    }

    /**
     * Removes every screen above the first one, so that back then leaves for the parent.
     */
    public void cleanStackToBackToParentFragment() {
        while (stack.size() > 1) stack.pop();
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first and leaves the stack unchanged.
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawers();
            return;
        }
        // The screen below is shown again with the TO_RIGHT animation, and it is the same instance
        // that was pushed earlier.
        if (stack.size() > 1) {
            stack.pop();
            showFragment(stack.peek(), FragmentTransactionAnimationEnum.TO_RIGHT);
        } else {
            // The stack is cleared before super, so the activity finishes with no screens
            // recorded.
            stack.clear();
            super.onBackPressed();
        }
    }

    /**
     * Position 0 is the header; a menu item opens its screen as the only one on the stack.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mDrawerLayout != null) mDrawerLayout.closeDrawers();
        CustomMenuItem[] items = getMenuItemsArray(false);
        // The header at 0 and any position past the menu are ignored, once the drawer has been
        // closed.
        if (position < 1 || position > items.length) return;
        currentPosition = position;
        // Redraws the rows so the highlight moves to the new position.
        if (drawerListAdapter != null) drawerListAdapter.notifyDataSetChanged();

        FragmentEnum target = items[position - 1].fragment;
        if (target != null) {
            // Clearing first leaves the chosen screen as the only entry, so back from it leaves
            // the activity.
            stack.clear();
            changeFragment(target, FragmentTransactionAnimationEnum.NONE, null);
        }
    }

    private void showFragment(AbstractFragment fragment, FragmentTransactionAnimationEnum animation) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Both NONE and null skip the animation.
        if (animation != null && animation != FragmentTransactionAnimationEnum.NONE) {
            transaction.setCustomAnimations(animation.getResIn(), animation.getResOut());
        }
        transaction.replace(getFragmentContainerId(), fragment);
        // commitAllowingStateLoss lets the switch happen after the state was saved without
        // throwing, but then the switch can be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * One row of the drawer menu.
     */
    public static class CustomMenuItem {
        final int titleRes;
        final int iconRes;
        /**
         * Screen that onItemClick opens; with null the row only moves the highlight.
         */
        final FragmentEnum fragment;

        public CustomMenuItem(int titleRes, int iconRes, FragmentEnum fragment) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.fragment = fragment;
        }
    }

    /**
     * Rows of the drawer menu, the selected one highlighted.
     */
    public class DrawerListAdapter extends BaseAdapter {
        private final CustomMenuItem[] items;

        DrawerListAdapter(CustomMenuItem[] items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public CustomMenuItem getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when the list offers one; list_item_menu is inflated only
            // otherwise.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(BaseFragmentActivity.this).inflate(R.layout.list_item_menu, parent, false);
            CustomMenuItem item = items[position];
            ((ImageView) row.findViewById(R.id.menu_item_icon)).setImageResource(item.iconRes);
            ((TextView) row.findViewById(R.id.menu_item_title)).setText(item.titleRes);
            // The list's header takes position 0, so item i is at list position i + 1.
            row.setActivated(position + 1 == currentPosition);
            return row;
        }
    }
}
