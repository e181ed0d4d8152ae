/*
 * Contract the presenter uses to push the profile model into its view.
 */
package com.quadaza.presentationLayer.profile;

import com.quadaza.presentationLayer.profile.viewModels.ProfileEditProfileModel;

public interface ProfileEditProfileView {
    void showData(ProfileEditProfileModel profileEditProfileModel);
}
