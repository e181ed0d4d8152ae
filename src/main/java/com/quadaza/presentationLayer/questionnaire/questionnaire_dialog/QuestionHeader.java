/*
 * Holds the header row's image and two text views, found once in the constructor and filled from a
 * QuestionsModel in show.
 */
package com.quadaza.presentationLayer.questionnaire.questionnaire_dialog;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsanor.onetracklife.R;

class QuestionHeader extends RecyclerView.ViewHolder {

    private ImageView imageView;
    private TextView title;
    private TextView questionText;

    QuestionHeader(@NonNull View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.qstn_img);
        title = itemView.findViewById(R.id.qstn_title);
        questionText = itemView.findViewById(R.id.qstn_text);
    }

    void show(QuestionsModel question) {
        // A zero image resource means none was given, so the questionnaire icon is used. A null
        // title falls back to a built-in title literal, and a null question falls back to empty
        // text.
        imageView.setImageResource(question.getImgResource() != 0
                ? question.getImgResource()
                : R.drawable.ic_questionaire);
        title.setText(question.getTitle() != null ? question.getTitle() : "Опрос от VALSAREX");
        questionText.setText(question.getQuestion() != null ? question.getQuestion() : "");
    }
}
