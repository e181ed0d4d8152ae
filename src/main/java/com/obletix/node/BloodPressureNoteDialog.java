/*
 * Shows a full-screen dialog for editing one note and reports the edited text back to the target
 * fragment. newInstance puts the starting note into the fragment arguments, and onViewCreated
 * copies it into the text field and wires up the buttons and toolbar. The positive button and the
 * toolbar menu pass the text to the target's doButtonClick1 and dismiss; the negative button and
 * the close icon only dismiss. onCreateDialog builds the window and, once it shows, focuses the
 * field and opens the keyboard.
 */
package com.obletix.node;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.quadaza.obletix.R;
import com.obletix.dialog.BaseDialogFragment;
import com.obletix.dialog.IDialogFragment;

public class BloodPressureNoteDialog extends BaseDialogFragment {

    private TextInputEditText editText;
    private Toolbar toolbar;

    public static final String LOG_TAG = "BloodPressureNoteDialog";
    private static final String TAG = "BloodPressureNoteDialog";
    private static final String KEY_NOTE = "note";


    /**
     * Keeps the note in the arguments bundle, which the framework restores when it recreates the
     * fragment; a null note leaves the field empty.
     */
    public static BloodPressureNoteDialog newInstance(String note) {

        BloodPressureNoteDialog userNotesFragment = new BloodPressureNoteDialog();
        Bundle args = new Bundle();
        args.putString(KEY_NOTE, note);
        userNotesFragment.setArguments(args);
        return userNotesFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_blood_pressure_note, container);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments is assumed non-null, so the dialog must be created through newInstance.
        String note = getArguments().getString(KEY_NOTE, null);
        editText = (TextInputEditText) view.findViewById(R.id.bpNoteEditText);
        Button negativeButton = (Button) view.findViewById(R.id.bpNegativeButton);
        Button positiveButton = (Button) view.findViewById(R.id.bpPositiveButton);
        // Both buttons share the fragment's onClick, which tells them apart by view id.
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
        editText.setText(note);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        toolbar.inflateMenu(R.menu.bp_note_dlg_menu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BloodPressureNoteDialog.this.dismiss();
            }
        });
        // Forces the save item on with a fully opaque icon (alpha 255), whatever state the menu
        // resource gives it.
        MenuItem menuItem = toolbar.getMenu().findItem(R.id.try_save_new_note_text);
        if (menuItem != null) {
            Drawable enableDrawable = menuItem.getIcon();
            enableDrawable.setAlpha(255);
            menuItem.setEnabled(true);
        }
        // The listener does not look at which item was clicked: any menu item saves the text and
        // closes the dialog.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                ((IDialogFragment)getTargetFragment()).doButtonClick1(editText.getText().toString());
                BloodPressureNoteDialog.this.dismiss();
                return true;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        // Stretches the dialog window to fill the screen in both directions each time the fragment
        // starts.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setWindowAnimations(R.style.MatchActivityDialog);
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The caller must have set a target fragment that implements IDialogFragment; a missing
        // target fails at the call and another type fails at the cast.
        if (id == R.id.bpPositiveButton) {
            ((IDialogFragment)getTargetFragment()).doButtonClick1(editText.getText().toString());
            dismiss();
        } else if (id == R.id.bpNegativeButton) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.MatchActivityDialog);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The keyboard stays hidden as the window opens; the show listener below opens it
        // explicitly.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                editText.requestFocus();
                // Puts the cursor after the existing note so typing appends to it.
                editText.setSelection(editText.getText().length());
                // The keyboard request is posted to run after the platform's short animation
                // duration instead of running inside onShow.
                editText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager)
                                editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

                    }

                }, getResources().getInteger(android.R.integer.config_shortAnimTime));
            }
        });
        return dialog;
    }
}
