/*
 * Statistics menu with three cards for the daily, detailed and global reports. initView greys out
 * or disables cards according to the bracelet behavior id and component flags from
 * ControlAccessHelper, then makes this fragment the click listener for all three. A tap sends an
 * analytics event and calls StatisticsPresenter, which calls back into the open methods of
 * IStatisticsView. Those methods start an activity, pass a module to the router, or show a mock
 * dialog. The router and presenter attachment are set up in onViewCreated, and the presenter is
 * detached in onDestroyView.
 */
package com.quadaza.presentationLayer.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadaza.ControlAccessHelper;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.presentation.announcements.router.ModuleTag;
import com.quadaza.archClean.presentation.scalesMockScreens.router.MockDialogCreator;
import com.quadaza.archClean.presentation.statistics.daily_statistics.views.DailyStatisticsActivity;
import com.quadaza.controllers.GlobalOperationsCtrl;
import com.quadaza.presentationLayer.statistics.global.GlobalStatisticsActivity;
import com.valsarex.onetrakstatistics.new_detailed.activity.DetailedStatisticsActivity1;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakrouter.DetailedStatisticModule;
import com.test.i_larin.onetrakrouter.IRouter;
import com.test.i_larin.onetrakrouter.StatisticCategoryTag;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import timber.log.Timber;

public class StatisticsFrg extends Fragment implements IStatisticsView, View.OnClickListener {
    private static final String TAG = "StatisticsFrg";
    /**
     * Created once and only re-attached when a new view appears, so the same presenter serves
     * every view this fragment builds.
     */
    private StatisticsPresenter presenter;

    /**
     * Assigned in onViewCreated, so it is null before the first view exists. openDetailedStatistic
     * depends on it being set.
     */
    private IRouter router;

    public StatisticsFrg() {
        // Required empty public constructor
    }

