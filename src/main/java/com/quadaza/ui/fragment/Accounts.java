/*
 * Shows the user's linked email, VK, Facebook and Twitter accounts as rows, and lets the user
 * unlink one or start linking another. updateUI rebuilds the screen from the User singleton each
 * time. It hides every row and delete button, re-shows a row for each stored account whose id
 * matches one of the four GetProfile ids, and shows the delete buttons only when more than one
 * account exists. Delete taps open a confirmation AskDialog whose first button calls the host
 * AccountsActivity. The add row opens an AddAccountDialog whose chosen id starts that activity's
 * login flow, and the activity reports back through authorizationComplete or accountDeleted.
 */
package com.quadaza.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.quadaza.application.utils.observers.BracerToDataBaseUpdate;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetProfile;
import com.quadaza.models.User;
import com.quadaza.models.UserAccountModel;
import com.quadaza.ui.activity.AccountsActivity;
import com.quadaza.ui.base.BaseFragment;
import com.quadaza.ui.dialog.AddAccountDialog;
import com.quadaza.ui.dialog.AskDialog;
import com.obletix.dialog.BaseDialogFragment;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;

public class Accounts extends BaseFragment implements View.OnClickListener, AccountsActivity.AccountsActivityEvents {
    /**
     * Operation tags for showConfirmDialog; its first-button callback switches on them to choose
     * between deleteAccount and a forced addAccount on the host activity.
     */
    public static final int OPTION_DELETE_ACCOUNT = 1;
    public static final int OPTION_ADD_ACCOUNT_FORCE = 2;
    /**
     * Row containers, one per supported account type; updateUI switches them between GONE and
     * VISIBLE on every refresh.
     */
    private View emailContainer;
    private View vkContainer;
    private View fbContainer;
    private View twContainer;
    private View addAccContainer;

    private TextView emailTitle;
    private TextView vkTitle;
    private TextView fbTitle;
    private TextView twTitle;
    private TextView emailSublTitle;
    private TextView vkSubTitle;
    private TextView fbSubTitle;
    private TextView twSubTitle;

