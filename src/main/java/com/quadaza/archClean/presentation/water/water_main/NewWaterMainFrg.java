/*
 * Main water-tracking screen for one day. onCreateView injects the presenter, offset-date
 * repository and router. onViewCreated then reads the starting day from the repository, gives it
 * to the presenter, attaches this view and loads data. The presenter answers through show,
 * showError and the refresh callbacks. Plus/minus presses, date changes, long-click deletes and
 * the refresh menu item all send the shared currentDate or a row position back to the presenter.
 * Help and settings replace the fragment container and go on the back stack. Notifications,
 * statistics and share open other screens.
 */
package com.quadaza.archClean.presentation.water.water_main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadaza.ControlAccessHelper;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.water.WaterModule;
import com.quadaza.archClean.presentation.water.adapters.NewWaterFromFoodRecyclersAdapter;
import com.quadaza.archClean.presentation.water.custom_views.AdditionWater;
import com.quadaza.archClean.presentation.water.custom_views.ProgressCompletionOfWaterTarget;
import com.quadaza.archClean.presentation.water.data_models.WaterConsumptionDataModel;
import com.quadaza.archClean.presentation.water.data_models.WaterFromFoodModel;
import com.quadaza.archClean.presentation.water.water_help.WaterHelpFrg;
import com.quadaza.archClean.presentation.water.water_settings.NewWaterSettingsFrg;
import com.quadaza.valsarex.onetrakshare.ShareActivity;
import com.quadaza.valsarex.onetrakshare.customViews.water.WaterCVModel;
import com.quadaza.presentationLayer.newAlarm.AlarmActivity;
import com.quadaza.presentationLayer.utils.recyclerview.ItemClickSupport;
import com.obletix.dateChanger.DateChanger;
import com.obletix.pulse.widgets.ProgressHorizontalWidget;
import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakrouter.DetailedStatisticModule;
import com.test.i_larin.onetrakrouter.IRouter;
import com.test.i_larin.onetrakrouter.StatisticCategoryTag;
import com.test.i_larin.onetrakutils.DateUtils;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class NewWaterMainFrg extends Fragment implements DateChanger.OnDateChangeListener, IWaterMainView, AdditionWater.IButtonListener {

    private static final String TAG = "NewWaterMainFrg";
    public static final String FRAGMENT_TAG = "WaterConsumptionFrg";

    public static NewWaterMainFrg newInstance() {
        return new NewWaterMainFrg();
    }

    /**
     * Share payload built in setData. It stays null until the first data arrives, so the share
     * item does nothing before then.
     */
    @Nullable
    private WaterCVModel waterCVModel;

    private AdditionWater additionWater;
    private ProgressHorizontalWidget horizontalWidget;
    private ProgressCompletionOfWaterTarget progressToCompletion;

    private RecyclerView mRecyclerView;
    private NewWaterFromFoodRecyclersAdapter mAdapter;

    @Inject
    IWaterMainPresenter mPresenter;

    /**
     * Millisecond timestamp of the day on screen. Every presenter call that reads or changes water
     * uses it.
     */
    private long currentDate;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private TextView mFromFoodTitle;

    @Inject
    IOfssetRepository iOfssetRepository;

    @Inject
    IRouter mRouter;

    private ImageView ivStar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_water_consumption_fragment, container, false);
        // Injection happens here, before onViewCreated, because onViewCreated and init use
        // iOfssetRepository and mPresenter straight away.
        DI.getInstance().componentManager().appComponent()
                .plus(new WaterModule()).inject(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setActionBarTitle(getFragmentName());

        init(view);

        // The starting day comes from the same repository that onDateChosen writes to, so a chosen
        // day survives recreating the view.
        currentDate = iOfssetRepository.getCalendarByOffset().getTimeInMillis();

        // The date is set and the view attached before loadData, so the presenter has both a day
        // and a target for its callbacks when loading starts.
        mPresenter.setDate(currentDate);

        mPresenter.attachView(this);

        mPresenter.loadData(currentDate);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached in onDestroy rather than onDestroyView, so the presenter may still call back
        // after the views are gone but before the fragment is destroyed.
        mPresenter.detachView();
    }

    @Override
    public void buttonPlusOrMinusPressed(int containerId, boolean isAdd) {
        // Tags the change with currentDate so it applies to the day on screen, not to today.
        mPresenter.setData(containerId, isAdd, currentDate);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.new_water_menu, menu);
        // Notifications and statistics items appear only when their named components are enabled;
        // the other items always show.
        menu.findItem(R.id.new_water_menu_notifications).setVisible(ControlAccessHelper.checkIfComponentEnabled("ALARMS"));
        menu.findItem(R.id.new_water_menu_statistic).setVisible(ControlAccessHelper.checkIfComponentEnabled("DETAILED_STATS"));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDateChosen(Calendar calendar) {
        currentDate = calendar.getTimeInMillis();
        // The analytics value is the chosen day's offset in days from today, as computed by
        // DateUtils.
        int offsetDays = DateUtils.getOffsetFromCurrentInDays28(calendar.getTimeInMillis());
        ValsarexAnalytics.Companion.send(EventAnalytics.CHANGE_DATE_WATER_CONS, EventKeys.VALUE, offsetDays + "");
        // The new day is stored in the repository before reloading, so a later onViewCreated
        // starts on it.
        iOfssetRepository.setOffsetByTimeStump(currentDate);
        mPresenter.loadData(currentDate);


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.new_water_menu_advice:
                openHelp();
                break;
                case R.id.new_water_menu_notifications:
                    openNotificationFragment();
                    break;
                case R.id.new_water_menu_settings:
                    openSettings();
                    break;
                case R.id.new_water_menu_statistic:
                    openWaterStatisticView();
                    break;
            case R.id.share_action:
                // Sharing needs data from at least one setData call.
                if (waterCVModel != null) {
                    ShareActivity.Companion.activityStart(getActivity(), waterCVModel);
                }
                break;
            case R.id.refresh_action:
                mPresenter.loadData(currentDate);
                break;
        }

        // Every branch falls through to the superclass, so the result comes from there rather than
        // always being true.
        return super.onOptionsItemSelected(item);
    }

    public void openHelp() {
        if(getActivity()!=null)
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.new_water_fragment_container, new WaterHelpFrg())
                    .addToBackStack(null)
                    .commit();
    }

    public void openSettings() {
        Activity activity = getActivity();
        if(activity!=null){
            // The transaction runs through runOnUiThread, so the replace is posted to the main
            // thread; the tag "WATER_SETTING" lets the settings fragment be found later.
            activity.runOnUiThread(() -> getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.new_water_fragment_container, new NewWaterSettingsFrg(), "WATER_SETTING")
                    .addToBackStack(null)
                    .commit());
        }
    }

    public void openWaterStatisticView() {
        mRouter.handle(getActivity(), new DetailedStatisticModule(StatisticCategoryTag.WATER));
    }


    /**
     * Formats consumed, target and remaining amounts as decimals with a comma and at most two
     * digits after it. For example, consumed 1250 and target 2000 give "1,25", "/2" and "0,75 л
     * осталось".
     */
    public void setData(WaterConsumptionDataModel waterConsumptionDataModel) {

        int amountWaterConsumed = waterConsumptionDataModel.getAmountOfWaterConsumed();
        int waterTarget = waterConsumptionDataModel.getWaterTarget();

        // A negative difference means the target was passed, so the sign is flipped and the
        // wording changes: consumed 2300 and target 2000 give 300, shown as "на 0,3 л больse" text
        // from the branch below.
        int completion = waterTarget - amountWaterConsumed;
        boolean isReachedTarget = false;
        if (completion < 0) {
            isReachedTarget = true;
            completion = completion * -1;
        }

        // The whole part is value/1000 and the next two digits are kept. Lower digits are cut off,
        // not rounded, so 1259 gives 1, 2, 5.
        int amountWaterConsumed_i = amountWaterConsumed / 1000;
        int amountWaterConsumed_d1 = (amountWaterConsumed % 1000) / 100;
        int amountWaterConsumed_d2 = (amountWaterConsumed % 100) / 10;

        int waterTarget_i = waterTarget / 1000;
        int waterTarget_d1 = (waterTarget % 1000) / 100;
        int waterTarget_d2 = (waterTarget % 100) / 10;

        int completion_i = completion / 1000;
        int completion_d1 = (completion % 1000) / 100;
        int completion_d2 = (completion % 100) / 10;

        String amountWaterConsumedStr = String.valueOf(amountWaterConsumed_i);
        String waterTargetStr = String.valueOf(waterTarget_i);
        String completionStr = String.valueOf(completion_i);

        // Trailing zeros are dropped: 1050 gives "1,05", 1200 gives "1,2" and 1000 gives "1".
        if (amountWaterConsumed_d2 != 0) {
            amountWaterConsumedStr = amountWaterConsumedStr + "," + amountWaterConsumed_d1 + amountWaterConsumed_d2;
        } else if (amountWaterConsumed_d1 != 0) {
            amountWaterConsumedStr = amountWaterConsumedStr + "," + amountWaterConsumed_d1;
        }

        if (waterTarget_d2 != 0) {
            waterTargetStr = waterTargetStr + "," + waterTarget_d1 + waterTarget_d2;
        } else if (waterTarget_d1 != 0) {
            waterTargetStr = waterTargetStr + "," + waterTarget_d1;
        }

        // The target is shown with a leading slash so it reads as "consumed/target" beside the
        // consumed value.
        waterTargetStr = "/" + waterTargetStr;

        if (completion_d2 != 0) {
            completionStr = completionStr + "," + completion_d1 + completion_d2;
        } else if (completion_d1 != 0) {
            completionStr = completionStr + "," + completion_d1;
        }


        if (isReachedTarget) {
            completionStr = "на " + completionStr + " л больше";
        } else {
            completionStr = completionStr + " л осталось";
        }

        progressToCompletion.setData(amountWaterConsumedStr, waterTargetStr, completionStr);

        // The share model keeps both the formatted strings and the raw numbers for the day on
        // screen.
        waterCVModel = new WaterCVModel(currentDate, amountWaterConsumedStr, waterTargetStr, amountWaterConsumed, waterTarget);
    }

    @Override
    public void show(WaterConsumptionDataModel waterConsumptionDataModel, List<WaterFromFoodModel> waterFromFoodModelList) {
        // The container list is taken only from the first response; later loads keep the list
        // already set.
        if (additionWater.getNewWaterContainerModelList() == null) {
            additionWater.setNewWaterContainerModelList(waterConsumptionDataModel.getNewWaterContainerModelList());
        }

        setData(waterConsumptionDataModel);

        // Fraction of the target reached. 1500 of 2000 gives 0.75, and at 1.0 or above the star
        // icon below is shown.
        float progress = (float) waterConsumptionDataModel.getAmountOfWaterConsumed() / waterConsumptionDataModel.getWaterTarget();
        horizontalWidget.setPercent(progress);

        // The "from food" heading is hidden when there are no food entries, leaving only the
        // totals.
        if (waterFromFoodModelList.size() == 0) {
            mFromFoodTitle.setVisibility(View.GONE);
        } else {
            mFromFoodTitle.setVisibility(View.VISIBLE);
        }

        mAdapter.setDataList(waterFromFoodModelList);
        // The adapter is set again after the new list is given to it, then told to redraw.
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        int sum = 0;
        if (waterFromFoodModelList != null) {
            for (WaterFromFoodModel w : waterFromFoodModelList) {
                sum = sum + w.getVolume();
            }
        }


        // The difference between total consumption and water from food is what remains removable.
        // With food volumes 200+300 and consumption 500 it is 0 and minus is disabled; with
        // consumption 750 it is 250 and minus is enabled.
        int modulDelta = Math.abs(sum - waterConsumptionDataModel.getAmountOfWaterConsumed());

        if (modulDelta == 0) {
            additionWater.setMinusEnable(false);
        } else {
            additionWater.setMinusEnable(true);
        }

        if (progress >= 1) {
            ivStar.setVisibility(View.VISIBLE);
        } else {
            ivStar.setVisibility(View.GONE);
        }

    }

    @Override
    public void showError() {
        Toast.makeText(getContext(), "ошибка связи с сервером", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startRefresh() {
        // Guarded so repeated calls don't restart the spinner animation; stopRefresh mirrors this.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void stopRefresh() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    // установка заголовка ActionBar (символьным ресурсом)
    protected void setActionBarTitle(int resTitle) {
        // найдем активность, с которой связан фрагмент (в контейнере ActionBar)
        FragmentActivity activity = getActivity();
        if (activity != null) {
            try {
                // преобразуем в AppCompatActivity
                AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                // если существует ActionBar - установим заголовок (символьным ресурсом)
                ActionBar actionBar = appCompatActivity.getSupportActionBar();
                // Without a support action bar the title is simply not set.
                if(actionBar!=null)
                actionBar.setTitle(getString(resTitle));
            } catch (ClassCastException e) {
                // Ошибка преобразования в AppCompatActivity (не элемента GUI)
                e.printStackTrace();
            }
        }
    }

    private void init(View view) {

        additionWater = view.findViewById(R.id.addition_water);
        // The addition widget gets the child fragment manager, so any fragments it shows are owned
        // by this fragment.
        additionWater.setFragmentManager(getChildFragmentManager());
        DateChanger dateChanger = view.findViewById(R.id.new_water_dateChanger);
        // The date picker starts on the repository's stored day, matching the currentDate set in
        // onViewCreated.
        dateChanger.changeDate(iOfssetRepository.getCalendarByOffset());
        // This fragment implements DateChanger.OnDateChangeListener, so date picks reach
        // onDateChosen.
        dateChanger.setOnTouchListener(this);
        mFromFoodTitle = view.findViewById(R.id.new_water_from_food_title);
        ivStar = view.findViewById(R.id.view_my_track_frame_for_card_image_ic_star);

        progressToCompletion = view.findViewById(R.id.new_water_progress_completion);

        horizontalWidget = view.findViewById(R.id.new_water_progressHorizontalWidget);
        additionWater.setOnButtonPlusMinusListener(this);

        mRecyclerView = view.findViewById(R.id.new_water_from_food_list);
        // Uses the activity's application context, so init must run while the fragment is
        // attached.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity().getApplicationContext());
        mRecyclerView.setLayoutManager(llm);

        mAdapter = new NewWaterFromFoodRecyclersAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        final NewWaterMainFrg frg = this;
        // A long press opens the delete dialog for that row and passes it this fragment's
        // presenter. Returning true consumes the press so no normal click follows.
        ItemClickSupport.addTo(mRecyclerView).setOnItemLongClickListener((recyclerView, position, v) -> {
            NewWaterDeleteAlertDialog dialog = new NewWaterDeleteAlertDialog();
            dialog.setParams(position, frg.mPresenter);
            dialog.show(frg.getFragmentManager(), "AlrtDlg");
            return true;
        });


        // настройка SwipeRefreshLayout в разметке
        mSwipeRefreshLayout = view.findViewById(R.id.swipe);
        // Pull-to-refresh is turned off. The spinner only moves through startRefresh and
        // stopRefresh, and reloads come from the menu or date changes.
        mSwipeRefreshLayout.setEnabled(false);
        // красим анимацию обновлений
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

    }

    private void openNotificationFragment() {
        startActivity(new Intent(getContext(), AlarmActivity.class));
    }


    @StringRes
    private int getFragmentName() {
        return R.string.new_water_main_frg_name;
    }


}
