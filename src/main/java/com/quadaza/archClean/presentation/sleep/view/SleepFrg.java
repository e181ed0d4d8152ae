/*
 * Shows one day's sleep summary from a bracelet and lets the user switch the bracelet's sleep
 * mode, acting as the view half of a presenter pair. onCreateView injects dependencies, binds the
 * views, restores the selected day from the offset repository, attaches the presenter, then asks
 * it to check the bracelet mode and load that day's sleep. The presenter answers through the
 * ISleepFrgView methods, which fill the labels, progress bar and interval list, swap the button
 * icon, and show toasts or the refresh spinner. A date change, the menu's refresh action and a
 * changed unit setting all reload through getSleepForDay with the day held by the DateChanger.
 */
package com.quadaza.archClean.presentation.sleep.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.quadaza.ControlAccessHelper;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.sleep.SleepModule;
import com.quadaza.archClean.presentation.sleep.adapters.SleepRecyclerViewAdapter;
import com.quadaza.archClean.presentation.sleep.presenter.ISleepFrgPresenter;
import com.quadaza.archClean.presentation.sleep.sleep_help.SleepHelpDialog;
import com.quadaza.archClean.presentation.sleep.sleep_settings.SleepSettingsDialog;
import com.quadaza.archClean.presentation.sleep.utils.SleepFormatter;
import com.quadaza.archClean.presentation.sleep.viewmodels.SleepFrgViewModel2;
import com.quadaza.valsarex.onetrakshare.ShareActivity;
import com.quadaza.valsarex.onetrakshare.customViews.sleep.SleepCVModel;
import com.quadaza.ui.dialog.AutoSleepModeInfoDlg;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dateChanger.DateChanger;
import com.obletix.dialog.IDialogFragment;
import com.obletix.pulse.widgets.ProgressHorizontalWidget;
import com.evvirel.irepository.offset_date.IOfssetRepository;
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

import javax.inject.Inject;

public class SleepFrg extends Fragment implements ISleepFrgView, View.OnClickListener, DateChanger.OnDateChangeListener {

    public static final String FRAGMENT_TAG = "StepsFrg";
    private CustomTextView customTextViewSleepCount;
    private CustomTextView customTextViewSleepCountGoals;
    private CustomTextView customTextViewSleepEffectiveInPercentage;
    private DateChanger dateChanger;
    private ProgressHorizontalWidget progressHorizontalWidgetSleep;
    private RecyclerView recyclerViewSleep;
    private FloatingActionButton floatingActionButtonEnableOrDisableSleepMode;
    private CustomTextView customTextViewDeepSleepInPercentage;
    private CustomTextView customTextViewLightSleepInPercentage;
    private CustomTextView customTextViewActive;
    /**
     * Rebuilt on every showDataFromChangedDate and handed to the share screen from the menu; it
     * stays null until the first day's data has been shown.
     */
    private SleepCVModel mSleepCVModel;

    /**
     * Unit setting that was in force when the labels were last filled. It is null before the first
     * fill, which lets invalidateDataIfNeed skip reloading until data has been shown once.
     */
    private Boolean typeShowSleepUnitIsPercent;

    private ImageView ivStar;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Inject
    IOfssetRepository iOfssetRepository;

    @Inject
    ISleepFrgPresenter sleepFrgPresenter;

    @Inject
    IRouter mRouter;

    /**
     * Auto sleep mode info dialog that is currently open, or null. The dialog's dismiss callback
     * clears it, so a later tap can show the dialog again.
     */
    AutoSleepModeInfoDlg dialog;

    public static SleepFrg newInstance() {
        return new SleepFrg();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must come first, because the repository and presenter used below are only
        // filled in by this call.
        DI.getInstance().componentManager().appComponent()
                .plus(new SleepModule()).inject(this);

        Calendar selectedDay = null;
        View root = inflater.inflate(R.layout.sleep_fragment, container, false);
        initViews(root);
        initRecyclerView(root);

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);