    /**
     * Per-row unlink buttons, kept INVISIBLE unless more than one account is linked.
     */
    private ImageButton delete_email;
    private ImageButton delete_vk;
    private ImageButton delete_facebook;
    private ImageButton delete_twitter;
    /**
     * Non-null while an add dialog is open, so a second tap does not open another; cleared when a
     * type is chosen or the dialog is dismissed.
     */
    private AddAccountDialog addAccountDialog = null;
    /**
     * Latest confirmation dialog; each showConfirmDialog call replaces it with a new AskDialog.
     */
    private BaseDialogFragment dialog = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, null, false);
        // initViews must fill the fields before onResume calls updateUI, which dereferences all of
        // them.
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the rows on every resume, so accounts changed while the fragment was off screen
        // are reflected.
        updateUI();
    }

    @Override
    public void globalUpdateRequested(BracerToDataBaseUpdate.GlobalUpdateState globalUpdateState) {

    }

    @Override
    public void connectionChangedHandler() {

    }

    @Override
    public void authorizationComplete(UserAccountModel account) {
        // Called by the host after a login finishes; a null account or an id outside the four
        // known types is ignored, and each known type ends in the same accountAdded refresh.
        if (account != null) {
            if (account.getAccount_id() == GetProfile.getEmailAccountId()) {
                tryAddEmail(account);
            } else if (account.getAccount_id() == GetProfile.getVkAccountId()) {
                tryAddVk(account);
            } else if (account.getAccount_id() == GetProfile.getFbAccountId()) {
                tryAddFb(account);
            } else if (account.getAccount_id() == GetProfile.getTwAccountId()) {
                tryAddTw(account);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each delete button looks up the stored account of its type and only asks for
        // confirmation; the add row opens the add dialog; other views are not registered here.
        switch (v.getId()) {
            case R.id.delete_email:
                Toast.makeText(getActivity(), "Пытаемся удалить E-mail", Toast.LENGTH_SHORT).show();
                deleteAccount(User.getInstance().getAccountById(GetProfile.getEmailAccountId()));
                break;
            case R.id.delete_vk:
                Toast.makeText(getActivity(), "Пытаемся удалить vk", Toast.LENGTH_SHORT).show();
                deleteAccount(User.getInstance().getAccountById(GetProfile.getVkAccountId()));
                break;
            case R.id.delete_facebook:
                Toast.makeText(getActivity(), "Пытаемся удалить facebook", Toast.LENGTH_SHORT).show();
                deleteAccount(User.getInstance().getAccountById(GetProfile.getFbAccountId()));
                break;
            case R.id.delete_twitter:
                Toast.makeText(getActivity(), "Пытаемся удалить twitter", Toast.LENGTH_SHORT).show();
                deleteAccount(User.getInstance().getAccountById(GetProfile.getTwAccountId()));
                break;
            case R.id.add_acc_container:
                Toast.makeText(getActivity(), "Пытаемся добавить аккаунт", Toast.LENGTH_SHORT).show();
                showAddAccountDialog();
                break;
        }
    }

    /**
     * Called after the host removes an account, to redraw the rows and delete buttons.
     */
    public void accountDeleted() {
        updateUI();
        Toast.makeText(getActivity(), "Аккаунт удален", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the first button acts, forwarding model to the host AccountsActivity by operationTag:
     * OPTION_DELETE_ACCOUNT deletes, OPTION_ADD_ACCOUNT_FORCE adds with force set to true, and any
     * other tag does nothing. The host must be an AccountsActivity or the cast throws.
     */
    public void showConfirmDialog(String text, final UserAccountModel model, final int operationTag) {
        dialog = new AskDialog();
        dialog.setCallback(new IDialogFragment() {
            @Override
            public void doButtonClick1(Object data) {
                switch (operationTag) {
                    case OPTION_DELETE_ACCOUNT:
                        ((AccountsActivity) getActivity()).deleteAccount(model);
                        break;

                    case OPTION_ADD_ACCOUNT_FORCE:
                        ((AccountsActivity) getActivity()).addAccount(model, true);
                        break;
                }
            }

            @Override
            public void doButtonClick2() {

            }

            @Override
            public void doByDismissed() {

            }
        });
        Bundle bundle = new Bundle();
        // AskDialog receives its title text under this argument key.
        bundle.putString("ASC_DIALOG_TITLE_KEY", text);
        dialog.setArguments(bundle);
        // Shown on the child fragment manager, so the dialog belongs to this fragment rather than
        // the activity.
        dialog.show(getChildFragmentManager(), "dialog");
    }

    private void accountAdded(UserAccountModel account) {
        updateUI();
        Toast.makeText(getActivity(), "Аккаунт добавлен", Toast.LENGTH_SHORT).show();
    }

    private void deleteAccount(UserAccountModel account) {
        // Nothing is removed here; removal happens only if the user confirms in showConfirmDialog.
        showConfirmDialog("Уверены что хотите отвязать?", account, OPTION_DELETE_ACCOUNT);
    }

    /**
     * GONE takes the rows out of the layout; showActiveAccounts brings back only those with a
     * matching stored account.
     */
    private void hideAllAccounts() {
        emailContainer.setVisibility(View.GONE);
        vkContainer.setVisibility(View.GONE);
        fbContainer.setVisibility(View.GONE);
        twContainer.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE keeps the buttons' space in each row, so toggling them does not shift the layout.
     */
    private void hideDeleteButtons() {
        delete_email.setVisibility(View.INVISIBLE);
        delete_vk.setVisibility(View.INVISIBLE);
        delete_facebook.setVisibility(View.INVISIBLE);
        delete_twitter.setVisibility(View.INVISIBLE);
    }

    /**
     * Caches the views of fragment_account and registers this fragment as click listener for the
     * four delete buttons and the add row, which are the only cases onClick handles.
     */
    private void initViews(View view) {
        emailContainer = view.findViewById(R.id.email_container);
        vkContainer = view.findViewById(R.id.vk_container);
        fbContainer = view.findViewById(R.id.facebook_container);
        twContainer = view.findViewById(R.id.twitter_container);
        addAccContainer = view.findViewById(R.id.add_acc_container);

        delete_email = (ImageButton) view.findViewById(R.id.delete_email);
        delete_vk = (ImageButton) view.findViewById(R.id.delete_vk);
        delete_facebook = (ImageButton) view.findViewById(R.id.delete_facebook);
        delete_twitter = (ImageButton) view.findViewById(R.id.delete_twitter);

        emailTitle = (TextView) view.findViewById(R.id.txt_email);
        vkTitle = (TextView) view.findViewById(R.id.txt_vk);
        fbTitle = (TextView) view.findViewById(R.id.txt_facebook);
        twTitle = (TextView) view.findViewById(R.id.txt_twitter);

        emailSublTitle = (TextView) view.findViewById(R.id.txt_email_exp);
        vkSubTitle = (TextView) view.findViewById(R.id.txt_vk_exp);
        fbSubTitle = (TextView) view.findViewById(R.id.txt_facebook_exp);
        twSubTitle = (TextView) view.findViewById(R.id.txt_twitter_exp);

        delete_email.setOnClickListener(this);
        delete_vk.setOnClickListener(this);
        delete_facebook.setOnClickListener(this);
        delete_twitter.setOnClickListener(this);
        addAccContainer.setOnClickListener(this);
    }

    private void showActiveAccounts() {
        // Each account whose id matches a known type shows its row, with the account title as main
        // text and a fixed type label as subtitle. Example: stored email and VK accounts show
        // those two rows, while Facebook and Twitter stay GONE from hideAllAccounts. A null list
        // leaves every row hidden.
        ArrayList<UserAccountModel> accounts = User.getInstance().getAccounts();
        if (accounts != null) {
            for (int i = 0; i < accounts.size(); i++) {
                UserAccountModel account = accounts.get(i);
                if (account.getAccount_id() == GetProfile.getEmailAccountId()) {
                    emailContainer.setVisibility(View.VISIBLE);
                    emailSublTitle.setVisibility(View.VISIBLE);
                    emailTitle.setText(account.getTitle());
                    emailSublTitle.setText(getActivity().getResources().getString(com.example.onboarding.R.string.email));
                } else if (account.getAccount_id() == GetProfile.getVkAccountId()) {
                    vkContainer.setVisibility(View.VISIBLE);
                    vkSubTitle.setVisibility(View.VISIBLE);
                    vkSubTitle.setText(getActivity().getResources().getString(com.example.onboarding.R.string.vkontakte));
                    vkTitle.setText(account.getTitle());
                } else if (account.getAccount_id() == GetProfile.getFbAccountId()) {
                    fbContainer.setVisibility(View.VISIBLE);
                    fbSubTitle.setVisibility(View.VISIBLE);
                    fbSubTitle.setText(getActivity().getResources().getString(com.example.onboarding.R.string.facebook));
                    fbTitle.setText(account.getTitle());
                } else if (account.getAccount_id() == GetProfile.getTwAccountId()) {
                    twContainer.setVisibility(View.VISIBLE);
                    twSubTitle.setVisibility(View.VISIBLE);
                    twTitle.setText(account.getTitle());
                    twSubTitle.setText(getActivity().getResources().getString(com.example.onboarding.R.string.twitter));
                }
            }
        }
    }

    private void showAddAccountDialog() {
        // Guards against stacking dialogs when the add row is tapped again while one is open.
        if (addAccountDialog == null) {
            addAccountDialog = new AddAccountDialog();
            addAccountDialog.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object data) {
                    // Dismissed and cleared before a login starts, so the next tap on the add row
                    // can open a fresh dialog.
                    addAccountDialog.dismiss();
                    addAccountDialog = null;
                    // The dialog passes the chosen account-type id as its data; the cast unboxes
                    // it to int.
                    int id = (int) data;
                    UserAccountModel account = new UserAccountModel();
                    account.setAccount_id(id);

                    // A throwaway model holding only the id is what User.canAddAccount checks; if
                    // it refuses, no login starts and the user sees nothing further.
                    if (User.getInstance().canAddAccount(account)) {
                        if (account.getAccount_id() == GetProfile.getEmailAccountId()) {
                            ((AccountsActivity)getActivity()).loginEmail();
                        } else if (account.getAccount_id() == GetProfile.getVkAccountId()) {
                            ((AccountsActivity)getActivity()).loginToVk();
                        } else if (account.getAccount_id() == GetProfile.getFbAccountId()) {
                            ((AccountsActivity)getActivity()).loginToFacebook();
                        } else if (account.getAccount_id() == GetProfile.getTwAccountId()) {
                            //login to twitter.
                            ((AccountsActivity)getActivity()).loginTwitter();
                        }
                    }
                }

                @Override
                public void doButtonClick2() {

                }

                @Override
                public void doByDismissed() {
                    // Clearing on dismiss lets the add row open a new dialog after the user closes
                    // this one.
                    addAccountDialog = null;
                }
            });
            Bundle bundle = new Bundle();
            addAccountDialog.setArguments(bundle);
            // Unlike the confirmation dialog, this one is shown on the activity's fragment
            // manager.
            addAccountDialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    private void showDeleteButtons() {
        delete_email.setVisibility(View.VISIBLE);
        delete_vk.setVisibility(View.VISIBLE);
        delete_facebook.setVisibility(View.VISIBLE);
        delete_twitter.setVisibility(View.VISIBLE);

    }

    /**
     * All four tryAdd methods just call accountAdded, which redraws and shows a toast; the account
     * argument is not read.
     */
    private void tryAddEmail(UserAccountModel account) {
        accountAdded(account);
    }

    private void tryAddFb(UserAccountModel account) {
        accountAdded(account);
    }

    private void tryAddTw(UserAccountModel account) {
        accountAdded(account);
    }

    private void tryAddVk(UserAccountModel account) {
        accountAdded(account);
    }

    private void updateDeleteButtons() {
        // With one linked account the buttons stay hidden by hideDeleteButtons, so the last
        // account cannot be unlinked here. Example: a count of 1 leaves them hidden; a count of 2
        // shows all four, including those on GONE rows.
        int activeAccounts = User.getInstance().getAccountsCount();
        if (activeAccounts > 1) {
            showDeleteButtons();
        }
    }

    private void updateUI() {
        // Order matters: everything is hidden first and then re-shown from current data, so rows
        // of removed accounts disappear.
        hideAllAccounts();
        hideDeleteButtons();
        showActiveAccounts();
        updateDeleteButtons();
    }
}
