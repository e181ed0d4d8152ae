/*
 * Hosts the main My Trak screen as the view half of MyTrakPresenter: a fragment whose layout holds
 * a sliding-up panel with a four-column grid of widgets, plus a container that gets a new
 * MyTrakFragment on every onCreateView. onCreateView and onResume attach the presenter and start
 * its checks, the presenter answers through the show and open methods to display dialogs or start
 * activities, and onPause unsubscribes and detaches it. A static instance and the inflated
 * rootView are reused unless Prefs.MY_TRAK_UI_UPDATE is set, which forces a new fragment and a new
 * layout. Several dialogs are kept in nullable fields so that a second request does nothing while
 * one is open, and those fields go back to null from the dialog callbacks or from the methods that
 * leave the screen. Panel slide offsets are passed on to an optional MyTrakEvents listener.
 */
package com.quadaza.presentationLayer.mytrak;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.quadaza.application.shortcuts.ValsarexShortcuts;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.presentation.announcements.router.ModuleTag;
import com.quadaza.archClean.presentation.announcements.router.RouterOfAnnouncements;
import com.quadaza.archClean.presentation.myTrak.MyTrakFragment;
import com.quadaza.archClean.presentation.ota.newOtat.views.NewOtatActivity;
import com.quadaza.archClean.presentation.scalesMockScreens.router.MockDialogCreator;
import com.quadaza.archClean.presentation.searchDevice.SearchDeviceActivity;
import com.quadaza.archClean.utils.WebViewHelper;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.presentationLayer.life_alert.Life01Dialog;
import com.quadaza.presentationLayer.newAlarm.AlarmActivity;
import com.quadaza.presentationLayer.newAlarm.alarmMain.AlarmMainFrg;
import com.quadaza.presentationLayer.ota.OtaActivity;
import com.quadaza.presentationLayer.questionnaire.GratefulDialog;
import com.quadaza.presentationLayer.questionnaire.announcement_dialog.AnnouncementDialog;
import com.quadaza.presentationLayer.questionnaire.questionnaire_dialog.QuestionnaireDialog;
import com.quadaza.presentationLayer.startScreeens.start_screen.PrivacyPolicyDialog;
import com.quadaza.presentationLayer.upgrade.UpgradeActivity;
import com.quadaza.ui.activity.StartActivity;
import com.quadaza.ui.base.AbstractFragment;
import com.quadaza.ui.dialog.ChangeBracerDialog;
import com.quadaza.ui.dialog.MessageDlgV2;
import com.quadaza.ui.fragment.utils.Logs;
import com.quadaza.ui.view.sliding_up_panel.SlidingArrowView;
import com.quadaza.ui.view.sliding_up_panel.SlidingUpPanelWithDragImage;
import com.quadaza.ui.view.sliding_up_panel.WrappableGridLayoutManager;
import com.quadaza.ui.view.sliding_up_panel.adapters.MyTrakSlidingUpPanelAdapter;
import com.quadaza.ui.view.sliding_up_panel.models.MyTrakSlidingUpPanelWidgetModel;
import com.obletix.dialog.BaseDialogFragment;
import com.obletix.dialog.IDialogFragment;
import com.obletix.dialogs.MessageDlgV3;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakrouter.DetailedStatisticModule;
import com.test.i_larin.onetrakrouter.StatisticCategoryTag;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.util.List;

import timber.log.Timber;

public class MyTrak extends AbstractFragment implements MyTrakContract.IMyTrakView {

    /**
     * Tag for the privacy-accept log and the panel-slide debug log.
     */
    private static final String TAG = "MyTrakMyTrak";

    private SlidingUpPanelWithDragImage slidingUpPanel;
    private RecyclerView recyclerViewInSlidingUpPanel;

    /**
     * Created in onCreateView if absent; onResume and onPause use it without a null check, so they
     * rely on onCreateView having run first.
     */
    public MyTrakPresenter myTrakPresenter;

    /**
     * Shared instance handed out by getFragmentInstance; because it is static, it stays alive
     * after its activity until deleteFragmentInstance clears it.
     */
    private static MyTrak fragmentInstance;

    private View rootView;

    private GratefulDialog gratefulDialog;
    private MyTrakEvents myTrakEvents;

