/*
 * Holder for the footer row at the end of the question list; it binds no data and only wraps its
 * inflated view.
 */
package com.quadaza.presentationLayer.questionnaire.questionnaire_dialog;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class QuestionFooter extends RecyclerView.ViewHolder {

    QuestionFooter(@NonNull View itemView) {
        super(itemView);
    }
}
