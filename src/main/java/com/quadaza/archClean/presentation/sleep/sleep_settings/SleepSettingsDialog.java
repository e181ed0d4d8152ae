/*
 * Full-screen settings dialog for sleep, where the user picks clock or percent units and toggles
 * automatic sleep mode, with both choices stored in Prefs flags. A SleepSettingsPresenter, created
 * on first view creation and attached with this dialog as its view, pushes the sleep schedule to
 * the bracelet. It also drives the swipe-refresh spinner and the warning frame through the
 * ISleepSettings methods. A sync runs at open whenever AUTOMATIC_SLEEP_MODE_UPDATED is false, and
 * again on pull-to-refresh or when auto mode is switched on. Back presses from the hardware key or
 * the toolbar pass through the OnboardingSaveliyView before the dialog may close.
 */
package com.quadaza.archClean.presentation.sleep.sleep_settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.example.onboarding.saveliy_view.OnboardingSaveliyView;
import com.example.onboarding.saveliy_view.OnboardingSaveliyViewOwner;
import com.example.onboarding.saveliy_view.SaveliyViewForDialog;
import com.quadaza.ControlAccessHelper;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

public class SleepSettingsDialog extends DialogFragment implements ISleepSettings, OnboardingSaveliyViewOwner {

    public static final String SLEEP_SETTINGS_DIALOG_TAG = "SleepSettingsDialog";
    private CheckBox checkBoxUnitClock;
    private CheckBox checkBoxUnitPercent;
    private View containerUnitClock;
    private View containerUnitPercent;
    private FrameLayout frameWarning;
    /**
     * Optional listener told through doButtonClick2 after each unit selection; while null, no one
     * is told.
     */
    IDialogFragment mIDialogFragment;
    private SwipeRefreshLayout mSwipeContainer;
    private CheckBox switchAutoSleepMode;
    SleepSettingsPresenter presenter;
    /**
     * Built at construction and given the fragment wrapped in a WeakReference as its owner.
     */
    private SaveliyViewForDialog mOnboardingSaveliyView = new SaveliyViewForDialog(new WeakReference<>(this));

    public static SleepSettingsDialog newInstance() {
        return new SleepSettingsDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is made only once and kept when the view is recreated; it is detached in
        // onDestroyView and attached again below.
        if (presenter == null) {
            presenter = new SleepSettingsPresenter();
        }
        View view = inflater.inflate(R.layout.sleep_settings_dialog, container, false);

        initToolbar(view);
        initViews(view);
        presenter.attachView(this);

        // A false flag means the bracelet has not confirmed the current schedule, so opening the
        // dialog retries the sync; the presenter sets the flag true only after a successful send.
        if (!Prefs.AUTOMATIC_SLEEP_MODE_UPDATED.getBool()) {
            presenter.syncSleepMode();
        }

        return view;
    }

