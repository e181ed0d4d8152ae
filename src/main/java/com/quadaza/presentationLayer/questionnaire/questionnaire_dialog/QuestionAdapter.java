/*
 * Lays out one questionnaire question in a RecyclerView as a header row, one row per answer and a
 * footer row, and applies answer selection. Position 0 is the header and the last position is the
 * footer. Each position in between shows the answer at position - 1. QuestionHolder rows report
 * clicks through check, which updates the selected flags in the shared QuestionsModel and rebinds
 * every row. View-type ids are the Type ordinals, so reordering the enum changes them.
 */
package com.quadaza.presentationLayer.questionnaire.questionnaire_dialog;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsanor.onetracklife.R;

import java.util.List;

class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements QuestionHolder.ICheckListener {

    /**
     * Drawable ids double as the checkbox style: multi-choice questions get the checkbox drawable,
     * and single-choice ones get the radio drawable from the onboarding module's resources.
     */
    static final int CHECK_TYPE = R.drawable.checkbox_selection;
    static final int RADIO_TYPE = com.example.onboarding.R.drawable.radiobutton_selection;
    private static final String TAG = "QuestionAdapter";

    /**
     * Empty marker annotation on the drawable ids passed to QuestionHolder.setAnswer; it declares
     * no retention and enforces nothing.
     */
    @interface CheckBoxType {
    }

    enum Type {
        header,
        footer,
        ok
    }

    QuestionAdapter(QuestionsModel question) {

        this.mQuestion = question;
    }

    /**
     * position is already the answer index. For single choice, every answer is cleared and then
     * the clicked one is selected, so clicking a selected answer keeps it selected. Multi-choice
     * inverts flag: true deselects and false selects. Example: single choice with [A selected, B],
     * click B gives A false, B true.
     */
    @Override
    public void check(boolean flag, int position) {
        List<QuestionsModel.Answer> answers = mQuestion.getAnswers();
        if (!mQuestion.isMultiChoice()) {
            for (int i = 0; i < mQuestion.getAnswers().size(); i++) {
                answers.get(i).setSelected(false);
            }
            answers.get(position).setSelected(true);
        } else {
            answers.get(position).setSelected(!flag);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        int countItem = 0;
        if (mQuestion != null) {
            if (mQuestion.getAnswers() != null) {
                countItem = mQuestion.getAnswers().size();
            }
        }

        Log.e(TAG, "onBindViewHolder: " + countItem);
        // Adds the header and footer rows, so a null question or a null answer list still yields
        // two rows.
        return countItem + 2;
    }

    @Override
    public int getItemViewType(int position) {

        return getTypeByPosition(position).ordinal();
    }

    private Type getTypeByPosition(int position) {

        if (position == 0) {
            return Type.header;
        }
        // Tested before falling through to ok, so with zero answers position 1 is the footer.
        if (position == getItemCount() - 1) {
            return Type.footer;
        }
        return Type.ok;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Log.e(TAG, "onBindViewHolder: " + position + getItemCount());
        if (getTypeByPosition(position) == Type.ok) {
            QuestionHolder viewHolder = (QuestionHolder) holder;
            // Subtracting 1 undoes the header offset: adapter position 3 binds answer index 2.
            viewHolder.setAnswer(mQuestion.getAnswers().get(position - 1), getCheckBoxDrawable(mQuestion.isMultiChoice()));
        } else if (getTypeByPosition(position) == Type.footer) {
            // the footer has nothing to bind
        } else if (getTypeByPosition(position) == Type.header) {
            // INVISIBLE rather than GONE, so the header row stays hidden but keeps its space.
            holder.itemView.setVisibility(View.INVISIBLE);
            QuestionHeader headerHolder = (QuestionHeader) holder;
            headerHolder.show(mQuestion);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int typeId) {

        if (typeId == Type.ok.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qstn_holder_item, parent, false);
            return new QuestionHolder(view, this);

        } else if (typeId == Type.footer.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qstn_dialog_holder_footer, parent, false);
            return new QuestionFooter(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qstn_dialog_header, parent, false);
            return new QuestionHeader(view);
        }
    }

    @CheckBoxType
    private int getCheckBoxDrawable(boolean isMultiChoice) {

        if (isMultiChoice) {
            return CHECK_TYPE;
        } else {
            return RADIO_TYPE;
        }
    }

    private QuestionsModel mQuestion;
}
