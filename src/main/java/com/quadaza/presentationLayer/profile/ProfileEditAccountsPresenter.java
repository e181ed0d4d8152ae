/*
 * Mediates between the account-linking model and a screen that shows linked accounts. The
 * constructor builds the model once from the User singleton, and attachView and detachView set or
 * clear an optional view; every view call is skipped while no view is attached. The click and
 * delete handlers scan the model's account list for the entry whose account_id equals the provider
 * id from GetProfile, then route to a dialog or a login call. addAccount and deleteSocAccount
 * change that same list and push the whole list back to the view.
 */
package com.quadaza.presentationLayer.profile;

import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetProfile;
import com.quadaza.models.User;
import com.quadaza.models.UserAccountModel;
import com.quadaza.presentationLayer.profile.viewModels.ProfileEditAccountsModel;

import java.util.ArrayList;

public class ProfileEditAccountsPresenter {
    /**
     * Built in the constructor and never replaced, so later null checks on it only guard the cases
     * where it was never set.
     */
    private ProfileEditAccountsModel profileEditAccountsModel;
    private ProfileEditAccountsView profileEditAccountsView;

    public ProfileEditAccountsPresenter() {
        super();
        if (profileEditAccountsModel == null) {
            profileEditAccountsModel = new ProfileEditAccountsModel(User.getInstance());
        }
    }

    /**
     * A matching entry means the account is already linked, so the detach dialog gets that entry;
     * no match means logInFb(false) starts linking. A null list does nothing.
     */
    public void onFbClick() {
        if (profileEditAccountsModel != null && profileEditAccountsModel.getAccountList() != null) {
            for (UserAccountModel acc : profileEditAccountsModel.getAccountList()) {
                if (acc.getAccount_id() == GetProfile.getFbAccountId()) {
                    if (profileEditAccountsView != null) {
                        profileEditAccountsView.showDetachFbAccountDialog(acc);
                    }
                    return;
                }
            }

            if (profileEditAccountsView != null) {
                profileEditAccountsView.logInFb(false);
            }
        }
    }

    /**
     * Only when an entry is linked does this call logInFb(true), a login made for deleting; with
     * no match nothing happens.
     */
    public void tryDeleteFb() {
        if (profileEditAccountsModel != null && profileEditAccountsModel.getAccountList() != null) {

            for (UserAccountModel acc : profileEditAccountsModel.getAccountList()) {
                if (acc.getAccount_id() == GetProfile.getFbAccountId()) {
                    if (profileEditAccountsView != null) {
                        profileEditAccountsView.logInFb(true);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Same flow as onFbClick, using the VK account id and the VK dialog and login.
     */
    public void onVkClick() {
        if (profileEditAccountsModel != null && profileEditAccountsModel.getAccountList() != null) {
            for (UserAccountModel acc : profileEditAccountsModel.getAccountList()) {
                if (acc.getAccount_id() == GetProfile.getVkAccountId()) {
                    if (profileEditAccountsView != null) {
                        profileEditAccountsView.showDetachVkAccountDialog(acc);
                    }
                    return;
                }
            }

            if (profileEditAccountsView != null) {
                profileEditAccountsView.logInVk(false);
            }
        }
    }

    public void tryDeleteVk() {
        if (profileEditAccountsModel != null && profileEditAccountsModel.getAccountList() != null) {
            for (UserAccountModel acc : profileEditAccountsModel.getAccountList()) {
                if (acc.getAccount_id() == GetProfile.getVkAccountId()) {
                    if (profileEditAccountsView != null) {
                        profileEditAccountsView.logInVk(true);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Unlike Fb and VK, the matching entry goes straight to view.deleteSocAccount with no login
     * step.
     */
    public void tryDeleteEmail() {
        if (profileEditAccountsModel != null && profileEditAccountsModel.getAccountList() != null) {
            for (UserAccountModel acc : profileEditAccountsModel.getAccountList()) {
                if (acc.getAccount_id() == GetProfile.getEmailAccountId()) {
                    if (profileEditAccountsView != null) {
                        profileEditAccountsView.deleteSocAccount(acc);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Appends without checking for an entry with the same id, so adding one twice lists it twice;
     * the view then receives the whole list, not just the new entry.
     */
    public void addAccount(UserAccountModel userAccountModel) {
        if (profileEditAccountsModel != null) {
            profileEditAccountsModel.getAccountList().add(userAccountModel);
        }

        if (profileEditAccountsView != null) {
            profileEditAccountsView.updateAccounts(profileEditAccountsModel.getAccountList());
        }
    }

    /**
     * Matches by account_id, not object identity, and removes only the first match: ids [3, 7, 7],
     * deleting 7, sets index to 1 and leaves [3, 7]. With no match the list is unchanged but the
     * view is still refreshed.
     */
    public void deleteSocAccount(UserAccountModel userAccountModel) {
        if (profileEditAccountsModel != null) {

            ArrayList<UserAccountModel> accounts = profileEditAccountsModel.getAccountList();

            int index = -1;

            if (accounts != null) {
                for (int i = 0; i < accounts.size(); i++) {
                    if (accounts.get(i).getAccount_id() == userAccountModel.getAccount_id()) {
                        index = i;
                        break;
                    }
                }
            }

            if (index >= 0) {
                profileEditAccountsModel.getAccountList().remove(index);
            }
        }

        if (profileEditAccountsView != null) {
            profileEditAccountsView.updateAccounts(profileEditAccountsModel.getAccountList());
        }
    }

    /**
     * Clears the Fb flag, name, surname and URL in the model only; the view is not told, so
     * loadData is needed to show the change.
     */
    public void saveInactiveFbAccount() {
        profileEditAccountsModel.setFbActive(false);
        profileEditAccountsModel.setFbName(null);
        profileEditAccountsModel.setFbSurname(null);
        profileEditAccountsModel.setFbURL(null);
    }

    public void saveInactiveVkAccount() {
        profileEditAccountsModel.setVkActive(false);
        profileEditAccountsModel.setVkName(null);
        profileEditAccountsModel.setVkSurname(null);
        profileEditAccountsModel.setVkURL(null);
    }

    public void attachView(ProfileEditAccountsView profileEditAccountsView) {
        this.profileEditAccountsView = profileEditAccountsView;
    }

    /**
     * After this, every view call in the presenter is skipped until attachView runs again.
     */
    public void detachView() {
        if (profileEditAccountsView != null) {
            profileEditAccountsView = null;
        }
    }

    /**
     * Sends the whole model to the view, so it should follow attachView; before that it does
     * nothing.
     */
    public void loadData() {
        if (profileEditAccountsView != null) {
            profileEditAccountsView.showData(profileEditAccountsModel);
        }
    }

    public ProfileEditAccountsModel getDataModel() {
        return this.profileEditAccountsModel;
    }

    /**
     * Fills the edit dialog with the mail currently stored in the model.
     */
    public void loadDataForEditEmailDialog() {
        if (profileEditAccountsView != null) {
            profileEditAccountsView.showMailEditDialog(profileEditAccountsModel.getMail());
        }
    }

    /**
     * Updates the model only; the view is not refreshed.
     */
    public void saveNewsDeliveryActiveInModel(boolean isActive) {
        profileEditAccountsModel.setNewsDeliveryActive(isActive);
    }
}
