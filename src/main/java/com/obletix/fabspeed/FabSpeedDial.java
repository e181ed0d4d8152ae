/*
 * Stacks two children in one vertical layout: a column of item rows, hidden at first, and a
 * floating action button below it. The constructor fills a Menu from the fabMenu resource once.
 * openMenu turns the menu's visible items into fresh rows on every open, and closeMenu hides and
 * discards them. The button and setVisibilityMenuItem both read the column's visibility as the
 * open state.
 */
package com.obletix.fabspeed;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.quadaza.obletix.R;

/**
 * A floating action button that opens the menu given in the fabMenu attribute as a column of
 * items above it. Each visible item is inflated from getLayoutMenuItemID(): its
 * fab_menu_item_title text view gets the item title and its fab_menu_item_icon image view the
 * item icon. Tapping an item closes the column and reports the item to the menu listener.
 */
public class FabSpeedDial extends LinearLayout {

    /**
     * Serves only as the item list. The PopupMenu that supplies it is never kept or shown, so it
     * is just a Menu to inflate into and query.
     */
    private final Menu menu;
    private final LinearLayout menuItemsLayout;
    private final FloatingActionButton fab;
    private SimpleMenuListenerAdapter menuListener;

    public FabSpeedDial(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FabSpeedDial(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Items are added before the button, so in this vertical layout the column sits above it,
        // both aligned to the end edge.
        setGravity(Gravity.END);

        // Passing defStyleAttr lets a theme style supply fabMenu when the layout gives none.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FabSpeedDial, defStyleAttr, 0);
        int menuId = a.getResourceId(R.styleable.FabSpeedDial_fabMenu, 0);
        a.recycle();

        menu = new PopupMenu(context, this).getMenu();
        if (menuId != 0) {
            new MenuInflater(context).inflate(menuId, menu);
        }

        menuItemsLayout = new LinearLayout(context);
        menuItemsLayout.setOrientation(VERTICAL);
        menuItemsLayout.setGravity(Gravity.END);
        menuItemsLayout.setVisibility(GONE);
        addView(menuItemsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        fab = new FloatingActionButton(context);
        fab.setImageResource(android.R.drawable.ic_input_add);
        fab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMenuOpen()) {
                    closeMenu();
                } else {
                    openMenu();
                }
            }
        });
        addView(fab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A null listener keeps the menu working but leaves item taps unreported.
     */
    public void setMenuListener(SimpleMenuListenerAdapter menuListener) {
        this.menuListener = menuListener;
    }

    /**
     * Shows or hides the item with this id; an open menu is rebuilt at once.
     */
    public void setVisibilityMenuItem(int itemId, boolean visible) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            item.setVisible(visible);
        }
        // Reopening rebuilds the rows from the changed menu. A closed menu needs nothing, since
        // openMenu reads the menu afresh each time.
        if (isMenuOpen()) {
            openMenu();
        }
    }

    /**
     * Layout inflated for each menu item.
     */
    protected int getLayoutMenuItemID() {
        return R.layout.fab_menu_item_end;
    }

    private boolean isMenuOpen() {
        return menuItemsLayout.getVisibility() == VISIBLE;
    }

    private void openMenu() {
        // Clears rows from an earlier open so that a rebuild doesn't show items twice.
        menuItemsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            View itemView = inflater.inflate(getLayoutMenuItemID(), menuItemsLayout, false);
            // One listener serves the row, its title and its icon, so a tap on any of them selects
            // the item. The column closes before the listener is told.
            OnClickListener click = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeMenu();
                    // The field is read at tap time, so a listener set while the column is open
                    // still gets the tap.
                    if (menuListener != null) {
                        menuListener.onMenuItemSelected(item);
                    }
                }
            };
            itemView.setOnClickListener(click);
            TextView title = itemView.findViewById(R.id.fab_menu_item_title);
            if (title != null) {
                title.setText(item.getTitle());
                title.setOnClickListener(click);
            }
            ImageView icon = itemView.findViewById(R.id.fab_menu_item_icon);
            if (icon != null) {
                // An item without an icon passes null and leaves the image view empty.
                icon.setImageDrawable(item.getIcon());
                icon.setOnClickListener(click);
            }
            menuItemsLayout.addView(itemView);
        }
        menuItemsLayout.setVisibility(VISIBLE);
    }

    private void closeMenu() {
        menuItemsLayout.setVisibility(GONE);
        menuItemsLayout.removeAllViews();
    }
}
