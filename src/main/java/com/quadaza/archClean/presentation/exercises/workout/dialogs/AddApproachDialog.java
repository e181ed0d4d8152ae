/*
 * One dialog for adding and for editing an approach. newInstance stores the mode, the approach and
 * its list position as arguments, and onCreateView picks the title and buttons from them. Save and
 * delete report through the IApproachAdded listener and set eventSent, so onDismiss calls
 * listener.dismiss only when the dialog closed some other way. The listener is a plain field, so a
 * re-created dialog stays silent until setListener is called again.
 */
package com.quadaza.archClean.presentation.exercises.workout.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quadaza.archClean.data.storage.workouts_contract.Approach;
import com.talsanor.onetracklife.R;

/**
 * Adds a new approach (repeats and weight) to a strength workout, or edits or deletes an existing
 * one.
 */
public class AddApproachDialog extends DialogFragment {
    /**
     * Argument keys written by newInstance and read in onCreateView.
     */
    private static final String ADD_ARG = "arg:add";
    private static final String APPROACH_ARG = "arg:approach";
    private static final String POSITION_ARG = "arg:position";

    private IApproachAdded listener;
    private EditText repeatsInput, weightInput;
    /**
     * Set before dismiss() in both button handlers, so onDismiss can tell a save or delete from a
     * cancel.
     */
    private boolean eventSent;

    /**
     * saveEvent gets either a new approach or a replacement carrying the old id. deleteEvent gets
     * the id to remove. dismiss is called only when the dialog closes without either.
     */
    public interface IApproachAdded {
        void saveEvent(Approach approach);

        void deleteEvent(long id);

        void dismiss();
    }

    public static AddApproachDialog newInstance(boolean add, @Nullable Approach approach, int position) {
        AddApproachDialog dialog = new AddApproachDialog();
        Bundle args = new Bundle();
        args.putBoolean(ADD_ARG, add);
        args.putSerializable(APPROACH_ARG, approach);
        args.putInt(POSITION_ARG, position);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(IApproachAdded listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ex_add_approach_dialog, container, false);
        // Edit mode needs both add set to false and a non-null approach. Otherwise the dialog
        // works as an empty "new" form.
        boolean add = getArguments().getBoolean(ADD_ARG, true);
        final Approach approach = (Approach) getArguments().getSerializable(APPROACH_ARG);
        TextView title = view.findViewById(R.id.ex_add_approach_title);
        repeatsInput = view.findViewById(R.id.ex_add_approach_repeats);
        weightInput = view.findViewById(R.id.ex_add_approach_weight);
        View deleteBtn = view.findViewById(R.id.ex_add_approach_delete_btn);
        if (add || approach == null) {
            title.setText(R.string.ex_add_approach_title_new);
            deleteBtn.setVisibility(View.GONE);
        } else {
            // The title shows the 1-based position: position 0 is shown as 1.
            title.setText(getString(R.string.ex_add_approach_title_edit, getArguments().getInt(POSITION_ARG) + 1));
            repeatsInput.setText(String.valueOf(approach.getRepeats()));
            weightInput.setText(String.valueOf(approach.getWeight()));
            deleteBtn.setOnClickListener(v -> {
                eventSent = true;
                if (listener != null) listener.deleteEvent(approach.getId());
                dismiss();
            });
        }
        view.findViewById(R.id.ex_add_approach_save_btn).setOnClickListener(v -> {
            int repeats = parse(repeatsInput);
            int weight = parse(weightInput);
            // Repeats must be positive. Empty or non-numeric input parses to 0, so the tap does
            // nothing and the dialog stays open. Weight is not checked, so 0 or a negative number
            // passes.
            if (repeats <= 0) return;
            // A new approach gets a time-based id; an edited one keeps its id and so replaces the old.
            long id = (add || approach == null) ? System.currentTimeMillis() : approach.getId();
            eventSent = true;
            if (listener != null) listener.saveEvent(new Approach(repeats, weight, id));
            dismiss();
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!eventSent && listener != null) {
            listener.dismiss();
        }
    }

    /**
     * Yields 0 for empty text, non-numeric text or a number outside the int range. Surrounding
     * spaces are trimmed first.
     */
    private static int parse(EditText editText) {
        try {
            return Integer.parseInt(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
