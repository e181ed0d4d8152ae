/*
 * Dialog that lists four account types (email, vk, facebook, twitter) and lets the user pick one
 * to link. onCreateDialog inflates the layout and caches its views. Every onResume rebuilds the
 * rows: it resets them to an enabled state, then greys out and disconnects any row whose account
 * id appears in the current user's account list. Tapping a row that is still enabled hands that
 * account type's id to the callback through doButtonClick1.
 */
package com.quadaza.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetProfile;
import com.quadaza.models.User;
import com.quadaza.models.UserAccountModel;
import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;

public class AddAccountDialog extends BaseDialogFragment {

    public static final String PHONE_NUMBER = "PHONE_NUMBER";

    /**
     * Label shown in place of the title on a row whose account is already linked.
     */
    private static final String added = "(добавлено)";
    /**
     * Icon alpha on the 0 to 255 scale: 255 is fully opaque, and alphaDisable's 100 (about 39
     * percent) marks an already linked account.
     */
    private static int alphaEnable = 255;
    private static int alphaDisable = 100;
    private View emailContainer, vkContainer, fbContainer, twContainer;
    private ImageButton delete_email, delete_vk, delete_facebook, delete_twitter;
    private TextView emailTitle, vkTitle, fbTitle, twTitle;
    private ImageView emailIcon, vkIcon, fbIcon, twIcon;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the Dialog below becomes the view's container;
        // initViews must run before onResume, since updateUI uses the cached views.
        View view = getActivity().getLayoutInflater().inflate(R.layout.add_account_dialog, null);
        initViews(view);

        Dialog d = new Dialog(getActivity(), com.example.onboarding.R.style.NewDialog);
        d.setContentView(view);
        d.setCancelable(true);
        // Transparent window background so only the layout's own shape shows; the window is then
        // stretched to full width and wrapped in height.
        d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return d;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so returning to the dialog after linking an account shows
        // that row as linked.
        updateUI();
    }

    @Override
    public void onClick(View view) {
        // Each container passes its account type id to the callback; clicks from any other view
        // are ignored.
        switch (view.getId()) {
            case R.id.vk_container:
                getCallback().doButtonClick1(GetProfile.getVkAccountId());
                break;
            case R.id.facebook_container:
                getCallback().doButtonClick1(GetProfile.getFbAccountId());
                break;
            case R.id.twitter_container:
                getCallback().doButtonClick1(GetProfile.getTwAccountId());
                break;
            case R.id.email_container:
                getCallback().doButtonClick1(GetProfile.getEmailAccountId());
                break;
        }
    }

    /**
     * Delete buttons are hidden on every refresh; INVISIBLE keeps the space they take in the
     * layout.
     */
    private void hideDeleteButtons() {
        delete_email.setVisibility(View.INVISIBLE);
        delete_vk.setVisibility(View.INVISIBLE);
        delete_facebook.setVisibility(View.INVISIBLE);
        delete_twitter.setVisibility(View.INVISIBLE);
    }

    private void initViews(View view) {
        emailContainer = view.findViewById(R.id.email_container);
        vkContainer = view.findViewById(R.id.vk_container);
        fbContainer = view.findViewById(R.id.facebook_container);
        twContainer = view.findViewById(R.id.twitter_container);
        delete_email = (ImageButton) view.findViewById(R.id.delete_email);
        delete_vk = (ImageButton) view.findViewById(R.id.delete_vk);
        delete_facebook = (ImageButton) view.findViewById(R.id.delete_facebook);
        delete_twitter = (ImageButton) view.findViewById(R.id.delete_twitter);

        emailTitle = (TextView) view.findViewById(R.id.txt_email);
        vkTitle = (TextView) view.findViewById(R.id.txt_vk);
        fbTitle = (TextView) view.findViewById(R.id.txt_facebook);
        twTitle = (TextView) view.findViewById(R.id.txt_twitter);

        emailIcon = (ImageView) view.findViewById(R.id.img_email);
        vkIcon = (ImageView) view.findViewById(R.id.img_vk);
        fbIcon = (ImageView) view.findViewById(R.id.img_facebook);
        twIcon = (ImageView) view.findViewById(R.id.img_twitter);
    }

    /**
     * Returns colors and icon opacity to the enabled look before showActiveAccounts marks linked
     * rows; title text is not touched here.
     */
    private void setDefaultTextColor() {
        emailTitle.setTextColor(Color.BLACK);
        vkTitle.setTextColor(Color.BLACK);
        fbTitle.setTextColor(Color.BLACK);
        twTitle.setTextColor(Color.BLACK);

        emailIcon.setAlpha(alphaEnable);
        vkIcon.setAlpha(255);
        fbIcon.setAlpha(255);
        twIcon.setAlpha(255);
    }

    /**
     * Listeners must be attached before showActiveAccounts clears them for linked rows; in the
     * reverse order, linked rows would become clickable again.
     */
    private void setOnclickListener() {
        emailContainer.setOnClickListener(this);
        vkContainer.setOnClickListener(this);
        fbContainer.setOnClickListener(this);
        twContainer.setOnClickListener(this);
    }

    private void showActiveAccounts() {
        // A null list leaves all four rows enabled, and account ids that match none of the four
        // types are skipped.
        ArrayList<UserAccountModel> accounts = User.getInstance().getAccounts();
        if (accounts != null)
            for (int i = 0; i < accounts.size(); i++) {
                UserAccountModel accountModel = accounts.get(i);
                // Each branch matches one account type by id; a matched row stays VISIBLE, loses
                // its click listener and gets the grey added label.
                if (accountModel.getAccount_id() == GetProfile.getEmailAccountId()) {
                    emailIcon.setAlpha(alphaDisable);
                    emailContainer.setVisibility(View.VISIBLE);
                    emailContainer.setOnClickListener(null);
                    emailTitle.setTextColor(Color.GRAY);
                    emailTitle.setText(added);
                } else if (accountModel.getAccount_id() == GetProfile.getVkAccountId()) {
                    vkIcon.setAlpha(alphaDisable);
                    vkContainer.setVisibility(View.VISIBLE);
                    vkContainer.setOnClickListener(null);
                    vkTitle.setTextColor(Color.GRAY);
                    vkTitle.setText(added);
                } else if (accountModel.getAccount_id() == GetProfile.getFbAccountId()) {
                    fbIcon.setAlpha(alphaDisable);
                    fbContainer.setVisibility(View.VISIBLE);
                    fbContainer.setOnClickListener(null);
                    fbTitle.setTextColor(Color.GRAY);
                    fbTitle.setText(added);
                } else if (accountModel.getAccount_id() == GetProfile.getTwAccountId()) {
                    twIcon.setAlpha(alphaDisable);
                    twContainer.setVisibility(View.VISIBLE);
                    twContainer.setOnClickListener(null);
                    twTitle.setTextColor(Color.GRAY);
                    twTitle.setText(added);
                }
            }
    }

    /**
     * Order matters: looks and listeners are reset first, then overridden for the accounts already
     * linked.
     */
    private void updateUI() {
        hideDeleteButtons();
        setDefaultTextColor();
        setOnclickListener();
        showActiveAccounts();
    }
}
