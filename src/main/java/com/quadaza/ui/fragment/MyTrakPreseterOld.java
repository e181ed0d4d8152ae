/*
 * Holds at most one view between attachView and detachView and uses it only to ask for the privacy
 * policy dialog. The flag itself lives in Data.user(), and changes to it go to the server through
 * TCPAsyncManager.
 */
package com.quadaza.ui.fragment;

import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.RequestModel;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.SetProfile;

/**
 * Reads and changes whether the user has confirmed the users agreement (privacy policy). Until it
 * is confirmed, the attached view is asked to show the privacy policy dialog.
 */
public class MyTrakPreseterOld implements MyTrakContarct.IMyTrakPresenter {

    private MyTrakContarct.IMyTrakView view;

    public void attachView(MyTrakContarct.IMyTrakView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * Stores the answer and, when it was stored, sends the profile (which carries the flag) to the
     * server.
     */
    @Override
    public void changeUsersAgreementConfirmation(boolean isConfirm) {
        // If the change is not stored, no request is sent.
        if (Data.user().changeUsersAgreementConfirmation(isConfirm)) {
            TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new SetProfile()));
        }
    }

    @Override
    public void getUsersAgreementConfirmation() {
        // Without an attached view nothing is shown, even when the agreement is still unconfirmed.
        if (!Data.user().getUsersAgreementConfirmation() && view != null) {
            view.showPrivacyPolicyDialog();
        }
    }
}
