/*
 * Sets out the MVP contract for the MyTrak screen as two package-private interfaces. The view side
 * lists what the presenter can ask the screen to do: navigation, dialogs and popups, panel
 * collapse and widget list updates. The presenter side lists what the view triggers: access checks
 * for the sliding panel, bracelet status and upgrade checks, OTA checks, user-agreement handling,
 * sync flags and unsubscribing.
 */
package com.quadaza.presentationLayer.mytrak;

import com.quadaza.archClean.presentation.announcements.router.ModuleTag;
import com.quadaza.ui.view.sliding_up_panel.models.MyTrakSlidingUpPanelWidgetModel;

import java.util.List;

interface MyTrakContract {

    interface IMyTrakView {

        void activityStartForRouter(ModuleTag moduleTag);



        void collapseSlidePanel();



        void openDistance();

        void openSmartAlarm();

        void updateWidgets(List<MyTrakSlidingUpPanelWidgetModel> widgetModels);

        void showWrongBraceletPopup();

        void showDistancePopup();



        void finishActivityAfterAlertCancel();

        void addDataToRecyclerViewInSlidingUpPanelFromGettingAccess(List<MyTrakSlidingUpPanelWidgetModel> widgetModels);



        void showGratefulDialog();

        void rebootStartActivityAfter100Millisecond();

        /**
         * The server firmware version is a boxed Integer, so it can be null, unlike the int
         * bracelet id.
         */
        void showOtaUpdateDialog( int braceletID,Integer serverFirmwareVersion);

        void showUpgradeDialog();

        void showFunctionUnavailableDialog();

        void showQuestionnaireDialog();

        void showDevChangeDialog();

        void openDialogHelp(ModuleTag tag);

        void showPrivacyPolicyDialog();

        void showAnnouncementQuestionnaireDialog();

        void showAlertDialog();
    }


    interface IMyTrakPresenter {

       void updateSlidingUpPanelWidgets();

        void checkAccessAndGetDataForSlidingUpPanel();

        /**
         * The sliding panel item is identified by the Type enum nested in
         * MyTrakSlidingUpPanelWidgetModel.
         */
        void checkAccessAndGetCategoryBySlidingUpItem(MyTrakSlidingUpPanelWidgetModel.Type widgetType);

        void unsubscribeAllLoading();

        void setBracerNotificationCondition();



        void setShouldSyncAndRebootStartActivityAfter100Millisecond();

        void checkBraceletStatus();

        void checkBraceletIsUpgrade();

        void getUsersAgreementConfirmation();

        /**
         * Receives the user's choice as a plain boolean. true means the user agreed.
         */
        void changeUsersAgreementConfirmation(boolean isAgree);

        void checkOtaUpdate();

        void setPrefUpdateMyTrakFalse();

        void setShouldSyncAndFinishActivity();

        void unsubscribeBle();

        void clearLogs();

        void checkIfTimeToQuestionnaire();

        void sendConnectToBracelet();

        void checkFirstProfile();
    }
}