    /**
     * Non-null while the upgrade dialog is shown, so showUpgradeDialog does not open a second one.
     */
    private MessageDlgV2 messageDlgForUpgrade = null;

    public static void deleteFragmentInstance() {
        // The next getFragmentInstance call then builds a new fragment.
        fragmentInstance = null;
    }

    public static MyTrak getFragmentInstance() {
        // The preference forces a new fragment even when one is cached. The flag is cleared only
        // in onCreateView, so until the new fragment's view is created, every call here returns
        // yet another new instance.
        if (fragmentInstance == null || Prefs.MY_TRAK_UI_UPDATE.getBool()) {
            fragmentInstance = new MyTrak();
        }
        return fragmentInstance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the same fragment instance is reused, its presenter is kept, so it is built only
        // once for each fragment.
        if (myTrakPresenter == null) {
            myTrakPresenter = new MyTrakPresenter();
        }
        // These presenter calls run on every onCreateView, including the times when the cached
        // rootView is returned unchanged.
        myTrakPresenter.attachView(this);
        myTrakPresenter.checkFirstProfile();
        myTrakPresenter.getUsersAgreementConfirmation();
        myTrakPresenter.sendConnectToBracelet();

        // Inflates only on the first creation or when the update flag is set; otherwise the same
        // rootView comes back with its panel state and adapter intact.
        if (rootView == null || Prefs.MY_TRAK_UI_UPDATE.getBool()) {

            // Cleared before rebuilding so that later getFragmentInstance and onCreateView calls
            // reuse this instance and this view.
            myTrakPresenter.setPrefUpdateMyTrakFalse();


            rootView = inflater.inflate(R.layout.fragment_my_trak_version_2, container, false);
            // The RecyclerView field and its layout manager are set before the presenter request
            // below, because that request's result arrives through
            // addDataToRecyclerViewInSlidingUpPanelFromGettingAccess, which sets the adapter on
            // this field.
            initRecyclerViewInSlidingUpPanel(rootView);

            myTrakPresenter.checkAccessAndGetDataForSlidingUpPanel();

            initSlidingUpPanel(rootView);

            // Sent only when the layout is newly built, not each time the view is created.
            ValsarexAnalytics.Companion.send(EventAnalytics.START_MYTRAK);
        }

        Timber.tag("MyTrakWidd ").i("onCreateView: " + this);


        // Runs on every view creation and replaces the container content with a fresh
        // MyTrakFragment, even when rootView was reused.
        startMyTrakFragment();

        ValsarexShortcuts valsarexShortcuts = new ValsarexShortcuts(getContext());
        valsarexShortcuts.invalidateShortcuts();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached again here because onPause detaches the view.
        myTrakPresenter.attachView(this);

        // The refreshed list comes back through updateWidgets, which expects the adapter set
        // earlier by addDataToRecyclerViewInSlidingUpPanelFromGettingAccess.
        myTrakPresenter.updateSlidingUpPanelWidgets();

        myTrakPresenter.clearLogs();

        myTrakPresenter.setBracerNotificationCondition();
        myTrakPresenter.checkOtaUpdate();

        myTrakPresenter.checkBraceletStatus();
        myTrakPresenter.checkBraceletIsUpgrade();
        myTrakPresenter.checkIfTimeToQuestionnaire();
    }


    @Override
    public void onPause() {
        super.onPause();
        // BLE and loading subscriptions are dropped while the screen is paused; onResume attaches
        // again and starts the checks anew.
        myTrakPresenter.unsubscribeBle();
        myTrakPresenter.unsubscribeAllLoading();
        myTrakPresenter.detachView();
    }

    @Override
    public void activityStartForRouter(ModuleTag moduleTag) {
        RouterOfAnnouncements router = new RouterOfAnnouncements();
        router.activityStart(getActivity(), moduleTag);
    }

