/*
 * Shows the water-container settings screen: a list of container rows built by hand inside a
 * LinearLayout, an add button and a menu action that resets to defaults. User actions go to
 * WaterContainersPresenter, which stores changes through use cases and calls back
 * updateContainerListWithData; that callback swaps the local list and rebinds the rows on the UI
 * thread. The presenter is created once in onViewCreated and attached there, loads data in onStart
 * and is detached in onDestroyView, so its callbacks reach this view only between those points.
 * Row positions travel through view tags so the click listeners can pass the chosen index to the
 * presenter.
 */
package com.quadaza.presentationLayer.water.waterSettings2;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.quadaza.presentationLayer.water.waterSettings.IWaterContainersView;
import com.quadaza.presentationLayer.water.waterSettings.WaterContainersPresenter;
import com.quadaza.ui.base.AbstractFragment;
import com.quadaza.ui.base.BaseFragmentActivity;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.List;

public class WaterSettingsFrg extends AbstractFragment implements IWaterContainersView {

    /**
     * Zeroes only the top margin and keeps left, right and bottom; if the layout params are not
     * MarginLayoutParams (or are null, since instanceof is then false), nothing changes.
     * requestLayout makes the new margin take effect.
     */
    public static void removeTopMargin(ViewGroup parentViewGroup) {

        if (parentViewGroup.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) parentViewGroup.getLayoutParams();
            marginLayoutParams.setMargins(marginLayoutParams.leftMargin, 0, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
            parentViewGroup.requestLayout();
        }
    }
    //region Variables/Constants
    private WaterContainersPresenter presenter;
    /**
     * Holds the list most recently pushed by the presenter; it starts empty so initViews can bind
     * before any data arrives.
     */
    private List<WaterContainerDataModel> containerRecords = new ArrayList<>();

    private CustomTextView addNewContainer;
    private LinearLayout waterContainerLayout;
    /**
     * Non-null only while a dialog is open; showCreateContainerDialog uses it as a guard against
     * opening a second dialog.
     */
    private DialogCreateContainer dialogCreateContainer;
    //endregion

