/*
 * Shows a checkable list of categories and lets the user save the choice from a toolbar action.
 * The fragment inflates its layout and builds the list and adapter first. It then attaches a
 * CategoriesPickerPresenter in onViewCreated and asks it to load in onStart, and the presenter
 * answers through showCategories. Save hands the adapter's items to the presenter, which calls
 * onCategoriesSaved once they are stored. The fragment then pops the back stack and passes the
 * checked items to the host activity, which must implement OnCategoriesPickedListener.
 */
package com.quadaza.presentationLayer.statistics.global;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.domainLayer.statistics.models.CategoryModel;
import com.quadaza.presentationLayer.statistics.detailed.adapters.CategoriesAdapter;
import com.talsanor.onetracklife.R;

import java.util.List;

public class CategoriesPickerFrg extends Fragment implements ICategoriesPickerView {

    public static final String LOG_TAG = "CategoriesPickerFrg";
    public static final String FRAGMENT_TAG = "CategoriesPickerFrg";

    private CategoriesPickerPresenter presenter;
    private OnCategoriesPickedListener callback;

    private RecyclerView recyclerView;
    private CategoriesAdapter adapter;

    /**
     * The arguments bundle is empty; nothing in this class reads values back from it.
     */
    public static CategoriesPickerFrg newInstance() {
        final Bundle args = new Bundle();

        CategoriesPickerFrg fragment = new CategoriesPickerFrg();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host context must be the listener; a host that does not implement it fails here at
        // attach time, with a message naming the context, rather than later when categories are
        // saved.
        try {
            callback = (OnCategoriesPickedListener) context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnCategoriesPickedListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu and onPrepareOptionsMenu run for this fragment; without it
        // the save action would not appear.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_categories_picker, container, false);

        // The adapter must exist before the presenter attaches and loads in onViewCreated and
        // onStart, because showCategories drops items while adapter is null.
        setupRecyclerView(view);
        setupToolbar();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An existing presenter is reused when the fragment outlives its view, so only the new
        // view is attached to it.
        if (presenter == null) {
            presenter = new CategoriesPickerPresenter();
        }

        presenter.attachView(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so returning to the fragment loads the categories again.
        if (presenter != null) {
            presenter.loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with attachView in onViewCreated, so each created view is attached once and
        // detached once.
        detachView();
    }

    @UiThread
    @Override
    public void onCategoriesSaved() {
        // The pop returns to the screen that pushed this picker; the host is told about the
        // checked items only after the pop is requested.
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final FragmentManager fragmentManager = activity.getSupportFragmentManager();

            if (fragmentManager != null) {
                fragmentManager.popBackStack();
            }
        }

        // callback is set only after onAttach and adapter only after onCreateView, so both are
        // checked.
        if (callback != null
                && adapter != null) {
            callback.onCategoriesPicked(adapter.getCheckedItems());
        }
    }

    /**
     * Toolbar
     */

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_item_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item != null) {
            // Up behaves like the system back key. Save only starts the asynchronous store; the
            // picker closes later, in onCategoriesSaved.
            switch (item.getItemId()) {
                case android.R.id.home:
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    return true;
                case R.id.menu_save:
                    if (presenter != null) {
                        // Passes every adapter item (getItems), while onCategoriesSaved passes
                        // only getCheckedItems to the host.
                        presenter.setCheckedItems(adapter.getItems());
                    }
                    return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        final MenuItem item = menu.findItem(R.id.menu_save);

        // Re-run after each invalidateOptionsMenu from the item-check callback: with a non-zero
        // adapter counter the icon is fully opaque (alpha 255) and enabled, otherwise it is dimmed
        // to 130 and disabled.
        if (item != null
                && adapter != null
                && adapter.getCounter() != 0) {
            item.getIcon().setAlpha(255);
            item.setEnabled(true);
        } else
        if (item != null){
            item.getIcon().setAlpha(130);
            item.setEnabled(false);
        }
    }

    @UiThread
    @Override
    public void showCategories(List<CategoryModel> items) {
        if (adapter != null) {
            adapter.setCategories(items);
        }
    }

    /**
     * Private methods
     */

    private void detachView() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @UiThread
    private void setupRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        adapter = new CategoriesAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Each check change invalidates the options menu, which makes onPrepareOptionsMenu
        // re-evaluate the save action.
        adapter.setCallback(new CategoriesAdapter.Callback() {
            @Override
            public void onItemChecked() {
                getActivity().invalidateOptionsMenu();
            }
        });
    }

    @UiThread
    private void setupToolbar() {
        // The cast requires an AppCompatActivity host; with no activity the title is simply not
        // set.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            final ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.statistics_choose_categories);
            }
        }
    }

    /**
     * Implemented by the host activity, which receives the checked categories after they have been
     * saved.
     */
    public interface OnCategoriesPickedListener {

        void onCategoriesPicked(List<CategoryModel> categories);
    }
}