    /**
     * Адаптер для заполнения widgets в Sliding UP panel.
     */
    @Override
    public void addDataToRecyclerViewInSlidingUpPanelFromGettingAccess(List<MyTrakSlidingUpPanelWidgetModel> generatedWidgets) {
        // A click passes the type of the widget at that position in this same list, so tapping
        // position 2 sends generatedWidgets.get(2).getType() to the presenter's access check.
        MyTrakSlidingUpPanelAdapter adapter = new MyTrakSlidingUpPanelAdapter(generatedWidgets,
                position -> myTrakPresenter.checkAccessAndGetCategoryBySlidingUpItem(generatedWidgets.get(position).getType())
        );
        recyclerViewInSlidingUpPanel.setAdapter(adapter);
    }

    @Override
    public void updateWidgets(List<MyTrakSlidingUpPanelWidgetModel> generatedWidgets) {
        // If no adapter has been set yet, or it is of another type, the cast or the call throws;
        // the exception is printed and this update is dropped.
        try {
            ((MyTrakSlidingUpPanelAdapter) recyclerViewInSlidingUpPanel.getAdapter())
                    .updateWidgets(generatedWidgets);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void collapseSlidePanel() {
        slidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * Holds the connect-to-internet dialog while it is shown; showAlertDialog builds a new one
     * only while this is null.
     */
    private AlertDialog showAlertDialogObj = null;

    @Override
    public void finishActivityAfterAlertCancel() {
        showAlertDialogObj = null;
        // finishAffinity closes this activity and every activity below it in the task that shares
        // its affinity.
        getActivity().finishAffinity();
    }


    @Override
    public boolean onBackPressed() {
        /**
         * При нажатии кнопки Back срабатывает система работы с фрагментами,
         * в данном случае при отсутствии других фрагментов срабатывает finishAffinity(),
         * нам необходимо сделать проверку панели и если она существует и в открыом состоянии,
         * тогда закрыть её, а если закрыта, тогда finishAffinity()
         */
        if (slidingUpPanel != null &&
                slidingUpPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN &&
                slidingUpPanel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED
        ) {
            slidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            return true;
        }

        // A collapsed or hidden panel, or no panel yet, leaves Back to the base fragment.
        return super.onBackPressed();
    }

    @Override
    public void openDialogHelp(ModuleTag moduleTag) {
        MockDialogCreator mockDialogCreator = new MockDialogCreator(getActivity());
        mockDialogCreator.showDialog(moduleTag);
    }

    @Override
    public void openDistance() {

        // Opens the detailed statistics for the DISTANCE category through the router from the DI
        // app component.
        DI.getInstance().componentManager().appComponent().getRouter().handle(getActivity(), new DetailedStatisticModule(StatisticCategoryTag.DISTANCE));
    }

    @Override
    public void openSmartAlarm() {
        Intent intentSmartAlarm = new Intent(getActivity(), AlarmActivity.class);
        intentSmartAlarm.putExtra("frg", AlarmMainFrg.FRAGMENT_TAG);
        ActivityCompat.startActivity(getActivity(), intentSmartAlarm, null);
    }

    @Override
    public void rebootStartActivityAfter100Millisecond() {
        final FragmentActivity activity = getActivity();

        Intent mStartActivity = new Intent(activity, StartActivity.class);
        // Fixed request code. With FLAG_CANCEL_CURRENT, a matching pending intent from an earlier
        // call is cancelled and replaced, so repeated calls leave only one pending restart.
        int mPendingIntentId = 123456;
        PendingIntent mPendingIntent = PendingIntent.getActivity(activity, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // An RTC alarm fires 100 ms of wall-clock time from now and launches StartActivity, after
        // the task is closed below; RTC does not wake a sleeping device.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);

        showAlertDialogObj = null;

        // The alarm is scheduled before the activities close, so the restart survives the finish.
        activity.finishAffinity();
    }

    public void setMyTrakEvents(MyTrakEvents myTrakEvents) {
        this.myTrakEvents = myTrakEvents;
    }

    @Override
    public void showAlertDialog() {
        // The dialog cannot be cancelled, so the user must press Restart or Cancel; both buttons
        // pass the choice to the presenter instead of acting here.
        if (showAlertDialogObj == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);

            builder.setMessage(com.example.onboarding.R.string.dialog_connect_internet)
                    .setCancelable(false)
                    .setPositiveButton(com.example.onboarding.R.string.restart, (dialogInterface, i) -> {
                        myTrakPresenter.setShouldSyncAndRebootStartActivityAfter100Millisecond();
                    })
                    .setNegativeButton(com.example.onboarding.R.string.cancel, (dialogInterface, i) -> {
                        myTrakPresenter.setShouldSyncAndFinishActivity();
                    });

            showAlertDialogObj = builder.create();
            showAlertDialogObj.show();
        }
    }

    @Override
    public void showAnnouncementQuestionnaireDialog() {
        // Looking up the tag in the child fragment manager stops a second copy while one is still
        // attached.
        if (getChildFragmentManager().findFragmentByTag("AnnouncementDialog") == null) {
            AnnouncementDialog dialog = new AnnouncementDialog();

            // The presenter gets the dialog before it is shown.
            myTrakPresenter.setAnnouncementDialog(dialog);

            dialog.show(getChildFragmentManager(), "AnnouncementDialog");
        }
    }

    private BaseDialogFragment dialog;

    @Override
    public void showDevChangeDialog() {
        // Each call builds a new dialog and overwrites the field; unlike the other dialogs here,
        // there is no check for one already showing.
        dialog = new ChangeBracerDialog();

        dialog.setCallback(new IDialogFragment() {
            @Override
            public void doButtonClick1(Object resultByAction) {
                // The first button opens device search in CHOISE mode; the second button and
                // dismissal only log.
                SearchDeviceActivity.Companion.activityStart(getActivity(), SearchDeviceActivity.SearchDeviceType.CHOISE, false);
            }

            @Override
            public void doButtonClick2() {
                Logs.i("ChangeBracerDialog", "cancel");
            }

            @Override
            public void doByDismissed() {
                Logs.i("ChangeBracerDialog", "dismiss");
            }
        });

        dialog.show(getChildFragmentManager(), "dialog");
    }

    @Override
    public void showDistancePopup() {
        // Uses a tag for each category, so the distance popup has a tag of its own in the child
        // fragment manager.
        Life01Dialog.newInstance(Life01Dialog.Life01DialogCategory.DISTANCE).show(getChildFragmentManager(), "Life01Dialog_TAG_DISTANCE");
    }

    @Override
    public void showFunctionUnavailableDialog() {
        // Calls the one-argument showAlertDialog, which is not the no-argument connect-to-internet
        // dialog defined in this class.
        showAlertDialog(getString(com.example.onboarding.R.string.dialog_message_function_unavailable));
    }

    @Override
    public void showGratefulDialog() {
        // While the field is set, further calls do nothing. The dismiss listener clears it so a
        // later call can show the dialog again. This dialog goes to the activity's fragment
        // manager, not the child one.
        if (gratefulDialog == null) {
            gratefulDialog = new GratefulDialog();
            gratefulDialog.setOnDismissListener(() -> gratefulDialog = null);
            gratefulDialog.show(getActivity().getSupportFragmentManager(), "Grateful_dialog");
        }
    }

    MessageDlgV3 messageOtaUpdate;

    @Override
    public void showOtaUpdateDialog(int braceletID, Integer serverFirmwareVersion) {
        if (messageOtaUpdate == null) {
            messageOtaUpdate = new MessageDlgV3();

            // serverFirmwareVersion is unboxed only when braceletID is 10 or 11, so a null
            // serverFirmwareVersion throws only in that case.
            if ((braceletID == 11 || braceletID == 10) && (serverFirmwareVersion == 151 || serverFirmwareVersion == 152)) {

                // Text written in code is used only for bracelets 10 and 11 with server firmware
                // 151 or 152. For example, bracelet 10 with firmware 152 gets these lines, while
                // bracelet 12, or bracelet 10 with 153, gets the resource strings.
                messageOtaUpdate.setText1("Обновите прошивку!");
                messageOtaUpdate.setText2("У вас появится настройка ориентации дисплея" +
                        " и уведомление о низком заряде браслета.");
                messageOtaUpdate.setOkButtonText("ОБНОВИТЬ");
                messageOtaUpdate.setCancelButtonText("ОТМЕНА");
            } else {
                messageOtaUpdate.setText1(getString(com.example.onboarding.R.string.dialog_update_ota1));
                messageOtaUpdate.setText2(getString(com.example.onboarding.R.string.dialog_update_ota2));
                messageOtaUpdate.setOkButtonText("ПОДТВЕРДИТЬ");
                messageOtaUpdate.setCancelButtonText("ОТМЕНА");
            }

            // Both buttons are turned on before the callback is set and the dialog is shown.
            messageOtaUpdate.showOk();
            messageOtaUpdate.showCancel();

            messageOtaUpdate.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object resultByAction) {
                    // The field is cleared first, so a later showOtaUpdateDialog call can build a
                    // new dialog.
                    messageOtaUpdate.dismiss();
                    messageOtaUpdate = null;

                    boolean isOk = (boolean) resultByAction;

                    if (isOk) {
                        BusinessFormul businessFormul = new BusinessFormul();
                        // The device type is worked out from the bracelet ID and MAC. TYPE_V1
                        // starts OtaActivity and TYPE_V2 starts NewOtatActivity; any other type
                        // starts nothing.
                        switch (businessFormul.getTypeDeviceById(SendToBraclet.braceletsID, SendToBraclet.getMac())) {
                            case TYPE_V1:
                                startActivity(new Intent(getActivity(), OtaActivity.class));
                                break;
                            case TYPE_V2:
                                startActivity(new Intent(getActivity(), NewOtatActivity.class));
                                break;
                        }
                    }
                }

                @Override
                public void doButtonClick2() {
                    messageOtaUpdate.dismiss();
                    messageOtaUpdate = null;
                }

                @Override
                public void doByDismissed() {
                    messageOtaUpdate = null;
                }
            });
            // Shown in the child fragment manager under the same tag that the upgrade dialog uses.
            messageOtaUpdate.show(getChildFragmentManager(), "complete upgrade");
        }
    }

