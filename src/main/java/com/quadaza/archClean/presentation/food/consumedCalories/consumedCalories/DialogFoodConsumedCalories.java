/*
 * Centered, untitled dialog with one OK control; closing it, by OK or any other dismissal,
 * notifies the listener set through setOnDismissListener. Set the listener before the dialog is
 * shown, since both close paths call it without a null check.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talsanor.onetracklife.R;

public class DialogFoodConsumedCalories extends DialogFragment {

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_layout_no_food, container, false);
    // OK calls the listener first and then dismiss().
    view.<LinearLayout>findViewById(R.id.ctvOK).setOnClickListener(v -> {
      mOnDismissListener.doByDismissed();
      dismiss();
    });
    return view;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    // Placeholder content; DialogFragment later installs the view returned by onCreateView.
    RelativeLayout relativeLayout = new RelativeLayout(getActivity());
    relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.MATCH_PARENT));

    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // Must come before setContentView, which the window requires for feature requests.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(relativeLayout);

    // Sized after the content is set, so the window wraps the dialog's content.
    dialog.getWindow()
        .setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    dialog.getWindow().setGravity(Gravity.CENTER);
    return dialog;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Runs for every dismissal, including back presses and outside touches.
    mOnDismissListener.doByDismissed();
    super.onDismiss(dialog);
  }

  private OnDismissListener mOnDismissListener;

  public void setOnDismissListener(OnDismissListener onDismissListener) {
    mOnDismissListener = onDismissListener;
  }

  public interface OnDismissListener {
    void doByDismissed();
  }
}
