/*
 * Pairs a presenter that reads and changes the user-agreement confirmation with a view that shows
 * a privacy policy dialog.
 */
package com.quadaza.ui.fragment;

public interface MyTrakContarct {
    interface IMyTrakPresenter {
        void changeUsersAgreementConfirmation(boolean isConfirm);
        void getUsersAgreementConfirmation();
    }

    interface IMyTrakView {
        void showPrivacyPolicyDialog();
    }
}