    public static Fragment newInstance() {
        return new StatisticsFrg();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        router = DI.getInstance().componentManager().appComponent().getRouter();
        if (presenter == null) {
            presenter = new StatisticsPresenter();
        }
        // Attached after the view exists, so the presenter's callbacks reach this fragment while
        // the cards are on screen.
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Paired with attachView in onViewCreated. The presenter instance itself is kept for
            // the next view.
            presenter.detachView();
        }
    }

    @Override
    public void onClick(View v) {
        // Runs only for enabled cards: a card that initView disables still has this listener, but
        // a disabled view does not fire clicks.
        switch (v.getId()) {
            case R.id.detailed_statistics:
                ValsarexAnalytics.Companion.send(EventAnalytics.TAP_STAT_DETAIL_STATISTIC);
                presenter.tryOpenDetailedStatistic();
                break;

            case R.id.daily_statistics:
                ValsarexAnalytics.Companion.send(EventAnalytics.TAP_STAT_DAY_STATISTIC);
                presenter.tryOpenDailyReportStatistic();
                break;

            case R.id.global_statistics:
                ValsarexAnalytics.Companion.send(EventAnalytics.TAP_STAT_GLOBAL_STATISTIC);
                presenter.tryOpenGlobalReportStatistic();
                break;
        }
    }

    @Override
    public void openDailyReportStatistic() {
        // Three outcomes. With DAILY_STATS on, the daily activity opens. Otherwise a scale or
        // tonometer device without the bracelet flag gets a mock dialog for DAILY_STAT, and any
        // other case does nothing. Example: DAILY_STATS off, IS_SCALE_DEVICE on and
        // IS_BRASLET_DEVICE off show the mock dialog.
        if (ControlAccessHelper.checkIfComponentEnabled("DAILY_STATS")) {
            FragmentActivity activity = getActivity();
            // getActivity() is null once the fragment is detached, so a late call starts nothing.
            if (activity != null) {
                Intent dayRepIntent = new Intent(activity, DailyStatisticsActivity.class);
                ActivityCompat.startActivity(activity, dayRepIntent, null);
            }
        } else if (ControlAccessHelper.checkIfComponentEnabled("IS_SCALE_DEVICE") || ControlAccessHelper.checkIfComponentEnabled("IS_TONOMETR_DEVICE")) {
            if (!ControlAccessHelper.checkIfComponentEnabled("IS_BRASLET_DEVICE")) {
                Timber.tag("StatisticsFrg ").i("openDailyReportStatistic: DAILY_STAT");
                new MockDialogCreator(getActivity()).showDialog(ModuleTag.DAILY_STAT);
            }
        }
    }

    @Override
    public void openDetailedStatistic() {
        if (getActivity() != null) {

            // The bracelet flag wins even if the scale or tonometer flags are also set. Only a
            // scale or tonometer device without the bracelet flag opens WEIGHT, and every other
            // case opens STEPS.
            if (ControlAccessHelper.checkIfComponentEnabled("IS_BRASLET_DEVICE")) {
                router.handle(getActivity(), new DetailedStatisticModule(StatisticCategoryTag.STEPS));

            } else if (ControlAccessHelper.checkIfComponentEnabled("IS_SCALE_DEVICE") || ControlAccessHelper.checkIfComponentEnabled("IS_TONOMETR_DEVICE")) {
                router.handle(getActivity(), new DetailedStatisticModule(StatisticCategoryTag.WEIGHT));

            } else {
                router.handle(getActivity(), new DetailedStatisticModule(StatisticCategoryTag.STEPS));
            }
        }
    }

    @Override
    public void openGlobalReportStatistic() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent globIntent = new Intent(activity, GlobalStatisticsActivity.class);
            ActivityCompat.startActivity(activity, globIntent, null);
        }
    }

    private void initView(View view) {
        CardView dailyStatistics = view.findViewById(R.id.daily_statistics);
        CardView detailedStatistics = view.findViewById(R.id.detailed_statistics);
        CardView globalStatistics = view.findViewById(R.id.global_statistics);

        // LIFE01 devices are judged only by the scale and tonometer flags. With neither flag, all
        // three cards are greyed and daily and global are disabled. With either flag, only daily
        // is greyed and it stays enabled.
        if (GlobalOperationsCtrl.getBraceletBehaviorId() == BusinessFormul.DeviceBehaviorTypes.LIFE01.getBehaviorId()) {
            Log.d(TAG, "initView: " + "если это Life01");
            if ((!ControlAccessHelper.checkIfComponentEnabled("IS_SCALE_DEVICE")) && (!ControlAccessHelper.checkIfComponentEnabled("IS_TONOMETR_DEVICE"))) {
                dailyStatistics.setEnabled(false);
            }
            dailyStatistics.setCardBackgroundColor(getResources().getColor(com.example.onboarding.R.color.white));
            setTextColorForChild(dailyStatistics, getResources().getColor(com.example.onboarding.R.color.gray2));
            setAlphaForImageViews(dailyStatistics, 0.9f);

            if ((!ControlAccessHelper.checkIfComponentEnabled("IS_SCALE_DEVICE")) && (!ControlAccessHelper.checkIfComponentEnabled("IS_TONOMETR_DEVICE"))) {
                globalStatistics.setEnabled(false);
                detailedStatistics.setCardBackgroundColor(getResources().getColor(com.example.onboarding.R.color.white));
                setTextColorForChild(detailedStatistics, getResources().getColor(com.example.onboarding.R.color.gray2));
                setAlphaForImageViews(detailedStatistics, 0.9f);
            }

            if ((!ControlAccessHelper.checkIfComponentEnabled("IS_SCALE_DEVICE")) && (!ControlAccessHelper.checkIfComponentEnabled("IS_TONOMETR_DEVICE"))) {
                globalStatistics.setEnabled(false);
                globalStatistics.setCardBackgroundColor(getResources().getColor(com.example.onboarding.R.color.white));
                setTextColorForChild(globalStatistics, getResources().getColor(com.example.onboarding.R.color.gray2));
                setAlphaForImageViews(globalStatistics, 0.9f);
            }
        } else {
            Log.d(TAG, "initView: " + "если не Life01");

            Log.d(TAG, "initView: GLOBAL_STATS = " + ControlAccessHelper.checkIfComponentEnabled("GLOBAL_STATS"));
            Log.d(TAG, "initView: DAILY_STATS = " + ControlAccessHelper.checkIfComponentEnabled("DAILY_STATS"));
            Log.d(TAG, "initView: IS_TONOMETR_DEVICE = " + ControlAccessHelper.checkIfComponentEnabled("IS_TONOMETR_DEVICE"));

            // Outside LIFE01, the global card follows GLOBAL_STATS alone, and the detailed card is
            // never changed.
            if (!ControlAccessHelper.checkIfComponentEnabled("GLOBAL_STATS")) {
                globalStatistics.setEnabled(false);
                globalStatistics.setCardBackgroundColor(getResources().getColor(com.example.onboarding.R.color.white));
                setTextColorForChild(globalStatistics, getResources().getColor(com.example.onboarding.R.color.gray2));
                setAlphaForImageViews(globalStatistics, 0.9f);
            }

            // When DAILY_STATS is off, daily is greyed but stays tappable on scale or tonometer
            // devices, so openDailyReportStatistic can show its mock dialog.
            if (!ControlAccessHelper.checkIfComponentEnabled("DAILY_STATS")) {
                //Grey out daily report
                if ((!ControlAccessHelper.checkIfComponentEnabled("IS_SCALE_DEVICE")) && (!ControlAccessHelper.checkIfComponentEnabled("IS_TONOMETR_DEVICE"))) {
                    dailyStatistics.setEnabled(false);
                }
                dailyStatistics.setCardBackgroundColor(getResources().getColor(com.example.onboarding.R.color.white));
                setTextColorForChild(dailyStatistics, getResources().getColor(com.example.onboarding.R.color.gray2));
                setAlphaForImageViews(dailyStatistics, 0.9f);
            }
        }
        // Listeners are set on all three cards whatever their state, and disabled ones simply do
        // not fire.
        dailyStatistics.setOnClickListener(this);
        detailedStatistics.setOnClickListener(this);
        globalStatistics.setOnClickListener(this);
    }

    /**
     * Starts DetailedStatisticsActivity1 through its companion helper with a null second argument,
     * not through the router, and returns true.
     */
    private boolean openDetailedStatisticActivity(View view) {
         DetailedStatisticsActivity1.Companion.activityStart(getContext(), null);
        return true;
    }

    /**
     * Walks the view tree depth-first and sets alpha on every ImageView at any depth. Containers
     * and other views keep their own alpha, and 0.9f leaves icons nearly opaque.
     */
    private void setAlphaForImageViews(ViewGroup viewGroup, float alpha) {
        int childCount = viewGroup.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            if (child != null && child instanceof ImageView) {
                child.setAlpha(alpha);
            } else if (child instanceof ViewGroup) {
                setAlphaForImageViews((ViewGroup) child, alpha);
            }
        }
    }

    /**
     * Same depth-first walk as setAlphaForImageViews, coloring every TextView at any depth.
     * Subclasses such as Button match too, and a nested ViewGroup is searched rather than colored.
     */
    private void setTextColorForChild(ViewGroup viewGroup, int color) {
        int childCount = viewGroup.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            if (child != null && child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            } else if (child instanceof ViewGroup) {
                setTextColorForChild((ViewGroup) child, color);
            }
        }
    }
}
