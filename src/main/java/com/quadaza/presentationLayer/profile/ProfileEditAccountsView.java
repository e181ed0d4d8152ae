/*
 * Callbacks the presenter drives: dialogs for attaching or detaching VK and Fb accounts, logins,
 * list refreshes, model display and email editing. The view only receives data; the presenter
 * decides which call to make.
 */
package com.quadaza.presentationLayer.profile;

import com.quadaza.models.UserAccountModel;
import com.quadaza.presentationLayer.profile.viewModels.ProfileEditAccountsModel;

import java.util.ArrayList;

public interface ProfileEditAccountsView {
    /**
     * isDeleting is true when the presenter requests a login to remove a linked account.
     */
    void logInVk(boolean isDeleting);
    void showDetachVkAccountDialog(UserAccountModel userAccountModel);
    void showAttachVkAccountDialog();

    void showAttachFbAccountDialog();
    void logInFb(boolean isDeleting);
    void showDetachFbAccountDialog(UserAccountModel userAccountModel);

    void updateAccounts(ArrayList<UserAccountModel> accounts);

    void showData(ProfileEditAccountsModel profileEditAccountsModel);

    void showMailEditDialog(String mail);
    void deleteSocAccount(UserAccountModel userAccountModel);
}
