/*
 * Pairs the announcement dialog's view, which can dismiss itself, with a presenter that stores the
 * preference.
 */
package com.quadaza.presentationLayer.questionnaire.announcement_dialog;

interface AnnouncementDialogContract {

    interface IAnnouncementDialogView {

        void dismissDialog();
    }

    interface IAnnouncementDialogPresenter {

        void setPreference();
    }
}
