/*
 * Water settings screen that lists the water containers and the daily goal and forwards container
 * and goal changes to a WaterContainersPresenter. The presenter is created once, attached in
 * onViewCreated, asked to load in onStart and detached in onDestroyView. It answers through the
 * IWaterContainersView methods, and the list and goal updates are posted to the UI thread.
 * Container rows are plain views inside a LinearLayout that notifyListView reuses and rebinds, and
 * each row's ViewHolder holds the row index in a tag that the click listeners read back. The
 * container and goal dialogs report back through callbacks that call the presenter again.
 */
package com.quadaza.presentationLayer.water.waterSettings;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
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

import com.quadaza.domainLayer.water.WaterHelper;
import com.quadaza.domainLayer.water.models.WaterContainerDataModel;
import com.quadaza.presentationLayer.water.dialogs.DialogCreateContainer;
import com.quadaza.ui.base.AbstractFragment;
import com.quadaza.ui.base.BaseFragmentActivity;
import com.quadaza.ui.dialog.FloatNumDistancePickerFragment;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.List;

public class WaterContainersFrg extends AbstractFragment
        implements IWaterContainersView{
    private CoordinatorLayout coordinator;
    private LinearLayout waterContainerLayout;
    private FloatingActionButton addWaterContainerButton;
    private DialogCreateContainer dialogCreateContainer;
    private TextView goal;
    /**
     * Created once and kept when only the view is recreated; it is attached and detached with each
     * view.
     */
    private WaterContainersPresenter presenter;

    /**
     * The last list pushed by the presenter, held by reference rather than copied; it starts
     * empty.
     */
    private List<WaterContainerDataModel> containerRecords = new ArrayList<>();


    /**
     * Clears only the top margin and keeps the left, right and bottom margins; it does nothing
     * when the layout params carry no margins.
     */
    public static void removeTopMargin(ViewGroup root) {
        if (root.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
            mlp.setMargins(mlp.leftMargin, 0, mlp.rightMargin, mlp.bottomMargin);
            root.requestLayout();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_water_containers, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null check keeps an existing presenter when only the view is recreated, so that
        // presenter is attached to the new view instead of being replaced.
        if(presenter == null)
            presenter = createPresenter(getArguments());

        presenter.attachView(this);


    }



    @Override
    public void onStart() {
        super.onStart();
        // Runs after onViewCreated, so the presenter is already attached when it starts delivering
        // data.
        presenter.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Inside a BaseFragmentActivity the drawer indicator is turned off while this screen is
        // showing and turned back on in onPause; in any other host the coordinator's top margin is
        // removed instead.
        if(getActivity() != null && getActivity() instanceof BaseFragmentActivity){
            BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) getActivity();
            if(baseFragmentActivity != null)
                baseFragmentActivity.getToggle().setDrawerIndicatorEnabled(false);
        }
        else {
            removeTopMargin(coordinator);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(getActivity() != null && getActivity() instanceof BaseFragmentActivity){
            BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) getActivity();
            if(baseFragmentActivity != null)
                baseFragmentActivity.getToggle().setDrawerIndicatorEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here stops the presenter from calling into views that no longer exist.
        presenter.detachView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.water_containers_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                Activity activity = getActivity();
                if(activity!=null){
                    activity.onBackPressed();
                }
                break;
            case R.id.return_to_default:
                presenter.tryReturnToDefault();
                break;

        }
        // Reports every item as handled, including ids not matched above.
        return true;
    }

    @Override
    public void openAddWaterContainerView() {
        // A null model and position -1 open the dialog in add mode; the edit listener never passes
        // -1.
        showCreateContainerDialog(null,-1);
    }

    @Override
    public void openEditWaterContainerView(WaterContainerDataModel waterContainerDataModel, int position) {
        showCreateContainerDialog(waterContainerDataModel,position);
    }

    @Override
    public void openGoalPickerDialog(int currentGoal) {
        Bundle args = new Bundle();
        FloatNumDistancePickerFragment picker = new FloatNumDistancePickerFragment();

        // Bounds of the picker. The current goal is passed as given, and the chosen value comes
        // back through waterGoalPickerListener.
        int min = 0;
        int max = 15;
        args.putInt("com.talsanor.onetracklife.EXTRA_MIN_VALUE",min);
        args.putInt("com.talsanor.onetracklife.EXTRA_MAX_VALUE",max);
        args.putInt("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE", currentGoal);

        picker.setArguments(args);
        picker.setCallback(waterGoalPickerListener);
        picker.show(this.getActivity().getSupportFragmentManager(), "dialog");
    }



    @Override
    public void showToast(String text) {
        Toast.makeText(getActivity(),text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateContainerListWithData(final List<WaterContainerDataModel> containerRecords) {
        // The field swap and the rebuild are posted to the UI thread together. When there is no
        // activity the update is dropped and the old list stays.
        Activity activity = getActivity();
        if(activity!= null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WaterContainersFrg.this.containerRecords = containerRecords;
                    notifyListView();
                }
            });
        }

    }

    @Override
    public void updateGoalWithData(final int goalInMilliliters) {
        // Formats the milliliter goal as liters through WaterHelper on the UI thread; the update
        // is dropped when there is no activity.
        Activity activity = getActivity();
        if(activity!= null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goal.setText(WaterHelper.getFormattedLitersFromMilliliters(goalInMilliliters)); // миллилитры
                }
            });
        }

    }

    @Override
    protected String getFragmentTitle() {
        return "Настройки воды";
    }

    /**
     * Hook for subclasses; the arguments are ignored here.
     */
    protected WaterContainersPresenter createPresenter(Bundle arguments) {
        return new WaterContainersPresenter();
    }

    View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row's tag is its ViewHolder, and the checkbox and volume tags are set only once
            // initViews has bound a record, so unbound rows ignore clicks. The volume tag holds
            // the row index, which is also the index into containerRecords.
            if(v!=null && v.getTag()!=null && containerRecords!= null){
                ViewHolder viewHolder = (ViewHolder) v.getTag();
                if(viewHolder.checkBox!=null && viewHolder.checkBox.getTag() !=null && viewHolder.volume!=null && viewHolder.volume.getTag() != null){
                    int position = (int) viewHolder.volume.getTag();
                    presenter.changeSelectedContainer(position);
                }
            }
        }
    };

    View.OnClickListener onItemEditClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The edit button's tag is the ViewHolder set by initViews, so this reads the same row
            // index from the volume tag; -1 is rejected.
            if(v!=null && v.getTag()!=null && containerRecords!= null){
                ViewHolder viewHolder = (ViewHolder) v.getTag();
                if(viewHolder.volume!=null && viewHolder.volume.getTag() != null){
                    int position = (int) viewHolder.volume.getTag();
                    if(position > -1)
                        presenter.tryEditWaterContainer(position);
                }
            }
        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.addWaterContainerButton:
                    presenter.tryAddNewWaterContainer();
                    break;
            }
        }
    };

    /**
     * The ViewHolder constructor wires the row and edit-button listeners, so every row made here
     * can be clicked at once.
     */
    private View createContainerItemView(ViewGroup parent){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_water_conteiners_item, parent, false);
        view.setTag(new ViewHolder(view));
        return view;
    }

    private void initViews(View view) {
        coordinator = (CoordinatorLayout) view.findViewById(com.quadaza.rxble.R.id.coordinator);
        waterContainerLayout = (LinearLayout) view.findViewById(R.id.waterContainerLayout);
        addWaterContainerButton = (FloatingActionButton) view.findViewById(R.id.addWaterContainerButton);
        addWaterContainerButton.setOnClickListener(onClickListener);
        goal = (TextView) view.findViewById(R.id.goal);
        view.findViewById(R.id.water_goal_cardView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WaterContainersFrg.this.presenter.tryOpenWaterGoalPickerDialog();
            }
        });


        // Renders any records already held, such as a list kept from before the view was
        // recreated.
        notifyListView();
    }


    /**
     * Matches the child count to the record count, then rebinds every row by index, so it does not
     * matter which surplus rows are removed. Example: 5 rows and 3 records remove the first row
     * twice, and the 3 rows left are bound to records 0, 1 and 2. 1 row and 3 records append 2 new
     * rows.
     */
    private void notifyListView(){
        if(containerRecords!= null && waterContainerLayout!= null){
            int currentViewItems = waterContainerLayout.getChildCount();
            int needViewItems = containerRecords.size();
            if(currentViewItems > needViewItems){
                int numberOfDelete = currentViewItems - needViewItems;
                for (int i = 0; i < numberOfDelete; i++) {
                    waterContainerLayout.removeViewAt(0);
                }
            }
            else if(currentViewItems < needViewItems){
                int numberToNeed = needViewItems - currentViewItems;
                for (int i = 0; i < numberToNeed; i++) {
                    waterContainerLayout.addView(createContainerItemView(waterContainerLayout));
                }
            }

            for (int i = 0; i < containerRecords.size(); i++) {
                View childAt = waterContainerLayout.getChildAt(i);
                updateContainerItemViewWithData(childAt,containerRecords.get(i),i,containerRecords.size());
            }
        }
    }



    /**
     * Only one dialog can be open at a time: while dialogCreateContainer is set, further calls are
     * ignored. The dismiss callback clears it, so the next call builds a fresh dialog with the new
     * model and position.
     */
    private void showCreateContainerDialog(@Nullable WaterContainerDataModel waterContainerDataModel, int position){
        if(dialogCreateContainer == null){
            dialogCreateContainer = new DialogCreateContainer();
            dialogCreateContainer.setWaterContainer(waterContainerDataModel);
            dialogCreateContainer.setWaterContainerPosition(position);
            dialogCreateContainer.setiDialogCreateContainer(new DialogCreateContainer.IDialogCreateContainer() {
                @Override
                public void cancelEvent() {

                }

                @Override
                public void saveEvent(WaterContainerDataModel waterContainerDataModel, int position) {
                    presenter.trySaveWaterContainer(waterContainerDataModel,position);

                }

                @Override
                public void dismiss() {
                    dialogCreateContainer = null;
                }

                @Override
                public void deleteEvent(WaterContainerDataModel waterContainerDataModel, int position) {
                    // Only the position is forwarded; the model the dialog passes is not used.
                    presenter.tryDeleteContainer(position);
                }
            });
            dialogCreateContainer.show(this.getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Skips rows without a holder and records that are null.
     */
    private void updateContainerItemViewWithData(View view, WaterContainerDataModel waterDataModel, int position, int listSize) {
        if(view != null && waterDataModel != null && view.getTag() != null){
            ((ViewHolder) view.getTag()).initViews(waterDataModel, position, listSize);
        }
    }

    class ViewHolder{
        private TextView name;
        private ImageView icon;
        private TextView volume;
        private CheckBox checkBox;
        private View divider;
        private View editButton;
        public ViewHolder(View convertView) {
            name = (TextView) convertView.findViewById(R.id.name);
            icon = (ImageView) convertView.findViewById(com.vk.api.sdk.R.id.icon);
            volume = (TextView) convertView.findViewById(R.id.volume);
            checkBox = (CheckBox) convertView.findViewById(com.quadaza.rxble.R.id.checkbox);
            divider = convertView.findViewById(R.id.divider);
            editButton = convertView.findViewById(R.id.edit_button);
            // The checkbox only shows the selection. Clicks go to the whole row, which asks the
            // presenter to change the selected container.
            checkBox.setClickable(false);
            convertView.setOnClickListener(onItemClickListener);
            editButton.setOnClickListener(onItemEditClickListener);
        }

        public void initViews(WaterContainerDataModel waterDataModel,int position,int listSize){
            if(waterDataModel != null){
                // The click listeners check and read these tags; volume carries the row index.
                checkBox.setTag(waterDataModel);
                volume.setTag(position);
                editButton.setTag(this);
                checkBox.setChecked(waterDataModel.isSelected());
                name.setText(waterDataModel.getName());
                volume.setText(WaterHelper.waterFloatFormatter(waterDataModel.getVolume()) + " мл");
                icon.setImageResource(WaterContainerDataModel.getSmallIconWaterContainerIcon(waterDataModel.getIconID()));
                // The last row hides its divider with INVISIBLE, which keeps the divider's space
                // in the layout. Every other row shows it again, because rows are reused.
                if(position == (listSize - 1)){
                    divider.setVisibility(View.INVISIBLE);
                }
                else if(position != (listSize - 1)){
                    divider.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    IDialogFragment waterGoalPickerListener = new IDialogFragment() {
        @Override
        public void doButtonClick1(Object picked) {
            // The picker's value is read as liters and truncated to whole milliliters, so 2.5
            // becomes 2500. A value that is not a number makes parseFloat throw
            // NumberFormatException, which is not caught here.
            float liters = Float.parseFloat(picked.toString());
            int goalMilliliters = (int) (liters * 1000);
            presenter.newGoalWasChanged(goalMilliliters);
        }

        @Override
        public void doButtonClick2() {


        }

        @Override
        public void doByDismissed() {

        }
    };

    @Override
    public void setSelected() {

    }
}
