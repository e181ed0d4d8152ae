/*
 * Asks the user to confirm detaching a social network account, showing the account title, link and
 * a network icon passed as fragment arguments. newInstance packs the three strings into the
 * arguments. onCreateDialog reads them to fill a custom-styled dialog and routes both buttons to
 * onClick. onStart sizes the window before it is shown. The confirm button calls the callback's
 * doButtonClick1 with null, and the cancel button calls doButtonClick2.
 */
package com.quadaza.presentationLayer.profile.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.onboarding.R;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dialog.BaseDialogFragment;

public class ProfileEditDetachSocialNetworkDialog extends BaseDialogFragment {

    /**
     * Stores title, url and network name under TITLE, URL_KEY and SOCIAL_NETWORK. onCreateDialog
     * reads back these same keys, so the dialog is meant to be built through this method.
     */
    public static ProfileEditDetachSocialNetworkDialog newInstance(
            String title,
            String url,
            String socialNetwork
    ) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(URL_KEY, url);
        args.putString(SOCIAL_NETWORK, socialNetwork);
        ProfileEditDetachSocialNetworkDialog fragment = new ProfileEditDetachSocialNetworkDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        // Runs before super.onStart, which shows the dialog, so the window appears at full width
        // with the height of its content and uses the MatchActivityDialog animations.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setWindowAnimations(R.style.MatchActivityDialog);
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // Each branch checks that a callback is set before calling it; clicks from any other view
        // do nothing.
        switch (v.getId()) {
            case com.talsanor.onetracklife.R.id.edit_profile_dialog_detach_social_network_cancel:
                if (getCallback() != null)
                    getCallback().doButtonClick2();
                break;
            case com.talsanor.onetracklife.R.id.edit_profile_dialog_detach_social_network_confirm:
                if (getCallback() != null)
                    getCallback().doButtonClick1(null);
                break;
        }
    }

    public static final String TITLE = "title";
    public static final String URL_KEY = "url";
    public static final String SOCIAL_NETWORK = "socialNetwork";
    /**
     * Compared as exact strings with the SOCIAL_NETWORK argument to pick the icon.
     */
    public static final String SOCIAL_NETWORK_VK = "Вконтакте";
    public static final String SOCIAL_NETWORK_FB = "Facebook";
    public static final String USER_SURNAME_KEY = "userSurname";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.NiceDialogStyle);
        dialog.setContentView(com.talsanor.onetracklife.R.layout.edit_profile_dialog_detach_social_network);
        String title = getArguments().getString(TITLE);
        String url = getArguments().getString(URL_KEY);
        String socialNetwork = getArguments().getString(SOCIAL_NETWORK);
        ImageView socialNetworkLabel = (ImageView) dialog.findViewById(com.talsanor.onetracklife.R.id.edit_profile_dialog_detach_social_network_label);
        // SOCIAL_NETWORK must be present, since equals is called on it. A value matching neither
        // constant leaves the label with whatever image the layout gives it.
        if (socialNetwork.equals(SOCIAL_NETWORK_VK)) {
            socialNetworkLabel.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_vk));
        } else if (socialNetwork.equals(SOCIAL_NETWORK_FB)) {
            socialNetworkLabel.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_fb));
        }

        CustomTextView name = (CustomTextView) dialog.findViewById(com.talsanor.onetracklife.R.id.edit_profile_dialog_detach_social_network_account_name);
        CustomTextView urlText = (CustomTextView) dialog.findViewById(com.talsanor.onetracklife.R.id.edit_profile_dialog_detach_social_network_account_url);
        CustomTextView socialNetworkName = (CustomTextView) dialog.findViewById(com.talsanor.onetracklife.R.id.edit_profile_dialog_detach_social_network_account_row_plus_social_network_name);
        name.setText(title);
        urlText.setText(url);
        // The network name from the arguments is inserted into the confirmation sentence exactly
        // as given.
        socialNetworkName.setText("Учетная запись " + socialNetwork + " будет отключена." +
                " Вы уверены, что хотите открепить аккаунт?");
        // Both buttons use this fragment as their listener, so onClick tells them apart by view
        // id.
        dialog.findViewById(com.talsanor.onetracklife.R.id.edit_profile_dialog_detach_social_network_confirm).setOnClickListener(this);
        dialog.findViewById(com.talsanor.onetracklife.R.id.edit_profile_dialog_detach_social_network_cancel).setOnClickListener(this);

        return dialog;
    }

}
