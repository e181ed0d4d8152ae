/*
 * Binds one answer row, which is either a fixed label or an editable text field, plus a checkbox,
 * and reports selection back to the adapter through ICheckListener. Clicks on the row and focus
 * gained by the text field both call check with the adapter position minus one, which is the
 * answer index. setAnswer rebinds the row from a QuestionsModel.Answer, and the onBind flag
 * suppresses focus-triggered checks while it runs. Typing writes the text straight into the bound
 * Answer through a TextWatcher registered once in the constructor.
 */
package com.quadaza.presentationLayer.questionnaire.questionnaire_dialog;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talsanor.onetracklife.R;

class QuestionHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

    interface ICheckListener {
        void check(boolean flag, int position);
    }

    QuestionHolder(View itemView, ICheckListener listener) {
        super(itemView);

        this.listener = listener;
        tv_item = itemView.findViewById(R.id.qstn_answer);
        checkBox = itemView.findViewById(R.id.qstn_checkbox);
        editableAnswer = itemView.findViewById(R.id.qstn_editable_answer);

        // mTextWatcher starts null, so it has to be built here before addTextChangedListener
        // registers it below.
        setTextWatcher();

        itemView.setOnClickListener(this);
        editableAnswer.addTextChangedListener(mTextWatcher);
        editableAnswer.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View v) {

        if (listener != null) {
            // Passes the checkbox's current state, which the adapter inverts for multi-choice
            // answers.
            listener.check(checkBox.isChecked(), getAdapterPosition() - 1);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Ignores focus changes caused by setAnswer's requestFocus or clearFocus, so rebinding a
        // selected editable answer does not report a click to the adapter and trigger another
        // rebind.
        if (!onBind) {
            if (hasFocus) {
                listener.check(checkBox.isChecked(), getAdapterPosition() - 1);
            }
        }
    }

    void setAnswer(QuestionsModel.Answer answer, @QuestionAdapter.CheckBoxType int checkBoxType) {

        onBind = true;
        // Assigned before setText below, so the text change that setText fires is written into the
        // newly bound answer and not the previous one.
        this.answer = answer;
        checkBox.setChecked(answer.isSelected());
        checkBox.setBackgroundResource(checkBoxType);

        if (answer.isEditable()) {
            tv_item.setVisibility(View.GONE);
            editableAnswer.setVisibility(View.VISIBLE);
            editableAnswer.setText(answer.getAnswer());
            if (answer.isSelected()) {
                if (!editableAnswer.isFocused()) {
                    editableAnswer.requestFocus();
                }
            } else {
                if (editableAnswer.isFocused()) {
                    editableAnswer.clearFocus();
                }
            }
        } else {
            editableAnswer.setVisibility(View.GONE);
            tv_item.setVisibility(View.VISIBLE);
            tv_item.setText(answer.getAnswer());
        }

        onBind = false;
    }

    void setListener(ICheckListener listener) {
        this.listener = listener;
    }

    @NonNull
    private void setTextWatcher() {
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each change stores the whole current text, not just the edited range.
                answer.setAnswer(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    private TextView tv_item;
    private CheckBox checkBox;
    private EditText editableAnswer;
    private ICheckListener listener;
    private QuestionsModel.Answer answer;
    private TextWatcher mTextWatcher;
    private boolean onBind;
}
