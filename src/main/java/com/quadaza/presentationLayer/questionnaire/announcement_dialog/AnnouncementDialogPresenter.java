/*
 * Presenter for the announcement dialog: setPreference turns off the
 * SHOW_QUESTIONNAIRE_ANNOUNCEMENT_DIALOG preference, then asks the attached view, if there is one,
 * to dismiss.
 */
package com.quadaza.presentationLayer.questionnaire.announcement_dialog;

import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

class AnnouncementDialogPresenter extends AbstractPresenter<AnnouncementDialogContract.IAnnouncementDialogView>
        implements AnnouncementDialogContract.IAnnouncementDialogPresenter {

    @Override
    public void setPreference() {

        Prefs.SHOW_QUESTIONNAIRE_ANNOUNCEMENT_DIALOG.set(false);
        dismissDialog();
    }

    private void dismissDialog() {

        // After detachView no view is attached, so the dismissal is skipped.
        if (getView() != null) {
            getView().dismissDialog();
        }
    }
}
