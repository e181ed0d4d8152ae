/*
 * Full-screen dialog for entering a new recipe's name, portion count and an optional description.
 * initView wires watchers on the name and count fields to changeCheckMenuThis, which enables the
 * toolbar check action only while both fields are non-empty. initToolbar then looks up that action
 * and applies the same rule once. The back arrow and the system back key both dismiss the dialog
 * and call OnDismissListener.doByDismissed.
 */
package com.quadaza.archClean.presentation.food.food_new_recipe;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.archClean.presentation.food.utils.CustomTextWatcher;
import com.quadaza.ui.view.TextView.CustomEditText;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

public class DialogNewRecipe extends DialogFragment {

    /**
     * Label that is hidden while cetAbout holds text and shown again when that field is emptied.
     */
    private CustomTextView cetNotNec;
    private CustomEditText cetNameRecipe;
    private CustomEditText cetCount;
    private CustomEditText cetAbout;

    private OnDismissListener onDismissListener;
    /**
     * The toolbar's check action. It stays null until initToolbar runs, which is why
     * changeCheckMenuThis guards against null.
     */
    private MenuItem menuItem;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        View wizardDialogLayout = inflater.inflate(R.layout.dialog_food_new_recipe, container, false);

        // initView must run before initToolbar, because initToolbar calls changeCheckMenuThis,
        // which reads cetCount and cetNameRecipe.
        initView(wizardDialogLayout);

        initToolbar(wizardDialogLayout);

        return wizardDialogLayout;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void changeCheckMenuThis() {
        if (menuItem != null) {
            // The icon is set again on each call, and its alpha then marks the state. For example,
            // a name with an empty count gives alpha 90 and a disabled item; filling in the count
            // gives alpha 255 and enables the item.
            menuItem.setIcon(getResources().getDrawable(com.example.onboarding.R.drawable.ic_check));
            if ((!cetCount.getText().toString().equals("")) && !cetNameRecipe.getText().toString().equals("")) {
                menuItem.getIcon().setAlpha(255);
                menuItem.setEnabled(true);
            }
            else {
                menuItem.getIcon().setAlpha(90);
                menuItem.setEnabled(false);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), com.example.onboarding.R.style.MatchActivityDialog) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                // After the default back handling, the dialog dismisses itself and calls the
                // listener, so the back key reports closing the same way as the navigation arrow.
                dismiss();
                onDismissListener.doByDismissed();
            }
        };
    }

    /**
     * This must be set before the dialog can be closed, since both close paths call the listener
     * without a null check.
     */
    public void setDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;

    }

    private void initToolbar(View layout) {
        Toolbar toolbar = (Toolbar) layout.findViewById(com.example.onboarding.R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(com.example.onboarding.R.drawable.arrow_back));

        toolbar.setTitle(R.string.food_new_recipe);
        toolbar.inflateMenu(com.example.onboarding.R.menu.bp_note_dlg_menu);
        toolbar.setNavigationOnClickListener(v -> {
            dismiss();
            onDismissListener.doByDismissed();
        });

        menuItem = toolbar.getMenu().findItem(com.example.onboarding.R.id.try_save_new_note_text);

        changeCheckMenuThis();

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return true;
            }
        });
    }

    private void initView(View layout) {

        cetNameRecipe = layout.findViewById(R.id.cetNameRecipe);
        cetNameRecipe.addTextChangedListener(CustomTextWatcher.getIntent()
                .setCtvTextWatcher(cetNameRecipe)
                .setCustomTextWatcher(this::changeCheckMenuThis));

        cetCount = layout.findViewById(R.id.cetCount);
        // The count field gets the same save-action callback as the name field, plus the portion
        // flags and suffix pattern passed to CustomTextWatcher.
        cetCount.addTextChangedListener(CustomTextWatcher.getIntent()
                .setCtvTextWatcher(cetCount)
                .setFlagEditText(true)
                .setFlagPortions(true)
                .setPattern(" порции")
                .setCustomTextWatcher(this::changeCheckMenuThis));

        cetAbout = layout.findViewById(R.id.cetAbout);

        cetAbout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text hides cetNotNec; clearing the field shows it again.
                if (s.toString().length() > 0) {
                    cetNotNec.setVisibility(View.GONE);
                } else {
                    cetNotNec.setVisibility(View.VISIBLE);
                }
            }
        });

        cetNotNec = layout.findViewById(R.id.not_necessary_patronymic);
    }

    public interface OnDismissListener {
        void doByDismissed();
        void modelComplete();
    }
}