    @Override
    public void showPrivacyPolicyDialog() {
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog();
        // Because it cannot be cancelled, only Accept closes it; Learn more opens the user
        // agreement URL and leaves the dialog up.
        dialog.setCancelable(false);
        dialog.setClickListener(new PrivacyPolicyDialog.PrivacyPolicyDialogClick() {
            @Override
            public void onClickAccept() {
                // The presenter may have been detached or never built, so the agreement is
                // recorded only when it exists, but the dialog is dismissed in either case.
                if (myTrakPresenter != null) {
                    Timber.tag(TAG).d("onClickAccept: ");
                    myTrakPresenter.changeUsersAgreementConfirmation(true);
                }
                dialog.dismiss();
            }

            @Override
            public void onClickLearnMore() {
                WebViewHelper.openUrl(getContext(), getString(R.string.url_user_agreement));
            }
        });

        // Shown on the activity's fragment manager rather than the child one.
        dialog.show(getActivity().getSupportFragmentManager(), "dialog_tag");
    }

    @Override
    public void showQuestionnaireDialog() {
        if (getChildFragmentManager().findFragmentByTag("QuestionnaireDialog") == null) {
            QuestionnaireDialog dialog = new QuestionnaireDialog();

            // When finished, the questionnaire goes through the presenter to ask for the grateful
            // dialog instead of calling showGratefulDialog directly.
            dialog.setShowGratefulDlg(() -> myTrakPresenter.showGratefulDialog());

            dialog.show(getChildFragmentManager(), "QuestionnaireDialog");
        }
    }

