/*
 * Shows one day of blood pressure readings as a list with a chart, and lets the user switch days,
 * add readings by hand or from a tonometer, open, undo-delete and share readings, or open
 * statistics. The fragment is the view for an injected presenter. It attaches in onViewCreated and
 * calls loadData with the chosen day's start time on start, resume, refresh and date change, and
 * the presenter answers through displayPressureList, the progress methods, dialogs and navigation
 * calls. The chosen day lives in the DateChanger. Before manual input opens, the selected time is
 * stored in Prefs.BP_TIME_FOR_ADD_EDIT_MODE, so onCreateView reopens that same day when the user
 * comes back. The adapter and its chart observer are created in onCreateView, and the observer is
 * removed again in onDestroyView.
 */
package com.quadaza.archClean.presentation.bloodPressure.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quadaza.ControlAccessHelper;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.blood_pressure.BloodPressureModule;
import com.quadaza.archClean.presentation.bloodPressure.BPManualInputFrg;
import com.quadaza.archClean.presentation.bloodPressure.BloodPressureAutoFrg;
import com.quadaza.archClean.presentation.bloodPressure.BloodPressureHelpFrg;
import com.quadaza.archClean.presentation.bloodPressure.BloodPressureUtils;
import com.quadaza.archClean.presentation.bloodPressure.adapters.BloodPressureAdapter;
import com.quadaza.archClean.presentation.bloodPressure.dialogs.BloodPressureAboutDialog;
import com.quadaza.archClean.presentation.bloodPressure.dialogs.BloodPressureViewDialog;
import com.quadaza.archClean.utils.WebViewHelper;
import com.quadaza.dataLayer.bleDevice.sender.SendToBPV2;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;
import com.quadaza.models.User;
import com.quadaza.valsarex.onetrakshare.ShareActivity;
import com.quadaza.valsarex.onetrakshare.customViews.blood_pressure.BloodPressureCVModel;
import com.quadaza.presentationLayer.bloodPressure.BloodPressureActivity;
import com.quadaza.presentationLayer.startScreeens.start_screen.PrivacyPolicyDialog;
import com.quadaza.ui.activity.Main;
import com.quadaza.ui.base.BaseFragmentActivity;
import com.quadaza.ui.dialog.MessageDlg;
import com.quadaza.ui.view.SimpleDividerItemDecoration;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dateChanger.DateChanger;
import com.obletix.dialog.IDialogFragment;
import com.obletix.fabspeed.FabSpeedDial;
import com.obletix.fabspeed.SimpleMenuListenerAdapter;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakrouter.DetailedStatisticModule;
import com.test.i_larin.onetrakrouter.IRouter;
import com.test.i_larin.onetrakrouter.StatisticCategoryTag;
import com.test.i_larin.onetrakutils.DateUtils;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class BloodPressureFrg extends Fragment
        implements IBloodPressureView, View.OnClickListener {

    /**
     * Argument key under which showDetailFrg passes the selected date's time in milliseconds to
     * the manual input fragment.
     */
    public static final String ADD_TIME_KEY = "ADD_TIME_KEY";
    private static final String TAG = "BloodPressureFrg";

    /**
     * Start of the user's day turned from minutes into fractional hours, so 450 minutes gives 7.5.
     * It is read once when the instance is built, so a later change to the setting only reaches
     * new instances.
     */
    public final float DAY_TIME_HOUR = User.getStartDayInMinWithDefVal() / 60f;
    /**
     * End of the user's day in fractional hours. It is paired with DAY_TIME_HOUR in
     * setDayNightHours so the adapter can tell day readings from night readings.
     */
    private final float NIGHT_TIME_HOUR = User.getEndDayInMinWithDefVal() / 60f;

    // Limits for graph
    private static final float DAY_SYST_LIMIT_LOW = 100;
    private static final float DAY_SYST_LIMIT_HIGH = 135;
    private static final float DAY_DIAST_LIMIT_LOW = 65;
    private static final float DAY_DIAST_LIMIT_HIGH = 85;
    private static final float NIGHT_SYST_LIMIT_LOW = 90;
    private static final float NIGHT_SYST_LIMIT_HIGH = 120;
    private static final float NIGHT_DIAST_LIMIT_LOW = 50;
    private static final float NIGHT_DIAST_LIMIT_HIGH = 70;
    /**
     * Number of days before today to show on first display: 0 is today and 1 is yesterday. It is
     * read back from the arguments in onCreate.
     */
    private int offset;

    @Inject
    IRouter mRouter;

    private RecyclerView recyclerView;
    private BloodPressureAdapter adapter;
    private DateChanger dateChanger;
    private CoordinatorLayout coordinatorLayout;
    private CustomTextView emptyView;
    private FabSpeedDial fabSpeedDial;

    /**
     * Position and model of the last tapped reading, kept so the snackbar undo can put it back.
     * The item is set in showDialog and the position in the adapter's click lambda.
     */
    private int lastClickedItemPosition;
    private BloodPressureModel lastClickedItem;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Gates only the manual-add menu entry and is flipped by the presenter's lock and unlock
     * calls. The tonometer entry does not check it.
     */
    private boolean canAddNewBPMeasuring = true;

    @Inject
    IBloodPressurePresenter presenter;

    /**
     * Data handed to the share screen. The adapter callback in setupRecyclerView replaces it, and
     * that callback swaps a null for an empty model dated to the selected day.
     */
    @Nullable
    private BloodPressureCVModel bloodPressureDetailedCVModel = new BloodPressureCVModel();

    /**
     * Redraws the chart on item range changes. It is registered in setupRecyclerView and must be
     * unregistered from the same adapter in onDestroyView.
     */
    private RecyclerView.AdapterDataObserver recyclerVieAdapterObserverForChartRedraw;

    /**
     * Create the fragment only through this factory, because onCreate reads the "offset" entry
     * from the arguments bundle without a null check.
     */
    public static BloodPressureFrg newInstance(int offset) {
        BloodPressureFrg fragment = new BloodPressureFrg();
        Bundle args = new Bundle();
        args.putInt("offset", offset);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        offset = getArguments().getInt("offset");
        // Fills presenter and mRouter through a subcomponent built with BloodPressureModule. This
        // must finish before onViewCreated and the lifecycle callbacks use the presenter.
        DI.getInstance().componentManager().appComponent()
                .plus(new BloodPressureModule()).inject(this);
        SendToBPV2.disconnectOtherAllDevice();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blood_pressure, container, false);
        setHasOptionsMenu(true);
        initViews(view);

        // Start from today minus offset, so offset 2 on the 10th gives the 8th. A non-zero stored
        // add/edit time overrides this and is reset to 0, so it applies to one view creation only.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -offset);
        long time = Prefs.BP_TIME_FOR_ADD_EDIT_MODE.getLong();
        if (time != 0) {
            cal.setTimeInMillis(time);
            Prefs.BP_TIME_FOR_ADD_EDIT_MODE.set(0L);
        }
        // Snaps to the whole hour of the day start with minutes cleared, so a day start of 7.5
        // gives 07:00 here, unlike calcCalenderFromUserDayTime, which gives 07:30.
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.HOUR_OF_DAY, (int) DAY_TIME_HOUR);
        dateChanger.changeDate(cal);
        // The tonometer entry is shown only when the displayed date is today.
        calculateVisibilityButtonTanometr(cal.getTimeInMillis());
        // Must come after initViews, because the adapter callbacks read dateChanger and
        // recyclerView.
        setupRecyclerView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before getUsersAgreementConfirmation, so the presenter can call
        // back, for example with showPrivacyPolicyDialog.
        initDateChanger();
        presenter.attachView(this);
        presenter.getUsersAgreementConfirmation();

        if("onetrack".equals("tonometer")){
            ((BaseFragmentActivity)getActivity()).setDrawerMenuOff(false);
            ((BaseFragmentActivity)getActivity()).setToggleAsBack(false);
        }

        ((BloodPressureActivity)getActivity()).getSupportActionBar().setTitle("Давление");

    }

    @Override
    public void onStart() {
        // onStart and onResume both request the same day, so a normal start sends loadData twice
        // with the same time.
        presenter.loadData(calcCalenderFromUserDayTime(dateChanger.getCalendarClone(), DAY_TIME_HOUR).getTimeInMillis());
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadData(calcCalenderFromUserDayTime(dateChanger.getCalendarClone(), DAY_TIME_HOUR).getTimeInMillis());

        // Shows the about dialog once and then clears the flag so later resumes skip it.
        if (Prefs.SHOW_START_DIALOG_IN_BLOOD_PRESSURE_FRG.getBool()) {
            showStartDialog();
            Prefs.SHOW_START_DIALOG_IN_BLOOD_PRESSURE_FRG.set(false);
        }
    }

    @Override
    public void onDestroyView() {

        if("onetrack".equals("tonometer")){
            ((BaseFragmentActivity)getActivity()).setDrawerMenuOff(true);
            Main.setActionBarNavButtonVisibility(((BloodPressureActivity) getActivity()).getSupportActionBar(), View.VISIBLE);
            ((BaseFragmentActivity)getActivity()).setToggleAsBack(true);
        }
        // Removes the observer registered in setupRecyclerView from the adapter that this view
        // created.
        recyclerView.getAdapter().unregisterAdapterDataObserver(recyclerVieAdapterObserverForChartRedraw);

        // detachView pairs with the attachView call in onViewCreated.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void displayPressureList(List<BloodPressureModel> values) {
        adapter.setPressureModelList(values);
    }

    @Override
    public long getLastMeasuringTimeForDay() {
        // Computed from the list the adapter currently holds, so it reflects the last list passed
        // to displayPressureList.
        return BloodPressureUtils.getLastMeasuringTimeFromList(adapter.getPressureModelList());
    }

    @Override
    public void hideProgress() {
        // Changes the spinner only when its state differs. The swipe gesture is turned off in
        // initViews, so only the presenter drives it.
        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void lockAddNewMeasuringButton() {
        canAddNewBPMeasuring = false;
    }

    @Override
    public void onClick(View v) {
        // This fragment is the listener only for the snackbar action set in showSnackbar. Undo
        // sends back the remembered item and position.
        if (v.getId() == com.quadaza.rxble.R.id.snackbar_action)
            presenter.undoDeletion(lastClickedItem, lastClickedItemPosition);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.bp_help_menu, menu);
        MenuItem statisticItem = menu.findItem(R.id.bp_statistic);
        // The statistics item is shown only when the "DETAILED_STATS" component is enabled.
        statisticItem.setVisible(ControlAccessHelper.checkIfComponentEnabled("DETAILED_STATS"));

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, known or not, so the menu event is consumed here.
        switch (item.getItemId()) {
            case R.id.bp_help_menu_item:
                if (presenter != null) {
                    presenter.showHelpView();
                }
                break;
            case R.id.refresh_action:
                if (presenter != null) {
                    // Reloads the selected day at the user's day start, including the fractional
                    // minutes.
                    presenter.loadData(calcCalenderFromUserDayTime(dateChanger.getCalendarClone(), DAY_TIME_HOUR)
                            .getTimeInMillis());
                }
                break;
            case R.id.share_action:
                // Shares the current chart model, which the adapter callback has stamped with the
                // selected day.
                ShareActivity.Companion.activityStart(getActivity(), bloodPressureDetailedCVModel);
                break;
            case R.id.bp_statistic:
                mRouter.handle(getActivity(), new DetailedStatisticModule(StatisticCategoryTag.PRESSURE));
                break;
        }
        return true;
    }

    public void removeItemFromPosition(int position) {
        adapter.removeItemAtPosition(position);
        // notifyDataSetChanged reaches observers through onChanged, so the range-change observer
        // that redraws the chart does not run for this call.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void restoreItemToPosition(int position) {
        // Re-inserts lastClickedItem, so showDialog must have set it before undo is used.
        adapter.addItemToPosition(position, lastClickedItem);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showBloodPressureAutoFrg() {
        // Replaces the container and adds the transaction to the back stack, so Back pops it and
        // this fragment's view is built again through onCreateView.
        Fragment fragment = BloodPressureAutoFrg.newInstance();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                .beginTransaction();

        transaction.setCustomAnimations(com.example.onboarding.R.anim.slide_in_l,
                com.example.onboarding.R.anim.slide_out_l,
                com.example.onboarding.R.anim.slide_in_r,
                com.example.onboarding.R.anim.slide_out_r);

        transaction.replace(R.id.fragment_container, fragment)
                .addToBackStack("BloodPressureAutoFrg")
                .commit();
    }

    @Override
    public void showDetailFrg() {
        // The selected date and time go both into prefs, for onCreateView to restore the day on
        // return, and into the ADD_TIME_KEY argument. The manual-add menu path has just set this
        // time to the current hour and minute.
        long addWithThisTime = dateChanger.getCalendarClone().getTimeInMillis();
        Prefs.BP_TIME_FOR_ADD_EDIT_MODE.set(addWithThisTime);
        BPManualInputFrg fragment = BPManualInputFrg.Companion.newInstance(null,
                BloodPressureUtils.getLastMeasuringTimeFromList(adapter.getPressureModelList()));
        // Writes into the bundle that newInstance created, so that bundle must not be null.
        fragment.getArguments().putLong(ADD_TIME_KEY, addWithThisTime);
        fragment.getArguments().putFloat("START_TIME_DAY", DAY_TIME_HOUR);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(com.example.onboarding.R.anim.slide_in_l,
                com.example.onboarding.R.anim.slide_out_l,
                com.example.onboarding.R.anim.slide_in_r,
                com.example.onboarding.R.anim.slide_out_r);
        transaction.replace(R.id.fragment_container, fragment, "BPManualInputFrg")
                .addToBackStack(null).commit();
    }

    @Override
    public void showDialog(int position) {
        // get clicked item from adapter
        BloodPressureModel clickedModel = adapter.getItemAtPosition(position);
        // Remembered so restoreItemToPosition can put this item back after a deletion.
        lastClickedItem = clickedModel;
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        BloodPressureViewDialog dialogFragment = BloodPressureViewDialog.newInstance(clickedModel, position);
        dialogFragment.show(transaction, "dialog");
    }

    @Override
    public void showHelpView() {
        android.support.v4.app.Fragment fragment = BloodPressureHelpFrg.newInstance();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(com.example.onboarding.R.anim.slide_in_l,
                com.example.onboarding.R.anim.slide_out_l,
                com.example.onboarding.R.anim.slide_in_r,
                com.example.onboarding.R.anim.slide_out_r);
        transaction.replace(R.id.fragment_container, fragment, "BloodPressureHelpFrg")
                .addToBackStack(null).commit();
    }

    @Override
    public void showInternetConnectionError() {
        Toast.makeText(getContext(), R.string.burning_calories_internet_error,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void showPrivacyPolicyDialog() {
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog();
        // The dialog cannot be cancelled, so only accepting closes it. "Learn more" opens the
        // agreement page and leaves the dialog up.
        dialog.setCancelable(false);
        dialog.setClickListener(new PrivacyPolicyDialog.PrivacyPolicyDialogClick() {
            @Override
            public void onClickAccept() {
                if (presenter != null) {
                    Timber.tag(TAG).d("onClickAccept: ");
                    presenter.changeUsersAgreementConfirmation(true);
                }
                dialog.dismiss();
            }

            @Override
            public void onClickLearnMore() {
                WebViewHelper.openUrl(getContext(), getString(R.string.url_user_agreement));
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "dialog_tag");
    }

    @Override
    public void showProgress() {
        if (!mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(true);
    }

    public void showSnackbar() {
        final Snackbar snackbar = Snackbar
                .make(coordinatorLayout, getString(com.example.onboarding.R.string.blood_pressure_snackbar_text),
                        Snackbar.LENGTH_SHORT);

        snackbar.setAction(getString(com.example.onboarding.R.string.blood_pressure_snackbar_undo_action), this).show();
    }

    public void showStartDialog() {
        BloodPressureAboutDialog dialog = new BloodPressureAboutDialog();
        dialog.show(getFragmentManager(), "dialogAbout");
    }

    MessageDlg messageDialog;


    @Override
    public void showTryLaterDlg() {
        // At most one try-later dialog is shown. The reference is cleared on the first button or
        // on dismiss, so the next call builds a new one.
        if (messageDialog == null) {
            messageDialog = new MessageDlg();
            messageDialog.setCustomText(getResources().getString(R.string.bp_try_after_ten_min));
            messageDialog.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object obj) {
                    messageDialog.dismiss();
                    messageDialog = null;
                }

                @Override
                public void doButtonClick2() {
                }

                @Override
                public void doByDismissed() {
                    messageDialog = null;
                }
            });
            messageDialog.show(getActivity().getSupportFragmentManager(), "messageDialog");
        }
    }

    @Override
    public void unlockAddNewMeasuringButton() {
        canAddNewBPMeasuring = true;
    }

    /**
     * Changes the given calendar in place and returns it. Only time fields change: the hour comes
     * from the whole part and the minute from the fraction, so 7.5 gives 07:30 and 7.25 gives
     * 07:15.
     */
    private Calendar calcCalenderFromUserDayTime(Calendar toCalculateCalendar, float userDayTime) {
        toCalculateCalendar.set(Calendar.MILLISECOND, 0);
        toCalculateCalendar.set(Calendar.SECOND, 0);
        toCalculateCalendar.set(Calendar.HOUR_OF_DAY, (int) userDayTime);
        toCalculateCalendar.set(Calendar.MINUTE, (int) ((userDayTime - (int) userDayTime) * 60));

        return toCalculateCalendar;
    }

    /**
     * Compares calendar days by formatting both times with the same day pattern in the default
     * time zone, so two times on the same day match whatever their hours.
     */
    private void calculateVisibilityButtonTanometr(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        if (format.format(timeMillis).equals(format.format(new Date())))
            fabSpeedDial.setVisibilityMenuItem(R.id.action_tonometr, true);
        else fabSpeedDial.setVisibilityMenuItem(R.id.action_tonometr, false);
    }


    private void initDateChanger() {

        dateChanger.setOnTouchListener(new DateChanger.OnDateChangeListener() {
            @Override
            public void onDateChosen(Calendar cal) {
                // Each date pick logs the day offset, stores the offset in the repository, updates
                // the tonometer entry, then moves the picked calendar to the user's day start and
                // loads that day.
                int dayOffset = DateUtils.getOffsetFromCurrentInDays28(cal.getTimeInMillis());
                ValsarexAnalytics.Companion.send(EventAnalytics.CHANGE_DATE_PRESSURE, EventKeys.VALUE, dayOffset + "");
                DI.getInstance().componentManager().appComponent().getOffsetRepository().setOffsetByTimeStump(cal.getTimeInMillis());
                calculateVisibilityButtonTanometr(cal.getTimeInMillis());
                cal.set(Calendar.MILLISECOND, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.HOUR_OF_DAY, (int) DAY_TIME_HOUR);
                cal.set(Calendar.MINUTE, (int) ((DAY_TIME_HOUR - (int) DAY_TIME_HOUR) * 60));
                presenter.loadData(cal.getTimeInMillis());
            }
        });
    }

    private void initViews(View v) {
        dateChanger = (DateChanger) v.findViewById(R.id.bpDateChanger);
        recyclerView = (RecyclerView) v.findViewById(R.id.bpRecyclerView);
        coordinatorLayout = (CoordinatorLayout) v.findViewById(R.id.bpCoordinatorLayout);
        fabSpeedDial = (FabSpeedDial) v.findViewById(R.id.fabBloodPressure);
        fabSpeedDial.setMenuListener(new SimpleMenuListenerAdapter() {
            @Override
            public boolean onMenuItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_tonometr:
                        ValsarexAnalytics.Companion.send(EventAnalytics.TAP_ADD_PRESSURE, EventKeys.TYPE, "tonometer");
                        presenter.showBloodPressureAutoFrg();
                        Timber.tag(TAG).d("onMenuItemSelected:  tanomete");
                        break;
                    case R.id.action_manual:
                        // Manual add works only while unlocked. It keeps the chosen date but sets
                        // the hour and minute to now, so the 8th picked at 14:37 gives the 8th at
                        // 14:37, and writes this back to the DateChanger for showDetailFrg to
                        // read.
                        if (canAddNewBPMeasuring) {
                            ValsarexAnalytics.Companion.send(EventAnalytics.TAP_ADD_PRESSURE, EventKeys.TYPE, "manual");
                            Calendar cal = dateChanger.getCalendarClone();
                            Calendar now = Calendar.getInstance();

                            cal.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
                            cal.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
                            dateChanger.changeDate(cal);

                            calculateVisibilityButtonTanometr(cal.getTimeInMillis());
                            presenter.showDetailFrg();
                        }
                        Timber.tag(TAG).d("onMenuItemSelected: manual");
                        break;
                }
                // Returns false for every entry, after the selected action has run.
                return false;
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.blood_pressure_swipe_to_refresh);
        // The pull gesture is off, so the layout serves only as a progress spinner.
        mSwipeRefreshLayout.setEnabled(false);
        // Set the color scheme of the SwipeRefreshLayout by providing 4 color resource ids
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void refreshChartInAdapter() {
        // Picks the chart among the currently attached child views by its holder type, not by
        // adapter position. Nothing is redrawn when no chart holder is attached.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            if (holder instanceof BloodPressureAdapter.BpChartVH) {
                ((BloodPressureAdapter.BpChartVH) holder).drawChart(adapter.getPressureModelList());
            }
        }
    }

    private void setupRecyclerView() {
        // presenter.showDialog runs before the position is stored. If the presenter calls
        // showDialog right away, lastClickedItem is set first and lastClickedItemPosition just
        // after.
        adapter = new BloodPressureAdapter((v, position) -> {
            presenter.showDialog(position);
            lastClickedItemPosition = position;
        }, getContext(), detailedCVModel -> {
            // A null chart model from the adapter is replaced with a new empty one. Both branches
            // date the model to the selected day so sharing has a date.
            bloodPressureDetailedCVModel = detailedCVModel;
            if (bloodPressureDetailedCVModel == null) {
                bloodPressureDetailedCVModel = new BloodPressureCVModel();
                bloodPressureDetailedCVModel.setDateTime(dateChanger.getCalendarClone().getTimeInMillis());
            } else {
                bloodPressureDetailedCVModel.setDateTime(dateChanger.getCalendarClone().getTimeInMillis());
            }
        });
        // Day and night systolic and diastolic bands, passed in this fixed order.
        adapter.setPressureLimitsLines(
                DAY_SYST_LIMIT_LOW, // line systolic day low
                DAY_SYST_LIMIT_HIGH, // line systolic day high
                DAY_DIAST_LIMIT_LOW, // line diastolic day low
                DAY_DIAST_LIMIT_HIGH, // line diastolic day high
                NIGHT_SYST_LIMIT_LOW, // line systolic night low
                NIGHT_SYST_LIMIT_HIGH, // line systolic night high
                NIGHT_DIAST_LIMIT_LOW, // line diastolic night low
                NIGHT_DIAST_LIMIT_HIGH); // line diastolic night high
        // Lets the adapter split readings into day and night by the user's own day start and end
        // hours.
        adapter.setDayNightHours(DAY_TIME_HOUR, NIGHT_TIME_HOUR);
        // Only range-change notifications trigger a chart redraw through refreshChartInAdapter.
        recyclerVieAdapterObserverForChartRedraw = new RecyclerView.AdapterDataObserver() {

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                refreshChartInAdapter();
                super.onItemRangeChanged(positionStart, itemCount);
            }
        };
        adapter.registerAdapterDataObserver(recyclerVieAdapterObserverForChartRedraw);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }
}