    //region Lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this flag onCreateOptionsMenu is never called and the reset item does not
        // appear.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_water_settings_2, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * Подключение component к presenter в методе View
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter lives on the fragment instance, so when the view is recreated the same
        // presenter and its container list are reused. getArguments is passed in, but
        // createPresenter ignores it.
        if(presenter == null) {
            presenter = createPresenter(getArguments());
        }
        presenter.attachView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads containers and the goal on every start; the presenter's callbacks then reach
        // updateContainerListWithData and updateGoalWithData.
        presenter.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns off the drawer indicator while this screen is visible so the toolbar shows home,
        // which is handled as back below; onPause turns it back on.
        if (getActivity() != null && getActivity() instanceof BaseFragmentActivity) {
            BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) getActivity();
            if (baseFragmentActivity != null){
                baseFragmentActivity.getToggle().setDrawerIndicatorEnabled(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null && getActivity() instanceof BaseFragmentActivity) {
            BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) getActivity();
            if (baseFragmentActivity != null){
                baseFragmentActivity.getToggle().setDrawerIndicatorEnabled(true);
            }
        }
    }

    /**
     * Отключение component от presenter в методе View
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After detaching, the presenter's isViewAttached checks drop any callbacks that arrive
        // once the view is gone.
        presenter.detachView();

    }

    /**
     * Создание меню кнопоки с дополнительным options
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.water_containers_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home is delegated to the activity's back handling.
            case android.R.id.home:
                Activity activity = getActivity();
                if(activity != null){
                    activity.onBackPressed();
                }
                break;
            case R.id.return_to_default:
                // The presenter deletes all containers, stores a goal derived from the user's
                // weight, then reloads the list.
                presenter.tryReturnToDefault();
                break;
        }
        // Returns true for every item, including ids not matched above, so the event is always
        // reported as consumed.
        return true;
    }

    //endregion

    //region View logic
    @Override
    public void setSelected() {
    }

    /**
     * Открывается диалоговое окно для создания контейнера
     */
    @Override
    public void openAddWaterContainerView() {
        // An index of -1 marks a new container; trySaveWaterContainer treats any negative index as
        // an add and sets the type to CUSTOM.
        showCreateContainerDialog(null, -1);
    }

    /**
     * Открывается диалоговое окно для редактирования контейнера
     */
    @Override
    public void openEditWaterContainerView(WaterContainerDataModel waterContainer, int waterContainerPosition) {
        showCreateContainerDialog(waterContainer, waterContainerPosition);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Обновляются данные и информация в представлении
     * @param containerRecords список контейнеров пользователя
     */
    @Override
    public void updateContainerListWithData(final List<WaterContainerDataModel> containerRecords) {
        // getActivity is null once the fragment is detached; the update is then skipped and the
        // local list stays as it was until the next call.
        final Activity activity = getActivity();
        if(activity != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The reference is replaced, not copied; the presenter passes its own
                    // containerRecords, so both sides then hold the same list object.
                    WaterSettingsFrg.this.containerRecords = containerRecords;
                    notifyListView();
                }
            });
        }

    }

    @Override
    public void updateGoalWithData(int targetWaterData) {

    }

    @Override
    public void openGoalPickerDialog(int currentWaterGoalMilliliters) {
    }
    //endregion

    //region Private methods
    protected WaterContainersPresenter createPresenter(Bundle savedInstanceState)
    {
        return new WaterContainersPresenter();
    }

    /**
     * The ViewHolder is stored as the row's tag so that notifyListView and the row click listener
     * can get it back from the view.
     */
    private View createContainerItemView(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.fragment_water_conteiners_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setTag(viewHolder);
        return view;
    }


    private void initViews(View v){

        waterContainerLayout = (LinearLayout)v.findViewById(R.id.waterContainerLayout);
        addNewContainer = (CustomTextView) v.findViewById(R.id.add_container);
        addNewContainer.setOnClickListener(onClickListener);
        // On first creation this binds an empty list; when the view is recreated it binds the list
        // kept from before.
        notifyListView();
    }

    /**
     * Matches the child count to the list size, then rebinds every row, so existing views are
     * reused instead of rebuilt. Example: 5 views and 3 records removes two children from the
     * front, then binds rows 0 to 2.
     */
    private void notifyListView() {
        if (containerRecords != null && waterContainerLayout != null) {
            int viewCount = waterContainerLayout.getChildCount();
            int containerRecordsCount = containerRecords.size();
            if (viewCount > containerRecordsCount) {
                for (int i = 0; i < viewCount - containerRecordsCount; i++) {
                    waterContainerLayout.removeViewAt(0);
                }
            } else if (viewCount < containerRecordsCount) {
                for (int i = 0; i < containerRecordsCount - viewCount; i++) {
                    waterContainerLayout.addView(createContainerItemView(waterContainerLayout));
                }
            }
            for (int i = 0; i < containerRecords.size(); i++) {
                updateContainerItemViewWithData(waterContainerLayout.getChildAt(i), containerRecords.get(i), i, containerRecords.size());
            }
        }

    }

    private void updateContainerItemViewWithData(View view, WaterContainerDataModel item, int pos, int size) {
        // The tag check skips any child that was not built by createContainerItemView.
        if (view != null && item != null && view.getTag() != null) {
            ((ViewHolder) view.getTag()).initViews(item, pos, size);
        }
    }

    /**
     * Отображение диалогового окна создания контейнера
     * @param selectedContainer выбранный контейнер
     * @param selectedContainerIndex индекс выбранного контейнера
     */
    private void showCreateContainerDialog(final WaterContainerDataModel selectedContainer, final int selectedContainerIndex) {
        // A second tap while a dialog is open is ignored; dismiss clears the field so the next tap
        // can open a new one.
        if (dialogCreateContainer == null) {
            dialogCreateContainer = new DialogCreateContainer();
            dialogCreateContainer.setWaterContainer(selectedContainer);
            dialogCreateContainer.setWaterContainerPosition(selectedContainerIndex);
            dialogCreateContainer.setiDialogCreateContainer(new DialogCreateContainer.IDialogCreateContainer() {
                @Override
                public void saveEvent(WaterContainerDataModel waterContainer, int waterContainerPosition) {
                    presenter.trySaveWaterContainer(waterContainer, waterContainerPosition);
                }

                @Override
                public void deleteEvent(WaterContainerDataModel waterContainer, int waterContainerPosition) {
                    // The presenter refuses STANDARD containers and shows a toast instead;
                    // otherwise it removes the row and reselects the first one if needed.
                    presenter.tryDeleteContainer(waterContainerPosition);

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
    //endregion

    @Override
    protected String getFragmentTitle() {
        return "Настройки воды";
    }

    //region ViewHolder
    class ViewHolder {
        private TextView name;
        private ImageView icon;
        private TextView volume;
        private CheckBox checkBox;
        private View divider;
        private View editButton;


        /**
         * Each row gets its own holder; the click listeners below look it up again through the row
         * and edit button tags.
         */
        public  ViewHolder(View v) {
            name = (TextView) v.findViewById(R.id.name);
            icon = (ImageView) v.findViewById(com.vk.api.sdk.R.id.icon);
            volume = (TextView) v.findViewById(R.id.volume);
            checkBox = (CheckBox) v.findViewById(com.quadaza.rxble.R.id.checkbox);
            divider = v.findViewById(R.id.divider);
            editButton = v.findViewById(R.id.edit_button);

            // The checkbox cannot be clicked, so taps reach the row listener and the selection
            // changes only through the presenter.
            checkBox.setClickable(false);

            //listen click events on whole view
            v.setOnClickListener(onItemClickListener);

            //listen click on edit button
            editButton.setOnClickListener(onItemEditClickListener);

        }

        public void initViews(WaterContainerDataModel item, int pos, int size) {
            if (item != null){
                checkBox.setTag(item);
                // The row position is kept on the volume tag; both click listeners read it back
                // from there.
                volume.setTag(pos);
                // The edit button's tag points to this holder, which is how
                // onItemEditClickListener finds the position.
                editButton.setTag(this);

                checkBox.setChecked(item.isSelected());
                name.setText(item.getName());
                volume.setText(WaterHelper.waterFloatFormatter(item.getVolume()) + " мл");
                icon.setImageResource(WaterContainerDataModel.getSmallIconWaterContainerIcon(item.getIconID())); //TODO: тут поставить icon из базы
                //hide divider for last item
                if(pos == size -1){
                    divider.setVisibility(View.INVISIBLE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A row tap reads the position and calls changeSelectedContainer, which clears every
            // selection, selects that index, stores the list and then pushes it back for
            // rebinding.
            if (v!=null && v.getTag()!=null && containerRecords !=null) {
                ViewHolder holder = (ViewHolder) v.getTag();
                if (holder.checkBox != null && holder.checkBox.getTag() != null && holder.volume != null && holder.volume.getTag() != null){
                    int position = (int) holder.volume.getTag();
                    presenter.changeSelectedContainer(position);
                }
            }
        }
    };

    View.OnClickListener onItemEditClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v!=null && v.getTag()!=null && containerRecords !=null) {
                ViewHolder holder = (ViewHolder) v.getTag();
                if (holder.volume != null && holder.volume.getTag() != null){
                    int position = (int) holder.volume.getTag();
                    // Bound positions start at 0, so any row that initViews has filled passes this
                    // check.
                    if (position > -1){
                        presenter.tryEditWaterContainer(position);
                    }
                }
            }
        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the add button uses this listener; the presenter opens the add dialog or shows
            // a toast once 6 containers exist.
            if (v.getId() == (R.id.add_container)){
                presenter.tryAddNewWaterContainer();
            }
        }
    };
    //endregion

}
