/*
 * Shows the user's linked sign-in accounts (email, VK, Facebook, Twitter, phone) and lets the user
 * change the email or password, add or remove the email account, detach VK or Facebook, and toggle
 * news delivery. The presenter is created once in onCreate, attached and told to load in onResume,
 * and detached in onPause; results come back through the view-interface methods such as showData
 * and updateAccounts. The fragment is also the callback for the dialogs it opens, and it tells
 * them apart by looking up their tags in the activity's support fragment manager. Social login and
 * account removal are handed to the hosting ProfileEditActivity, and the account rows are redrawn
 * by resetting every row and then enabling one row per account in the list.
 */
package com.quadaza.presentationLayer.profile;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetProfile;
import com.quadaza.models.UserAccountModel;
import com.quadaza.presentationLayer.profile.add_email_account.AddEmailActivity;
import com.quadaza.presentationLayer.profile.dialogs.ProfileEditDetachSocialNetworkDialog;
import com.quadaza.presentationLayer.profile.dialogs.ProfileEditEditEmailDialog;
import com.quadaza.presentationLayer.profile.dialogs.ProfileEditEditPasswordDialog;
import com.quadaza.presentationLayer.profile.viewModels.ProfileEditAccountsModel;
import com.quadaza.presentationLayer.usersRegistrationProfile.presenterPack.Presenter;
import com.quadaza.ui.dialog.AskDialog;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dialog.BaseDialogFragment;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;

/**
 * One instance receives clicks from its own widgets and from the popup menu, checked changes from
 * the news checkbox, and button presses from the dialogs it shows.
 */
