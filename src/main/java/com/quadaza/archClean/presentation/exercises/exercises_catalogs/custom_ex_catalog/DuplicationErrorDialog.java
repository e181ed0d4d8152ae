/*
 * Shows a dialog naming an exercise that duplicates an existing one, and reports the user's choice
 * of OK or edit to a listener. newInstance serializes the exercise into the fragment arguments.
 * onCreateDialog reads it back, then onCreateView inflates the layout and builds the message from
 * its title. That relies on the platform calling onCreateDialog first. A listener must be set with
 * setListener before either button is tapped.
 */
package com.quadaza.archClean.presentation.exercises.exercises_catalogs.custom_ex_catalog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

public class DuplicationErrorDialog extends DialogFragment implements View.OnClickListener {

    private IErrDlgListener mListener;
    private ExerciseModel mExerciseModel;

    /**
     * Key for the serialized exercise in the fragment arguments, which the platform keeps when the
     * fragment is recreated.
     */
    private final static String EXERCISE_WITH_ERR = "err_exe";

    public interface IErrDlgListener {
        void pressOkBtn(ExerciseModel exerciseModel);
        void pressEditBtn(ExerciseModel exerciseModel);
    }

    public static DuplicationErrorDialog newInstance(ExerciseModel exerciseModel) {
        DuplicationErrorDialog fragment = new DuplicationErrorDialog();
        Bundle args = new Bundle();
        args.putSerializable(EXERCISE_WITH_ERR, exerciseModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ex_duplication_err_dlg, null);
        init(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each button passes the stored exercise to the listener and then closes the dialog;
        // clicks from any other view id are ignored.
        switch (v.getId()) {
            case R.id.ex_dupl_err_edit_btn:
                mListener.pressEditBtn(mExerciseModel);
                dismiss();
                break;
            case R.id.ex_dupl_err_ok_btn:
                mListener.pressOkBtn(mExerciseModel);
                dismiss();
                break;
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg = new Dialog(getContext(), R.style.CustomDialog);
        // The exercise is restored here because init, reached later from onCreateView, reads it to
        // build the message text.
        mExerciseModel = (ExerciseModel) getArguments().getSerializable(EXERCISE_WITH_ERR);
        return dlg;
    }

    public void setListener(IErrDlgListener listener) {
        this.mListener = listener;
    }

    private void init(View view) {
        CustomTextView dupExText = (CustomTextView) view.findViewById(R.id.ex_dupl_err_text);
        CustomTextView editBtn = (CustomTextView) view.findViewById(R.id.ex_dupl_err_edit_btn);
        CustomTextView okBtn = (CustomTextView) view.findViewById(R.id.ex_dupl_err_ok_btn);

        // If no exercise was restored, the title slot of the formatted string gets an empty string
        // instead.
        String text = getString(R.string.duplicate_err_text, (mExerciseModel != null)
                ? mExerciseModel.getTitle() : "");

        dupExText.setText(text);

        okBtn.setOnClickListener(this);
        editBtn.setOnClickListener(this);
    }
}
