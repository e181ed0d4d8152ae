/*
 * Shows the user's water containers as rows in a LinearLayout, with an add button and a menu item
 * that restores defaults. The presenter is injected and attached in onViewCreated, asked to load
 * in onStart, and detached in onDestroyView. In between, it answers through this view's callbacks.
 * Row and edit-button clicks recover the row position from the volume TextView's tag and pass it
 * to the presenter. The single create/edit dialog forwards save and delete events the same way.
 * notifyListView reuses row views, growing or shrinking the layout to match containerRecords and
 * then rebinding every row.
 */
package com.quadaza.archClean.presentation.water.water_settings;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.water.WaterModule;
import com.quadaza.archClean.presentation.water.dialogs.NewWaterCreateContainerDlg;
import com.quadaza.domainLayer.water.WaterHelper;
import com.quadaza.domainLayer.water.models.WaterContainerDataModel;
import com.quadaza.ui.base.BaseFragmentActivity;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewWaterSettingsFrg extends Fragment implements INewWaterSettingsView {

    public static final String TAG = "NewWaterSettingsFrg";

    private CustomTextView addNewContainer;

    private NewWaterCreateContainerDlg dialogCreateContainer;
    private LinearLayout waterContainerLayout;


    @Inject
    INewWaterSettingsPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        // Without this the options menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true);

        // Setup user interface
        View view = inflater.inflate(R.layout.fragment_water_settings_2, container, false);

        //Ищет View
        initViews(view);
        //Устанавливает тайтл
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getFragmentTitle());
        }
        // The title code casts the host to AppCompatActivity, so this fragment needs such a host
        // or a ClassCastException is thrown.
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Inject
        DI.getInstance().componentManager().appComponent().plus(new WaterModule()).inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen reloads the containers.
        presenter.loadData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // While this screen is resumed, the drawer indicator of a BaseFragmentActivity host is
        // turned off. onPause turns it back on, and other hosts are left alone.
        if (getActivity() != null && getActivity() instanceof BaseFragmentActivity) {
            BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
            if (activity != null) {
                activity.getToggle().setDrawerIndicatorEnabled(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null && getActivity() instanceof BaseFragmentActivity) {
            BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
            if (activity != null) {
                activity.getToggle().setDrawerIndicatorEnabled(true);
            }
        }
    }

    @Override
    public void openGoalPickerDialog(int containerVolumeGoal) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.water_containers_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.return_to_default) {
            presenter.tryReturnToDefault();
        }
        return true;
    }

    @Override
    public void openAddWaterContainerView() {
        // Adding passes no model and position -1. Editing passes the row's model and its position.
        showCreateContainerDialog(null, -1);
    }

    @Override
    public void openEditWaterContainerView(WaterContainerDataModel waterContainerDataModel, int containerPosition) {
        showCreateContainerDialog(waterContainerDataModel, containerPosition);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateContainerListWithData(List<WaterContainerDataModel> userContainers) {
        final Activity activity = getActivity();
        if (activity != null) {
            // The update is posted to the UI thread because it touches views, and it is dropped
            // when no activity is attached. The list reference is stored as given and then all
            // rows are rebound.
            activity.runOnUiThread(() -> {
                containerRecords = userContainers;
                notifyListView();
            });
        }
    }

    @Override
    public void updateGoalWithData(int containerVolumeGoal) {

    }

    @Override
    public void setSelected() {

    }

    private View createContainerItemView(ViewGroup parent) {
        View selectionView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_water_conteiners_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(selectionView);

        selectionView.setTag(viewHolder);

        return selectionView;
    }

    private void initViews(View view) {
        addNewContainer = (CustomTextView) view.findViewById(R.id.add_container);

        addNewContainer.setOnClickListener(onClickListener);

        waterContainerLayout = (LinearLayout) view.findViewById(R.id.waterContainerLayout);
        // Renders whatever containerRecords holds when the view is created, which is an empty list
        // on first creation.
        notifyListView();

    }

    /**
     * Does nothing until both the data and the layout exist. It first matches the child count to
     * the data count, then binds child i to record i. For example, 5 rows and 3 records removes 2
     * rows from the front and binds the remaining 3. With 2 rows and 4 records it appends 2 new
     * rows. Removing from the front is harmless because every remaining row is rebound.
     */
    private void notifyListView() {
        if (this.containerRecords != null && waterContainerLayout != null) {
            int childCount = waterContainerLayout.getChildCount();
            int dataCount = this.containerRecords.size();
            if (childCount > dataCount) {
                int need = childCount - dataCount;
                for (int i = 0; i < need; i++) {
                    waterContainerLayout.removeViewAt(0);
                }
            } else if (childCount < dataCount) {
                for (int i = 0; i < dataCount - childCount; i++) {
                    waterContainerLayout.addView(createContainerItemView(waterContainerLayout));
                }
            }
            for (int i = 0; i < this.containerRecords.size(); i++) {
                View child = waterContainerLayout.getChildAt(i);
                WaterContainerDataModel data = this.containerRecords.get(i);
                updateContainerItemViewWithData(child, data, i, this.containerRecords.size());
            }
        }
    }

    protected String getFragmentTitle() {
        return "Настройки воды";
    }

    /**
     * Opens at most one dialog: while dialogCreateContainer is non-null, further requests are
     * ignored. The dismiss callback clears it so the next request can open a new one. The model
     * and index are set only when the dialog is created.
     */
    private void showCreateContainerDialog(final WaterContainerDataModel containerModel, final int index) {
        if (dialogCreateContainer == null) {
            dialogCreateContainer = new NewWaterCreateContainerDlg();
            dialogCreateContainer.setWaterContainer(containerModel);
            dialogCreateContainer.setWaterContainerPosition(index);
            dialogCreateContainer.setiDialogCreateContainer(new NewWaterCreateContainerDlg.IDialogCreateContainer() {
                @Override
                public void saveEvent(WaterContainerDataModel model, int index) {
                    presenter.trySaveWaterContainer(model, index);
                }

                @Override
                public void deleteEvent(WaterContainerDataModel model, int index) {
                    // Only the index is passed on, so the presenter identifies the container by
                    // its list position.
                    presenter.tryDeleteContainer(index);
                }

                @Override
                public void cancelEvent() {
                }

                @Override
                public void dismiss() {
                    dialogCreateContainer = null;
                }
            });
            dialogCreateContainer.show(getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.add_container:
                    presenter.tryAddNewWaterContainer();
                    break;
            }
        }
    };
    /**
     * Starts empty and is replaced by the presenter's list in updateContainerListWithData. Row
     * positions stored in tags index into it.
     */
    private List<WaterContainerDataModel> containerRecords = new ArrayList<>();
    /**
     * Attached to each row's root, whose tag is its ViewHolder. Rows not yet bound have no
     * checkbox or volume tag and are ignored. Otherwise the position in the volume tag becomes the
     * new selection.
     */
    View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == null || v.getTag() == null || containerRecords == null) {
                return;
            }
            ViewHolder viewHolder = (ViewHolder) v.getTag();
            if (viewHolder.checkBox == null || viewHolder.checkBox.getTag() == null
                    || viewHolder.volume == null || viewHolder.volume.getTag() == null) {
                return;
            }
            int index = (int) viewHolder.volume.getTag();

            presenter.changeSelectedContainer(index);

        }
    };
    /**
     * Attached to the edit button, whose tag initViews sets to the same ViewHolder, so the cast
     * below matches. Before a row is bound the tag is null and the click is ignored, and only
     * non-negative positions are edited.
     */
    View.OnClickListener onItemEditClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == null || v.getTag() == null || containerRecords == null) {
                return;
            }
            ViewHolder viewHolder = (ViewHolder) v.getTag();
            if (viewHolder.volume == null || viewHolder.volume.getTag() == null) {
                return;
            }
            int index = (int) viewHolder.volume.getTag();

            if (index > -1) {
                presenter.tryEditWaterContainer(index);
            }
        }
    };

    /**
     * Views without a ViewHolder tag, or a null record, are skipped.
     */
    private void updateContainerItemViewWithData(View selectionView, WaterContainerDataModel data, int position, int count) {
        if (selectionView == null || data == null || selectionView.getTag() == null) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) selectionView.getTag();
        viewHolder.initViews(data, position, count);
    }

    /**
     * Caches one row's child views and wires its click listeners once, in the constructor. Each
     * rebind then only refreshes the row's content and tags.
     */
    class ViewHolder {

        private ImageView icon;
        private TextView name;
        private TextView volume;
        private View divider;
        private View editButton;
        private CheckBox checkBox;

        public ViewHolder(View root) {
            this.name = (TextView) root.findViewById(R.id.name);
            this.icon = (ImageView) root.findViewById(com.vk.api.sdk.R.id.icon);
            this.volume = (TextView) root.findViewById(R.id.volume);
            this.checkBox = (CheckBox) root.findViewById(com.quadaza.rxble.R.id.checkbox);
            this.divider = root.findViewById(R.id.divider);
            this.editButton = root.findViewById(R.id.edit_button);
            // The checkbox only reflects data.isSelected(), and as a non-clickable view it lets
            // taps reach the row's listener.
            this.checkBox.setClickable(false);
            root.setOnClickListener(onItemClickListener);
            this.editButton.setOnClickListener(onItemEditClickListener);
        }

        /**
         * Stores the record on the checkbox, the position on the volume text and the holder on the
         * edit button, so the listeners can find them. Only the last row hides its divider: with
         * count 3, position 2 gets INVISIBLE, which keeps its space, and positions 0 and 1 get
         * VISIBLE.
         */
        public void initViews(WaterContainerDataModel data, int position, int count) {
            if (data == null) {
                return;
            }
            this.checkBox.setTag(data);
            this.volume.setTag(position);
            this.editButton.setTag(this);
            this.checkBox.setChecked(data.isSelected());
            this.name.setText(data.getName());
            this.volume.setText(WaterHelper.waterFloatFormatter(data.getVolume()) + " мл");
            this.icon.setImageResource(WaterContainerDataModel.getSmallIconWaterContainerIcon(data.getIconID()));
            if (position == count - 1) {
                this.divider.setVisibility(View.INVISIBLE);
            } else {
                this.divider.setVisibility(View.VISIBLE);
            }
        }

    }

}