    @Override
    public void onStart() {
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        super.onStart();
        mOnboardingSaveliyView.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void hideProgressBar() {
        mSwipeContainer.setRefreshing(false);
    }

    @Override
    public void hideWarning() {
        frameWarning.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses go to the exit dialog while getShouldContinue is true; only when it is
        // false does the dialog close normally.
        Dialog dialog = new Dialog(getContext(), com.example.onboarding.R.style.MatchActivityDialog) {
            @Override
            public void onBackPressed() {
                if (mOnboardingSaveliyView.getShouldContinue()) {
                    mOnboardingSaveliyView.showExitDialog();
                } else {
                    super.onBackPressed();
                }
            }
        };
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    /**
     * Keeps the two checkboxes exclusive, with exactly one checked, and stores the choice. Because
     * initViews calls this with the stored value, doButtonClick2 also fires each time the view is
     * built, not just on user clicks.
     */
    public void selectTypeUnit(boolean isPercent) {

        checkBoxUnitClock.setChecked(!isPercent);
        checkBoxUnitPercent.setChecked(isPercent);

        Prefs.TYPE_SHOW_SLEEP_UNIT_IS_PERCENT.set(isPercent);

        if (mIDialogFragment != null) {
            mIDialogFragment.doButtonClick2();
        }

    }

    public void setIDialogFragment(IDialogFragment mIDialogFragment) {
        this.mIDialogFragment = mIDialogFragment;
    }

    @Override
    public void showProgressBar() {
        mSwipeContainer.setRefreshing(true);
    }

    @Override
    public void showWarning() {
        frameWarning.setVisibility(View.VISIBLE);
    }

    private void initToolbar(View view) {
        Toolbar toolbar = view.findViewById(com.example.onboarding.R.id.toolbar);
        toolbar.setNavigationIcon(com.example.onboarding.R.drawable.ic_arrow_back_black);
        toolbar.setNavigationOnClickListener((v) -> {
            // Routes through the dialog's onBackPressed instead of dismiss, so the toolbar arrow
            // gets the same exit check as the hardware back key.
            getDialog().onBackPressed();
        });
        toolbar.setTitle(R.string.sleep_settings_toolbar_title);
    }

    private void initViews(View view) {
        mSwipeContainer = view.findViewById(R.id.mSwipeContainer);

        switchAutoSleepMode = view.findViewById(R.id.sleep_settings_dialog_auto_sleep_switch);
        frameWarning = view.findViewById(R.id.frameWarning);
        checkBoxUnitClock = view.findViewById(R.id.sleep_settings_dialog_check_box_unit_clock);
        checkBoxUnitPercent = view.findViewById(R.id.sleep_settings_dialog_check_box_unit_percent);
        containerUnitClock = view.findViewById(R.id.sleep_settings_dialog_container_unit_clock);
        containerUnitPercent = view.findViewById(R.id.sleep_settings_dialog_container_unit_percent);

        boolean typePercentUnit = Prefs.TYPE_SHOW_SLEEP_UNIT_IS_PERCENT.getBool();
        selectTypeUnit(typePercentUnit);

        containerUnitPercent.setOnClickListener((v) -> selectTypeUnit(true));
        containerUnitClock.setOnClickListener((v) -> selectTypeUnit(false));
        mSwipeContainer.setOnRefreshListener(()->presenter.syncSleepMode());

        switchAutoSleepMode.setChecked(Prefs.AUTOMATIC_SLEEP_MODE.getBool());
        // Turning auto mode on clears the updated flag before syncing, so if the send fails, the
        // next opening of the dialog retries it; turning it off only saves the flag and calls
        // updateTimeChanged.
        switchAutoSleepMode.setOnClickListener(v -> {
            boolean checked = ((CheckBox) v).isChecked();
            Prefs.AUTOMATIC_SLEEP_MODE.set(checked);
            presenter.updateTimeChanged();
            if (checked) {
                Prefs.AUTOMATIC_SLEEP_MODE_UPDATED.set(false);
                presenter.syncSleepMode();
            }
        });

        LinearLayout autoSleepContainer = view.findViewById(R.id.sleep_settings_dialog_container_auto);

        // With the AUTO_SLEEP component disabled, the auto section is hidden and pull-to-refresh
        // is stopped and disabled, so no sync can start from a swipe.
        if (!ControlAccessHelper.checkIfComponentEnabled("AUTO_SLEEP")) {
            autoSleepContainer.setVisibility(View.GONE);
            mSwipeContainer.setRefreshing(false);
            mSwipeContainer.setEnabled(false);
        }else{
            autoSleepContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @NotNull
    public OnboardingSaveliyView getOnboardingSaveliyView() {
        return mOnboardingSaveliyView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // When getNeedSetResult is true, the current getShouldContinue value is handed back as the
        // result before the normal dismiss runs.
        if (mOnboardingSaveliyView.getNeedSetResult()) {
            mOnboardingSaveliyView.setShouldContinueResult(mOnboardingSaveliyView.getShouldContinue());
        }
        super.onDismiss(dialog);
    }
}
