/*
 * Builds a list-picker dialog from a DialogModel stored under "data" in the arguments, with an
 * optional OK label under "namebtnOK". DialogAdapter shows the rows. When the model's dialog
 * option is 1, the buttons are hidden, and tapping a row records its index on that row, dismisses,
 * and sends the row to the callback. With any other option, row taps do nothing here, OK sends the
 * whole model to the callback without dismissing, and Cancel only dismisses.
 */
package com.quadaza.food.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quadaza.food.models.DialogModel;
import com.quadaza.food.ui.adapters.DialogAdapter;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dialog.BaseDialogFragment;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;

@SuppressWarnings("all")
public class ChooseItemDialog extends BaseDialogFragment {
    private Context            context;
    private boolean[]          isChecked;
    private DialogModel        dialogData;     //Dialog data
    private DialogAdapter      dialogAdapter = null;

    private CustomTextView headerView = null;
    private ListView itemsView = null;

    public ChooseItemDialog() {
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        //context
        context = getActivity();

        //name butt ok
        dialogData = getArguments().getParcelable("data");
        String nameBtnOK = getArguments().getString("namebtnOK", "");

        //main view
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View customLayout = inflater.inflate(R.layout.list_picker, null);

        itemsView = (ListView) customLayout.findViewById(R.id.list);

        headerView = (CustomTextView) customLayout.findViewById(R.id.header_list_popup_choose);
        headerView.setText(dialogData.getHeader());

        final CustomTextView btnOk = (CustomTextView) customLayout.findViewById(R.id.btnOk);
        final CustomTextView btnCancel = (CustomTextView) customLayout.findViewById(R.id.btnCancel);

        //Специальный дилог
        if(dialogData.getDialogOption() == 1) {
            btnOk.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
        }

        itemsView.setDivider(null);
        itemsView.setDividerHeight(0);

        //Обьявляем адаптер
        dialogAdapter = new DialogAdapter(context, dialogData);
        itemsView.setAdapter(dialogAdapter);

        //Обрабатываем click event list view
        itemsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //for special dialog
                if(dialogData.getDialogOption() == 1){//single dialog without button
                    // Stores the tapped index on the row model so the receiver knows which row it
                    // was; dismissal happens before the callback runs.
                    dialogData.getRowsData().get(i).setPosition(i);
                    dismiss();
                    //callback
                    IDialogFragment calling = getCallback();
                    if (calling != null) {
                        calling.doButtonClick1(dialogData.getRowsData().get(i));
                    }
                }
            }
        });

        ///If there is a custom name/
        if(!nameBtnOK.equals("")){
            btnOk.setText(nameBtnOK);
        }

        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //callback
                IDialogFragment calling = getCallback();
                if (calling != null) {
                    // Sends the whole model rather than one row and leaves the dialog open.
                    calling.doButtonClick1(dialogData);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        itemsView.setItemsCanFocus(true);

        // Uses the NewDialog style with a transparent window background, full width and content
        // height.
        final Dialog dialog = new Dialog(getActivity(), com.example.onboarding.R.style.NewDialog);

        dialog.setContentView(customLayout);
        // Cancelable, so the back key can close it without calling the callback.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    @Override public void onClick(View view) {
    }
}