public class ProfileEditAccountsFrg extends Fragment implements ProfileEditAccountsView,
        CompoundButton.OnCheckedChangeListener, View.OnClickListener, IDialogFragment {

    private static final String TAG = "ProfileEditAccountsFrg";
    public static final String FRAGMENT_TAG = "ProfileEditAccountsFrg";

    /**
     * Switched between the disabled and enabled mail icon by showData and showActiveAccounts.
     */
    ImageView edit_profile_mail_icon;

    /**
     * One row per account kind; only the VK and Facebook rows get a click listener, in
     * initAccountsViews.
     */
    private View emailContainer;
    private View vkContainer;
    private View fbContainer;
    private View twContainer;
    private View phoneContainer;

    private ImageButton delete_email;
    private ImageButton delete_vk;
    private ImageButton delete_facebook;
    private ImageButton delete_twitter;
    private ImageButton delete_phone;

    private TextView emailTitle;
    private TextView vkTitle;
    private TextView fbTitle;
    private TextView twTitle;
    private TextView phoneTitle;

    private TextView emailSublTitle;
    private TextView vkSubTitle;
    private TextView fbSubTitle;
    private TextView twSubTitle;
    private TextView phoneSubTitle;

    ImageView img_facebook;
    ImageView img_vk;

    private ProfileEditAccountsPresenter profileEditAccountsPresenter;

    private ImageButton imageButtonEditEmailAndPassword;
    private CheckBox switchCompatNews;
    private CustomTextView customTextViewMail;

    /**
     * Replaced each time the edit menu opens; onClick dismisses it for every popup item, so those
     * cases rely on the menu having been shown first.
     */
    private PopupWindow popupWindow;
    private View anchorForPopup;
    private ProfileEditEditEmailDialog profileEditEditEmailDialog;
    private ProfileEditEditPasswordDialog profileEditEditPasswordDialog;
    /**
     * Both detach dialogs are kept in fields so that doButtonClick1 and doButtonClick2 can dismiss
     * whichever one is open.
     */
    private ProfileEditDetachSocialNetworkDialog detachVkSocialNetworkDialog;
    private ProfileEditDetachSocialNetworkDialog detachFbSocialNetworkDialog;

    /**
     * ADD_ACC_DIALOG_TAG, EDIT_PASSWORD_DIALOG_TAG and REMOVE_ACC_DIALOG_TAG hold the same string,
     * so a lookup by any of them finds the password dialog.
     */
    private final String ADD_ACC_DIALOG_TAG = "profileEditEditPasswordDialog";
    private final String ATTACH_FB_ACCOUNT_DIALOG_TAG = "AttachFBAccountDialog";
    private final String ATTACH_VK_ACCOUNT_DIALOG_TAG = "AttachVkAccountDialog";
    private final String DETACH_FB_ACCOUNT_DIALOG_TAG = "detachFbAccountDialog";
    private final String DETACH_VK_ACCOUNT_DIALOG_TAG = "detachVkAccountDialog";
    private final String EDIT_EMAIL_DIALOG_TAG = "profileEditEditEmailDialog";
    private final String EDIT_PASSWORD_DIALOG_TAG = "profileEditEditPasswordDialog";
    private final String REMOVE_ACC_DIALOG_TAG = "profileEditEditPasswordDialog";

    public static ProfileEditAccountsFrg newInstance() {
        return new ProfileEditAccountsFrg();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is not stored in the bundle, so a recreated fragment always starts with a
        // new presenter.
        if (profileEditAccountsPresenter == null) {
            profileEditAccountsPresenter = new ProfileEditAccountsPresenter();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Log.d(TAG, "onCreateView: ");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_profile_edit_accounts, container, false);

        imageButtonEditEmailAndPassword = (ImageButton) view.findViewById(R.id.edit_profile_image_button_edit_email_pass);
        imageButtonEditEmailAndPassword.setOnClickListener(this);

        switchCompatNews = (CheckBox) view.findViewById(R.id.edit_profile_switch_news);
        switchCompatNews.setOnCheckedChangeListener(this);
        // The click listener has no matching case in onClick, so only onCheckedChanged reacts to
        // the checkbox.
        switchCompatNews.setOnClickListener(this);

        customTextViewMail = (CustomTextView) view.findViewById(R.id.edit_profile_mail);

        edit_profile_mail_icon = (ImageView) view.findViewById(R.id.edit_profile_mail_icon);

        anchorForPopup = view.findViewById(R.id.edit_profile_anchor_for_popup);

        // Must run before updateAccountsUI, which uses the row fields that initAccountsViews
        // fills.
        initAccountsViews(view);
        // An empty list puts the rows in their default state until the presenter delivers data: VK
        // and Facebook are shown disabled, and email, phone and Twitter are hidden.
        updateAccountsUI(new ArrayList<>());

        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists; it needs the host to be an AppCompatActivity, or the cast in
        // setupToolbar throws ClassCastException.
        setupToolbar();
    }

    private void setupToolbar() {

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {

            ActionBar ab = activity.getSupportActionBar();
            if (ab != null) {
                ab.setTitle(com.example.onboarding.R.string.edit_profile_activity);
            }
        }
    }

    /**
     * True only between onResume and onPause; showConfirmDialog opens nothing while it is false.
     */
    private boolean isViewActive = false;

    @Override
    public void onResume() {
        super.onResume();

        // Set before the presenter is attached, so a dialog request made during loadData is not
        // dropped.
        isViewActive = true;

        if (profileEditAccountsPresenter != null) {
            // Attaching before loadData gives the presenter a view to deliver results to; every
            // resume reloads the data.
            profileEditAccountsPresenter.attachView(this);
            profileEditAccountsPresenter.loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        isViewActive = false;

        if (profileEditAccountsPresenter != null) {
            // Pairs with attachView in onResume.
            profileEditAccountsPresenter.detachView();
        }
    }


    /**
     * A null account is ignored; otherwise accountAdded passes it to the presenter and shows a
     * toast.
     */
    public void authorizationComplete(UserAccountModel account) {
        if (account != null) {
            accountAdded(account);
        }
    }

    /**
     * Passes the account to the presenter, which may call back through deleteSocAccount.
     */
    public void socAccountDeleted(UserAccountModel account) {
        profileEditAccountsPresenter.deleteSocAccount(account);
    }

    /**
     * Removal is done by the hosting ProfileEditActivity; any other host makes this cast fail.
     */
    @Override
    public void deleteSocAccount(UserAccountModel account) {
        ((ProfileEditActivity) getActivity()).deleteAccount(account);
    }

    @Override
    public void showAttachVkAccountDialog() {
    }

    @Override
    public void showAttachFbAccountDialog() {
    }

    /**
     * The delete flag is written on the activity before the login starts, so it is already set
     * when the login flow runs.
     */
    @Override
    public void logInVk(boolean isDelete) {
        ((ProfileEditActivity) getActivity()).isDeleteAccount = isDelete;
        ((ProfileEditActivity) getActivity()).loginToVk();
    }

    @Override
    public void logInFb(boolean isDelete) {
        ((ProfileEditActivity) getActivity()).isDeleteAccount = isDelete;
        ((ProfileEditActivity) getActivity()).loginToFacebook();

    }

    /**
     * Also fires when showData calls setChecked and the state changes, so reloading the data
     * writes the loaded value back to the presenter.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        profileEditAccountsPresenter.saveNewsDeliveryActiveInModel(isChecked);
    }

    @Override
    public void showData(ProfileEditAccountsModel model) {

        // The enabled mail icon is never set here; updateAccountsUI below resets it to disabled
        // and enables it only if the list holds an email-type account.
        customTextViewMail.setText(model.getMail());
        if (!model.hasEmailAccount()) {
            edit_profile_mail_icon.setImageResource(com.example.onboarding.R.drawable.ic_acc_mail_disable);
        }

        switchCompatNews.setChecked(model.isNewsDeliveryActive());

        if (model.isVkActive()) {
            updateUiIfVkAccountAttached(model.getVkName(), model.getVkSurname());
        } else {
            updateUiIfVkAccountDetach();
        }
        if (model.isFbActive()) {
            updateUiIfFbAccountAttached(model.getFbName(), model.getFbSurname());
        } else {
            updateUiIfFbkAccountDetach();
        }

        // Rebuilds every account row from the model's list.
        updateAccountsUI(model.getAccountList());

    }

    @Override
    public void updateAccounts(ArrayList<UserAccountModel> accountList) {
        updateAccountsUI(accountList);
    }

    @Override
    public void showDetachVkAccountDialog(UserAccountModel socVkAccount) {
        // The account title is the fallback label when the name lookups return nothing.
        String vkSocAccountNumber = socVkAccount.getTitle();
        // Presenter.getSocName takes a list, so the single account is wrapped in a one-element
        // anonymous ArrayList.
        String vkSocName = Presenter.getSocName(new ArrayList<UserAccountModel>() {{
            add(socVkAccount);
        }});
        String vkSocLastName = Presenter.getSocLastName(new ArrayList<UserAccountModel>() {{
            add(socVkAccount);
        }});

        // Name plus surname when a name exists, surname alone when only that exists, otherwise the
        // title. For example "Ivan"/"Petrov" gives "Ivan Petrov", ""/"Petrov" gives "Petrov", and
        // "Ivan"/"" gives "Ivan " with a trailing space.
        String vkSocialNetworkUserName = (vkSocName.length() > 0 || vkSocLastName.length() > 0) ?
                vkSocName.length() > 0 ? vkSocName + " " + vkSocLastName : vkSocLastName : vkSocAccountNumber;

        // Arguments are the display name, a profile path built from the user id, and the network
        // label.
        detachVkSocialNetworkDialog = ProfileEditDetachSocialNetworkDialog.newInstance(
                vkSocialNetworkUserName,
                "vk.com/" + socVkAccount.getUserId(),
                "Вконтакте"
        );

        // The callback makes both dialog buttons come back to doButtonClick1 and doButtonClick2,
        // which find this dialog by its tag.
        detachVkSocialNetworkDialog.setCallback(this);
        detachVkSocialNetworkDialog.show(getActivity().getSupportFragmentManager(), DETACH_VK_ACCOUNT_DIALOG_TAG);
    }

    @Override
    public void showDetachFbAccountDialog(UserAccountModel socFbAccount) {
        String fbSocAccountNumber = socFbAccount.getTitle();
        String fbSocName = Presenter.getSocName(new ArrayList<UserAccountModel>() {{
            add(socFbAccount);
        }});
        String fbSocLastName = Presenter.getSocLastName(new ArrayList<UserAccountModel>() {{
            add(socFbAccount);
        }});

        // Same choice as for VK: name and surname, then surname alone, then the account title.
        String fbSocialNetworkUserName = (fbSocName.length() > 0 || fbSocLastName.length() > 0) ?
                fbSocName.length() > 0 ? fbSocName + " " + fbSocLastName : fbSocLastName : fbSocAccountNumber;

        detachFbSocialNetworkDialog = ProfileEditDetachSocialNetworkDialog.newInstance(
                fbSocialNetworkUserName,
                "fb.com/" + socFbAccount.getUserId(),
                "Facebook"
        );

        // The tag set here is what doButtonClick1 and doButtonClick2 use to recognise the Facebook
        // detach dialog.
        detachFbSocialNetworkDialog.setCallback(this);
        detachFbSocialNetworkDialog.show(getActivity().getSupportFragmentManager(), DETACH_FB_ACCOUNT_DIALOG_TAG);
    }

    @Override
    public void showMailEditDialog(String email) {
        // The email comes from the presenter, which calls this after loadDataForEditEmailDialog.
        profileEditEditEmailDialog = ProfileEditEditEmailDialog.newInstance(email);
        profileEditEditEmailDialog.show(getActivity().getSupportFragmentManager(), EDIT_EMAIL_DIALOG_TAG);
        profileEditEditEmailDialog.setCallback(this);
    }

    /**
     * Handles ids from both the fragment layout and the popup layout. Each popup item acts only
     * when no dialog with its tag is showing, so repeated taps cannot stack duplicates.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.edit_profile_image_button_edit_email_pass:
                // The presenter's current model decides which menu items are visible.
                ProfileEditAccountsModel dataModel = profileEditAccountsPresenter.getDataModel();
                showPopupMenuEditEmailAndPassword(dataModel);
                break;
            case R.id.edit_profile_popup_edit_email_custom_text_view:
                // The popup is dismissed only inside the guard; when the email dialog already
                // exists, the menu stays open.
                if (getActivity().getSupportFragmentManager().findFragmentByTag(EDIT_EMAIL_DIALOG_TAG) == null) {
                    popupWindow.dismiss();
                    profileEditAccountsPresenter.loadDataForEditEmailDialog();
                }
                break;
            case R.id.edit_profile_popup_edit_pass_custom_text_view:
                if (getActivity().getSupportFragmentManager().findFragmentByTag(EDIT_PASSWORD_DIALOG_TAG) == null) {
                    popupWindow.dismiss();
                    showPasswordEditDialog();
                }
                break;
            case R.id.edit_profile_popup_add_account_custom_text_view:
                if (getActivity().getSupportFragmentManager().findFragmentByTag(ADD_ACC_DIALOG_TAG) == null) {
                    popupWindow.dismiss();
                    // Because ADD_ACC_DIALOG_TAG matches the password tag, this item does nothing
                    // while the password dialog is open.
                    AddEmailActivity.startActivity(getContext(), profileEditAccountsPresenter.getDataModel().getMail());
                }
                break;
            case R.id.edit_profile_popup_remove_account_custom_text_view:
                if (getActivity().getSupportFragmentManager().findFragmentByTag(REMOVE_ACC_DIALOG_TAG) == null) {
                    popupWindow.dismiss();
                    // Whether the email can be removed is left to the presenter.
                    profileEditAccountsPresenter.tryDeleteEmail();
                }
                break;
            case R.id.facebook_container:
                profileEditAccountsPresenter.onFbClick();
                break;
            case R.id.vk_container:
                profileEditAccountsPresenter.onVkClick();
                break;
        }
    }

    /**
     * Primary button of whichever dialog is showing. The tags are checked in a fixed order (VK
     * detach, Facebook detach, attach, email, password) and the first match wins; only the two
     * detach branches ask the presenter to delete and then close the dialog.
     */
    @Override
    public void doButtonClick1(Object data) {
        if (getActivity().getSupportFragmentManager().findFragmentByTag(DETACH_VK_ACCOUNT_DIALOG_TAG) != null) {
            profileEditAccountsPresenter.tryDeleteVk();
            detachVkSocialNetworkDialog.dismiss();

        } else if (getActivity().getSupportFragmentManager().findFragmentByTag(DETACH_FB_ACCOUNT_DIALOG_TAG) != null) {
            profileEditAccountsPresenter.tryDeleteFb();
            detachFbSocialNetworkDialog.dismiss();
        } else if (getActivity().getSupportFragmentManager().findFragmentByTag(ATTACH_VK_ACCOUNT_DIALOG_TAG) != null
                || getActivity().getSupportFragmentManager().findFragmentByTag(ATTACH_FB_ACCOUNT_DIALOG_TAG) != null) {

        } else if (getActivity().getSupportFragmentManager().findFragmentByTag(EDIT_EMAIL_DIALOG_TAG) != null) {
            data.toString();
        } else if (getActivity().getSupportFragmentManager().findFragmentByTag(EDIT_PASSWORD_DIALOG_TAG) != null) {
        }
    }

    /**
     * Secondary button: closes the dialog whose tag is found first, in the same order as
     * doButtonClick1, with no other effect.
     */
    @Override
    public void doButtonClick2() {
        if (getActivity().getSupportFragmentManager().findFragmentByTag(DETACH_VK_ACCOUNT_DIALOG_TAG) != null) {
            detachVkSocialNetworkDialog.dismiss();
        } else if (getActivity().getSupportFragmentManager().findFragmentByTag(DETACH_FB_ACCOUNT_DIALOG_TAG) != null) {
            detachFbSocialNetworkDialog.dismiss();
        } else if (getActivity().getSupportFragmentManager().findFragmentByTag(ATTACH_VK_ACCOUNT_DIALOG_TAG) != null
                || getActivity().getSupportFragmentManager().findFragmentByTag(ATTACH_FB_ACCOUNT_DIALOG_TAG) != null) {
        } else if (getActivity().getSupportFragmentManager().findFragmentByTag(EDIT_EMAIL_DIALOG_TAG) != null) {
            profileEditEditEmailDialog.dismiss();
        } else if (getActivity().getSupportFragmentManager().findFragmentByTag(EDIT_PASSWORD_DIALOG_TAG) != null) {
            profileEditEditPasswordDialog.dismiss();
        }
    }

    /**
     * Non-null while a confirmation dialog from showConfirmDialog is open, which blocks a second
     * one; each of its three callbacks sets it back to null.
     */
    private BaseDialogFragment dialog = null;

    @Override
    public void doByDismissed() {

    }

    /**
     * Returns null when no presenter exists yet, so callers must check.
     */
    public ProfileEditAccountsModel getDataModel() {
        return profileEditAccountsPresenter != null ? profileEditAccountsPresenter.getDataModel() : null;
    }

    /**
     * operationTag 1 deletes the account through the activity and 2 adds it with true. Any other
     * value only closes the dialog. The title travels in the bundle under "ASC_DIALOG_TITLE_KEY".
     */
    public void showConfirmDialog(final String title, final UserAccountModel profileAccountItem, final int operationTag) {
        if (dialog == null && isViewActive) {
            dialog = new AskDialog();
            dialog.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object data) {
                    switch (operationTag) {
                        case 1:
                            ((ProfileEditActivity) getActivity()).deleteAccount(profileAccountItem);
                            break;
                        case 2:
                            ((ProfileEditActivity) getActivity()).addAccount(profileAccountItem, true);
                            break;
                    }
                    dialog = null;
                }

                @Override
                public void doButtonClick2() {
                    dialog = null;
                }

                @Override
                public void doByDismissed() {
                    dialog = null;
                }
            });

            Bundle bundle = new Bundle();
            bundle.putString("ASC_DIALOG_TITLE_KEY", title);
            dialog.setArguments(bundle);
            // Shown with the child fragment manager, so it is tied to this fragment and not seen
            // by the activity-level tag checks in doButtonClick1 and doButtonClick2.
            dialog.show(this.getChildFragmentManager(), "dialog");
        }
    }

    /**
     * A new dialog is created on each call, and the field is replaced so doButtonClick2 dismisses
     * the latest one.
     */
    public void showPasswordEditDialog() {
        profileEditEditPasswordDialog = new ProfileEditEditPasswordDialog();
        profileEditEditPasswordDialog.show(getActivity().getSupportFragmentManager(), EDIT_PASSWORD_DIALOG_TAG);
        profileEditEditPasswordDialog.setCallback(this);
    }

    /**
     * With an email account, "add" is hidden and "remove" is also hidden when the account list has
     * exactly one entry; without one, "edit password" and "remove" are hidden. For example, email
     * plus VK (size 2) shows edit email, edit password and remove.
     */
    public void showPopupMenuEditEmailAndPassword(ProfileEditAccountsModel dataModel) {

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null parent is passed because the PopupWindow, not a view group, holds this layout.
        View layout = layoutInflater.inflate(R.layout.edit_profile_popup_edit_email_and_pass, null);

        CustomTextView customTextViewEditEmail = (CustomTextView) layout.findViewById(R.id.edit_profile_popup_edit_email_custom_text_view);
        CustomTextView customTextViewEditPassword = (CustomTextView) layout.findViewById(R.id.edit_profile_popup_edit_pass_custom_text_view);
        CustomTextView customTextViewAddAcount = (CustomTextView) layout.findViewById(R.id.edit_profile_popup_add_account_custom_text_view);
        CustomTextView customTextViewRemoveAccount = (CustomTextView) layout.findViewById(R.id.edit_profile_popup_remove_account_custom_text_view);

        customTextViewEditEmail.setOnClickListener(this);
        customTextViewEditPassword.setOnClickListener(this);
        customTextViewAddAcount.setOnClickListener(this);
        customTextViewRemoveAccount.setOnClickListener(this);

        if (dataModel.hasEmailAccount()) {

            customTextViewAddAcount.setVisibility(View.GONE);

            if (dataModel.getAccountList().size() == 1) {
                customTextViewRemoveAccount.setVisibility(View.GONE);
            }

        } else {
            customTextViewEditPassword.setVisibility(View.GONE);
            customTextViewRemoveAccount.setVisibility(View.GONE);

        }

        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set with outside-touchable and focusable so the popup closes on
        // touches outside it and on back.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);

        // The popup is placed 210dp left of and 10dp above the anchor's screen position. At 480
        // dpi (factor 3) with the anchor at (1000, 400), it lands at (370, 370).
        int[] location = new int[2];
        anchorForPopup.getLocationOnScreen(location);

        popupWindow.showAtLocation(anchorForPopup, Gravity.NO_GRAVITY,
                (int) (location[0] - convertDpToPixel(210, getContext())),
                (int) (location[1] - convertDpToPixel(10, getContext())));

    }

    /**
     * Scales by densityDpi / 160. At 320 dpi the factor is 2, so 210dp becomes 420px; callers cast
     * the result to int, which truncates.
     */
    private float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    public void updateUiIfVkAccountAttached(String name, String lastName) {
        Drawable iconToBeUsedVk = ContextCompat.getDrawable(getActivity(), com.example.onboarding.R.drawable.ic_acc_vk);
        int textColor = ContextCompat.getColor(getActivity(), com.example.onboarding.R.color.gray5);
    }

    public void updateUiIfVkAccountDetach() {
        Drawable iconToBeUsedVk = ContextCompat.getDrawable(getActivity(), com.example.onboarding.R.drawable.ic_acc_vk_disable);
        int textColor = ContextCompat.getColor(getActivity(), com.example.onboarding.R.color.gray2);
    }

    public void updateUiIfFbAccountAttached(String mName, String mLastName) {
        Drawable iconToBeUsedFb = ContextCompat.getDrawable(getActivity(), com.example.onboarding.R.drawable.ic_acc_fb);
        int textColor = ContextCompat.getColor(getActivity(), com.example.onboarding.R.color.gray5);
    }

    public void updateUiIfFbkAccountDetach() {
        Drawable iconToBeUsedFb = ContextCompat.getDrawable(getActivity(), com.example.onboarding.R.drawable.ic_acc_fb_disable);
        int textColor = ContextCompat.getColor(getActivity(), com.example.onboarding.R.color.gray2);
    }

    /**
     * The toast shows even when there is no presenter to record the account.
     */
    private void accountAdded(UserAccountModel socAccount) {
        if (profileEditAccountsPresenter != null) {
            profileEditAccountsPresenter.addAccount(socAccount);
        }
        Toast.makeText(getActivity(), "Аккаунт добавлен", Toast.LENGTH_SHORT).show();
    }

    /**
     * Baseline state before showActiveAccounts: email, phone and Twitter rows are hidden, while VK
     * and Facebook stay visible in a disabled look with only their network name. Email is shown
     * through the separate mail text and icon.
     */
    private void hideAllAccounts() {
        emailContainer.setVisibility(View.GONE);
        phoneContainer.setVisibility(View.GONE);
        twContainer.setVisibility(View.GONE);

        vkContainer.setVisibility(View.VISIBLE);
        vkTitle.setVisibility(View.GONE);
        vkSubTitle.setVisibility(View.VISIBLE);
        vkSubTitle.setText(getActivity().getResources().getString(com.example.onboarding.R.string.vkontakte));
        img_vk.setImageResource(com.example.onboarding.R.drawable.ic_acc_vk_disable);

        fbContainer.setVisibility(View.VISIBLE);
        fbTitle.setVisibility(View.GONE);
        fbSubTitle.setVisibility(View.VISIBLE);
        fbSubTitle.setText(getActivity().getResources().getString(com.example.onboarding.R.string.facebook));
        img_facebook.setImageResource(com.example.onboarding.R.drawable.ic_acc_fb_disable);
    }

    /**
     * INVISIBLE keeps the buttons' space in the layout, unlike GONE.
     */
    private void hideDeleteButtons() {
        delete_email.setVisibility(View.INVISIBLE);
        delete_vk.setVisibility(View.INVISIBLE);
        delete_facebook.setVisibility(View.INVISIBLE);
        delete_twitter.setVisibility(View.INVISIBLE);
        delete_phone.setVisibility(View.INVISIBLE);
    }

    /**
     * Must run before any row update, since hideAllAccounts and showActiveAccounts use these
     * fields without null checks.
     */
    private void initAccountsViews(final View mView) {

        img_vk = (ImageView) mView.findViewById(R.id.img_vk);
        img_facebook = (ImageView) mView.findViewById(R.id.img_facebook);

        emailContainer = mView.findViewById(R.id.email_container);

        vkContainer = mView.findViewById(R.id.vk_container);
        // Taps on the VK and Facebook rows go through onClick to the presenter's onVkClick and
        // onFbClick.
        vkContainer.setOnClickListener(this);

        fbContainer = mView.findViewById(R.id.facebook_container);
        fbContainer.setOnClickListener(this);

        twContainer = mView.findViewById(R.id.twitter_container);
        phoneContainer = mView.findViewById(R.id.phone_container);

        delete_email = (ImageButton) mView.findViewById(R.id.delete_email);
        delete_vk = (ImageButton) mView.findViewById(R.id.delete_vk);
        delete_facebook = (ImageButton) mView.findViewById(R.id.delete_facebook);
        delete_twitter = (ImageButton) mView.findViewById(R.id.delete_twitter);
        delete_phone = (ImageButton) mView.findViewById(R.id.delete_phone);

        emailTitle = (TextView) mView.findViewById(R.id.txt_email);
        vkTitle = (TextView) mView.findViewById(R.id.txt_vk);
        fbTitle = (TextView) mView.findViewById(R.id.txt_facebook);
        twTitle = (TextView) mView.findViewById(R.id.txt_twitter);
        phoneTitle = (TextView) mView.findViewById(R.id.txt_phone);

        emailSublTitle = (TextView) mView.findViewById(R.id.txt_email_exp);
        vkSubTitle = (TextView) mView.findViewById(R.id.txt_vk_exp);
        fbSubTitle = (TextView) mView.findViewById(R.id.txt_facebook_exp);
        twSubTitle = (TextView) mView.findViewById(R.id.txt_twitter_exp);
        phoneSubTitle = (TextView) mView.findViewById(R.id.txt_phone_exp);

    }

    /**
     * Begins with the disabled mail icon; a null list leaves the reset state from hideAllAccounts.
     */
    private void showActiveAccounts(ArrayList<UserAccountModel> accountList) {
        edit_profile_mail_icon.setImageResource(com.example.onboarding.R.drawable.ic_acc_mail_disable);
        if (accountList == null) {
            return;
        }

        for (int i = 0; i < accountList.size(); i++) {
            UserAccountModel m = accountList.get(i);

            // Each account is matched by account_id against the ids from GetProfile, and ids
            // matching none of them are ignored. When several accounts share a kind, the last
            // one's title stays on screen.
            if (m.getAccount_id() == GetProfile.getVkAccountId()) {
                vkContainer.setVisibility(View.VISIBLE);
                vkSubTitle.setVisibility(View.VISIBLE);
                vkTitle.setVisibility(View.VISIBLE);
                vkSubTitle.setText(getActivity().getResources().getString(com.example.onboarding.R.string.vkontakte));
                vkTitle.setText(m.getTitle());
                img_vk.setImageResource(com.example.onboarding.R.drawable.ic_acc_vk);
            } else if (m.getAccount_id() == GetProfile.getFbAccountId()) {
                fbContainer.setVisibility(View.VISIBLE);
                fbTitle.setVisibility(View.VISIBLE);
                fbSubTitle.setVisibility(View.VISIBLE);
                fbSubTitle.setText(getActivity().getResources().getString(com.example.onboarding.R.string.facebook));
                fbTitle.setText(m.getTitle());
                img_facebook.setImageResource(com.example.onboarding.R.drawable.ic_acc_fb);
            } else if (m.getAccount_id()==  GetProfile.getTwAccountId() ) {
                twContainer.setVisibility(View.VISIBLE);
                twSubTitle.setVisibility(View.VISIBLE);
                twTitle.setText(m.getTitle());
                twSubTitle.setText(getActivity().getResources().getString(com.example.onboarding.R.string.twitter));
            } else if (m.getAccount_id() == GetProfile.getEmailAccountId()) {
                edit_profile_mail_icon.setImageResource(com.example.onboarding.R.drawable.ic_acc_mail);
            }
        }

    }

    /**
     * The order matters: everything is reset first, so accounts absent from the new list do not
     * stay visible from an earlier call.
     */
    private void updateAccountsUI(ArrayList<UserAccountModel> accountList) {
        hideAllAccounts();
        hideDeleteButtons();
        showActiveAccounts(accountList);
    }

}