        // The day chosen earlier is read back from the shared offset repository, which
        // onDateChosen writes to, and the date picker is set to it.
        selectedDay = iOfssetRepository.getCalendarByOffset();
        dateChanger.changeDate(selectedDay);

        // The view is attached before any presenter request so that results can be delivered back
        // to this fragment.
        sleepFrgPresenter.attachView(this);

        sleepFrgPresenter.initBraceletSleepBleManager();
        sleepFrgPresenter.checkBraceletMode();

        // The selected day's sleep is requested by its time in milliseconds; the result arrives in
        // showDataFromChangedDate.
        sleepFrgPresenter.getSleepForDay(selectedDay.getTimeInMillis());


        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter keeps this view until the fragment itself is destroyed.
        sleepFrgPresenter.detachView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sleep_fragment_enable_or_disable_bracelet_sleep_mode) {
            // The info dialog appears only when automatic sleep mode was on, the user still wants
            // the notice and the AUTO_SLEEP component is enabled. Whatever the outcome, the tap
            // then clears automatic mode before the presenter is asked to switch the bracelet, so
            // a manual tap always leaves automatic mode off.
            if (Prefs.AUTOMATIC_SLEEP_MODE.getBool() && Prefs.NEED_SHOW_AutoSleepModeInfoDlg.getBool() && ControlAccessHelper.checkIfComponentEnabled("AUTO_SLEEP")) {
                showDisableAutoSleepModeDialog();
            }
            ValsarexAnalytics.Companion.send(EventAnalytics.TAP_SLEEP_MODE_SLEEP_MON);
            Prefs.AUTOMATIC_SLEEP_MODE.set(false);
            sleepFrgPresenter.checkBraceletModeAndSendActiveOrInactiveCommand();

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.sleep_menu, menu);
        MenuItem item = menu.findItem(R.id.sleep_menu_go_to_statistic);
        // The statistics entry is hidden unless the DETAILED_STATS component is enabled.
        item.setVisible(ControlAccessHelper.checkIfComponentEnabled("DETAILED_STATS"));
    }

    @Override
    public void onDateChosen(Calendar calendar) {
        // Loads the new day first, then records the change, stores the day as the shared offset
        // and, for days after today's midnight, rechecks the bracelet mode.
        sleepFrgPresenter.getSleepForDay(calendar.getTimeInMillis());

        // calendarCurr is cut down to midnight today. For example, if the chosen calendar reads
        // 09:00 today, it is after midnight and triggers the mode check, while any time on an
        // earlier day does not.
        Calendar calendarCurr = Calendar.getInstance();
        calendarCurr.set(Calendar.HOUR_OF_DAY, 0);
        calendarCurr.set(Calendar.SECOND, 0);
        calendarCurr.set(Calendar.MINUTE, 0);
        calendarCurr.set(Calendar.MILLISECOND, 0);
        // The analytics value is the day offset from today as computed by DateUtils, sent as a
        // string.
        int offset = DateUtils.getOffsetFromCurrentInDays28(calendar.getTimeInMillis());
        ValsarexAnalytics.Companion.send(EventAnalytics.CHANGE_DATE_SLEEP_MON, EventKeys.VALUE, offset + "");
        // Persisting the choice lets onCreateView restore this day the next time the fragment's
        // view is created.
        iOfssetRepository.setOffsetByTimeStump(calendar.getTimeInMillis());
        if (calendar.getTime().after(calendarCurr.getTime())) {
            sleepFrgPresenter.checkBraceletMode();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sleep_menu_open_help:
                openHelp();
                return true;
            case R.id.sleep_menu_settings:
                openSleepSettings();
                return true;
            case R.id.sleep_menu_go_to_statistic:
                // Routes to the detailed statistics screen opened on the sleep category.
                mRouter.handle(getActivity(), new DetailedStatisticModule(StatisticCategoryTag.SLEEP));
                return true;
            case R.id.refresh_action:
                // Refresh reloads whatever day the DateChanger currently shows.
                sleepFrgPresenter.getSleepForDay(dateChanger.getCalendarClone().getTimeInMillis());
                return true;
            case R.id.sleep_share:
                // Shares the model built by the most recent showDataFromChangedDate.
                ShareActivity.Companion.activityStart(getActivity(), mSleepCVModel);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showDataFromChangedDate(SleepFrgViewModel2 model) {

        // The share model is rebuilt first so that it matches the values about to be shown.
        createSleepCVModel(model);

        customTextViewSleepCount.setText(SleepFormatter.getFormattedTimeFromMinuteCount(model.getTotalSleepCountInMinute()));
        customTextViewSleepCountGoals.setText(SleepFormatter.getFormattedTimeFromMinuteCount(model.getGoalSleepCountInMinute()));
        customTextViewSleepEffectiveInPercentage.setText(SleepFormatter.getFormattedPercentage(model.getSleepEffectivePercentage()));

        // The unit setting is read on every fill and kept in the field, so invalidateDataIfNeed
        // can tell when it changes later.
        typeShowSleepUnitIsPercent = Prefs.TYPE_SHOW_SLEEP_UNIT_IS_PERCENT.getBool();
        if (typeShowSleepUnitIsPercent) {
            customTextViewDeepSleepInPercentage.setText(SleepFormatter.getFormattedPercentage(model.getTotalDeepSleepPercentage()));
            customTextViewLightSleepInPercentage.setText(SleepFormatter.getFormattedPercentage(model.getTotalLightSleepPercentage()));
            customTextViewActive.setText(SleepFormatter.getFormattedPercentage(model.getTotalActivePercentage()));

        } else {
            // In minute mode the same three phases are shown as durations instead of shares.
            customTextViewDeepSleepInPercentage.setText(SleepFormatter.getFormattedTimeFromMinuteCount(model.getTotalDeepSleepInMinute()));
            customTextViewLightSleepInPercentage.setText(SleepFormatter.getFormattedTimeFromMinuteCount(model.getTotalLightSleepInMinute()));
            customTextViewActive.setText(SleepFormatter.getFormattedTimeFromMinuteCount(model.getTotalActiveInMinute()));
        }
        // Float division gives the fraction of the goal reached; for example, 420 of 480 minutes
        // gives 0.875. The star appears from 1.0 upward, that is, once the goal is met or passed.
        float percent = model.getTotalSleepCountInMinute() / (float) model.getGoalSleepCountInMinute();
        progressHorizontalWidgetSleep.setPercent(percent);

        if (percent >= 1) {
            ivStar.setVisibility(View.VISIBLE);
        } else {
            ivStar.setVisibility(View.GONE);
        }

        // A new adapter is set on every fill, so a sleep-regime flag set on the previous adapter
        // is not carried over.
        SleepRecyclerViewAdapter adapter = new SleepRecyclerViewAdapter(model.getListOfSleepGraph());
        recyclerViewSleep.setAdapter(adapter);
    }

    @Override
    public void showError(String errorText) {
        Toast.makeText(getContext(), "Ошибка подключения к браслету.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSleepModeActive() {
        // The button icon always changes, but the list adapter gets its sleep-regime flag and a
        // redraw only when the selected day is after today's midnight and data has already been
        // shown; other days keep their look.
        floatingActionButtonEnableOrDisableSleepMode.setImageDrawable(ContextCompat.getDrawable(getContext(), com.example.onboarding.R.drawable.ic_sleep_fab));
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
        currentCalendar.set(Calendar.SECOND, 0);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.MILLISECOND, 0);

        Calendar currentSelectedCalendar = dateChanger.getCalendarClone();
        if (currentSelectedCalendar.getTime().after(currentCalendar.getTime()) && recyclerViewSleep.getAdapter()!= null) {
            SleepRecyclerViewAdapter sleepRecyclerViewAdapter = ((SleepRecyclerViewAdapter) recyclerViewSleep.getAdapter());
            sleepRecyclerViewAdapter.setSleepRegimeEnabled(true);
            sleepRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSleepModeInactive() {
        // Mirrors showSleepModeActive with the activity icon and the flag cleared.
        floatingActionButtonEnableOrDisableSleepMode.setImageDrawable(ContextCompat.getDrawable(getContext(), com.example.onboarding.R.drawable.ic_activity_fab));
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
        currentCalendar.set(Calendar.SECOND, 0);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.MILLISECOND, 0);

        Calendar currentSelectedCalendar = dateChanger.getCalendarClone();
        if (currentSelectedCalendar.getTime().after(currentCalendar.getTime()) && recyclerViewSleep.getAdapter()!= null) {
            SleepRecyclerViewAdapter sleepRecyclerViewAdapter = ((SleepRecyclerViewAdapter) recyclerViewSleep.getAdapter());
            sleepRecyclerViewAdapter.setSleepRegimeEnabled(false);
            sleepRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showToastWithModeStatus(boolean modeStatus) {
        // true gives the fixed message for sleep mode switched on, false the one for switched off.
        if (modeStatus) {
            Toast.makeText(getContext(), "Браслет переведен в режим сна.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "Режим сна был отключен.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void startRefresh() {
        // The isRefreshing checks make repeated start or stop calls no-ops.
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

    /**
     * Formats a minute count as hours:minutes, padding each part to at least two digits. For
     * example, 425 gives 07:05 and 1500 gives 25:00, since hours are not wrapped at 24.
     */
    public String timeFormatter(int minutes) {
        StringBuilder builder = new StringBuilder();
        int hoursCount = minutes / 60;
        builder
                .append(hoursCount > 9 ? "" : "0")
                .append(hoursCount)
                .append(":");
        int minutesCount = minutes % 60;
        builder
                .append(minutesCount > 9 ? "" : "0")
                .append(minutesCount);
        return builder.toString();
    }

    /**
     * Formats an epoch-millisecond time as hh:mm in the default time zone. The hh pattern uses the
     * 12-hour clock, so 13:05 and 01:05 both print as 01:05.
     */
    public String timeFormatter(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm");
        return simpleDateFormat.format(time);
    }

    /**
     * Fills up to three "start - end" interval strings from the graph list. When the list is empty
     * or holds four or more entries, all three stay empty, so the share card lists intervals only
     * for one to three sleep periods.
     */
    private void createSleepCVModel(SleepFrgViewModel2 model) {
        String interval0 = "";
        String interval1 = "";
        String interval2 = "";
        if (model.getListOfSleepGraph().size() > 0 && model.getListOfSleepGraph().size() < 4) {
            interval0 += timeFormatter(model.getListOfSleepGraph().get(0).getStartTime()) + " - " + timeFormatter(model.getListOfSleepGraph().get(0).getEndTime());
            if (model.getListOfSleepGraph().size() > 1) {
                interval1 += timeFormatter(model.getListOfSleepGraph().get(1).getStartTime()) + " - " + timeFormatter(model.getListOfSleepGraph().get(1).getEndTime());
                if (model.getListOfSleepGraph().size() > 2) {
                    interval2 += timeFormatter(model.getListOfSleepGraph().get(2).getStartTime()) + " - " + timeFormatter(model.getListOfSleepGraph().get(2).getEndTime());
                }
            }

        }

        // Stamped with the day shown in the DateChanger, not with the time the data was fetched.
        mSleepCVModel = new SleepCVModel(
                dateChanger.getCalendarClone().getTimeInMillis(),
                timeFormatter(model.getTotalSleepCountInMinute()),
                interval0,
                interval1,
                interval2,
                model.getSleepEffectivePercentage(),
                model.getTotalDeepSleepPercentage(),
                model.getTotalLightSleepPercentage(),
                model.getTotalActivePercentage()
        );
    }

    private void initRecyclerView(View root) {
        recyclerViewSleep = (RecyclerView) root.findViewById(R.id.sleep_fragment_recycler_view);
        recyclerViewSleep.setHasFixedSize(true);
        recyclerViewSleep.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list does not take part in a parent's nested scroll.
        recyclerViewSleep.setNestedScrollingEnabled(false);
    }

    private void initViews(View root) {
        customTextViewSleepCount = (CustomTextView) root.findViewById(R.id.sleep_fragment_text_view_sleep_count);
        customTextViewSleepCountGoals = (CustomTextView) root.findViewById(R.id.sleep_fragment_text_view_sleep_count_goals);
        customTextViewSleepEffectiveInPercentage = (CustomTextView) root.findViewById(R.id.sleep_fragment_text_view_sleep_effective_percentage);
        customTextViewDeepSleepInPercentage = (CustomTextView) root.findViewById(R.id.sleep_fragment_deep_sleep_percentage);
        customTextViewLightSleepInPercentage = (CustomTextView) root.findViewById(R.id.sleep_fragment_light_sleep_percentage);
        ivStar = (ImageView) root.findViewById(R.id.view_my_track_frame_for_card_image_ic_star);

        customTextViewActive = (CustomTextView) root.findViewById(R.id.sleep_fragment_active_percentage);
        floatingActionButtonEnableOrDisableSleepMode = (FloatingActionButton) root.findViewById(R.id.sleep_fragment_enable_or_disable_bracelet_sleep_mode);
        floatingActionButtonEnableOrDisableSleepMode.setOnClickListener(this);


        dateChanger = (DateChanger) root.findViewById(R.id.sleep_fragment_date_changer);
        // The fragment is passed in as the listener, and picked dates arrive in onDateChosen.
        dateChanger.setOnTouchListener(this);

        progressHorizontalWidgetSleep = (ProgressHorizontalWidget) root.findViewById(R.id.sleep_fragment_progress_horizontal_widget_sleep);
        mSwipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_detailed_statistics);
        // The swipe gesture is disabled, so the spinner is driven only by startRefresh and
        // stopRefresh.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * Reloads the shown day only when the unit setting differs from the one used at the last fill.
     * For example, a stored false against a current true triggers getSleepForDay, while a null
     * stored value (nothing shown yet) or an unchanged one does nothing.
     */
    private void invalidateDataIfNeed() {
        boolean typeShowSleepUnitIsPercent = Prefs.TYPE_SHOW_SLEEP_UNIT_IS_PERCENT.getBool();
        if (this.typeShowSleepUnitIsPercent != null
                && typeShowSleepUnitIsPercent != this.typeShowSleepUnitIsPercent
                && sleepFrgPresenter != null && dateChanger != null) {
            long dateToGet = dateChanger.getCalendarClone().getTimeInMillis();
            sleepFrgPresenter.getSleepForDay(dateToGet);
        }
    }

    private void openHelp() {
        // Checking the tag first keeps a second tap from stacking another copy of the dialog.
        Fragment prev = getChildFragmentManager().findFragmentByTag("SleepHelpDialog");
        if (prev == null) {
            SleepHelpDialog sleepHelpDialog = SleepHelpDialog.newInstance();
            sleepHelpDialog.show(getChildFragmentManager(), "SleepHelpDialog");
        }
    }

    private void openSleepSettings() {
        Fragment prev = getChildFragmentManager().findFragmentByTag("SleepSettingsDialog");
        if (prev == null) {
            SleepSettingsDialog sleepSettingsDialog = SleepSettingsDialog.newInstance();
            // Only the second button does anything here: it rechecks the unit setting, which the
            // user may just have changed.
            sleepSettingsDialog.setIDialogFragment(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object obj) {

                }

                @Override
                public void doButtonClick2() {
                    invalidateDataIfNeed();
                }

                @Override
                public void doByDismissed() {

                }
            });
            sleepSettingsDialog.show(getChildFragmentManager(), "SleepSettingsDialog");
        }
    }

    private void showDisableAutoSleepModeDialog() {
        // The field also guards against showing the dialog twice. The dialog goes on the
        // activity's fragment manager, not the child one.
        if (dialog == null) {
            dialog = new AutoSleepModeInfoDlg();
            dialog.setCallback(new IDialogFragment() {
                @Override
                public void doByDismissed() {
                    dialog = null;
                }

                @Override
                public void doButtonClick1(Object o) {

                }

                @Override
                public void doButtonClick2() {

                }
            });
            dialog.show(getActivity().getSupportFragmentManager(), "dialog_tag");
        }
    }

}