    @Override
    public void showUpgradeDialog() {
        if (messageDlgForUpgrade == null) {
            messageDlgForUpgrade = new MessageDlgV2();

            messageDlgForUpgrade.setCustomText(
                    "Оплата апгрейда прошла успешно. Желаете завершить процесс модернизации сейчас?");
            messageDlgForUpgrade.setOkButtonText("ДА");
            messageDlgForUpgrade.setCancelButtonText("ЗАВЕРШИТЬ ПОЗЖЕ");

            messageDlgForUpgrade.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object resultByAction) {
                    messageDlgForUpgrade.dismiss();
                    messageDlgForUpgrade = null;
                    // A null result closes the dialog without starting the upgrade.
                    if (resultByAction == null) {
                        return;
                    }

                    // Only a true result opens UpgradeActivity; false only closes the dialog.
                    boolean isOk = (boolean) resultByAction;

                    if (isOk) {
                        Intent intent = new Intent(getActivity(), UpgradeActivity.class);
                        startActivity(intent);
                    }
                }

                @Override
                public void doButtonClick2() {
                    messageDlgForUpgrade.dismiss();
                    messageDlgForUpgrade = null;
                }

                @Override
                public void doByDismissed() {
                    messageDlgForUpgrade = null;
                }
            });
            messageDlgForUpgrade.showOk();
            messageDlgForUpgrade.showCancel();
            messageDlgForUpgrade.show(getChildFragmentManager(), "complete upgrade");
        }
    }

    @Override
    public void showWrongBraceletPopup() {
        // Hands off to showWrongBraceletDialog, which is not defined in this class.
        showWrongBraceletDialog();
    }

    // PRIVATE METHODS
    private void fixSlidingUpPanel() {
        if (slidingUpPanel != null) {
            slidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            if (slidingUpPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN &&
                    slidingUpPanel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                if (myTrakEvents != null && slidingUpPanel != null) {
                    myTrakEvents.onPanelSlide(slidingUpPanel.getCoveredFadeColor(), 1);
                }
            }
        }
    }

    private double getScreenWidth() {
        WindowManager wm = getMyActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point myPoint = new Point();
        display.getRealSize(myPoint);

        return myPoint.x;
    }

    private void initRecyclerViewInSlidingUpPanel(View view) {
        recyclerViewInSlidingUpPanel = view.findViewById(R.id.rv);
        // Four columns are used for the panel's widget grid.
        WrappableGridLayoutManager layoutManager = new WrappableGridLayoutManager(getActivity(), 4);

        recyclerViewInSlidingUpPanel.setLayoutManager(layoutManager);
    }

    private void initSlidingUpPanel(View view) {
        slidingUpPanel = view.findViewById(R.id.sliding_layout);
        final SlidingArrowView drag_image_icon = view.findViewById(R.id.drag_image_icon);
        // 1 is the starting value for a collapsed panel. onPanelSlide then sets 1 minus the
        // offset, so offset 0 gives 1, offset 0.5 gives 0.5, and a fully open panel gives 0.
        drag_image_icon.setParam(1);
        slidingUpPanel.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelAnchored(View panel) {
                Timber.tag("SlidingUpPanel").i("onPanelAnchored");
            }

            @Override
            public void onPanelCollapsed(View panel) {
                Timber.tag("SlidingUpPanel").i("onPanelCollapsed");
            }

            @Override
            public void onPanelExpanded(View panel) {
                Timber.tag("SlidingUpPanel").i("onPanelExpanded");
            }

            @Override
            public void onPanelHidden(View panel) {
                Timber.tag("SlidingUpPanel").i("onPanelHidden");
            }

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // The arrow is updated before the null check, so it follows the drag even when no
                // listener is set.
                drag_image_icon.setParam(1 - slideOffset);
                if (myTrakEvents == null || slidingUpPanel == null) {
                    return;
                }

                Log.d(TAG, "onPanelSlide: panelState = " + slidingUpPanel.getPanelState().name());
                // Passes the panel's covered fade colour and the current offset to the listener,
                // for example offset 0.5 halfway up.
                myTrakEvents.onPanelSlide(slidingUpPanel.getCoveredFadeColor(), slideOffset);
            }
        });
    }

    private void startMyTrakFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        Fragment frg = fragmentManager.findFragmentById(R.id.fragment_my_trak_version_2_container);
        Timber.tag("MyTrakWidd ").i("startMyTrakFragment: frg == null");
        frg = new MyTrakFragment();
        // replace removes whatever is in the container and adds the new fragment under the tag
        // MyTrakFragment; commit applies the change later, not at once.
        fragmentManager.beginTransaction().replace(R.id.fragment_my_trak_version_2_container, frg, "MyTrakFragment").commit();
    }

    @Override
    protected String getFragmentTitle() {
        // Fixed title for this screen, returned for the base fragment.
        return "Мой Trak";
    }

    public interface MyTrakEvents {
        /**
         * colour is the panel's covered fade colour, and slideOffset is the panel offset passed on
         * from onPanelSlide, where 0 is collapsed and 1 is fully open.
         */
        void onPanelSlide(int colour, float slideOffset);
    }
}
