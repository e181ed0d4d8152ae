/*
 * Shows a dialog whose text1 button closes it and starts an email to the support address, with a
 * subject and a body that carries the device MAC. Callers pass the MAC through setupData before
 * the click. Subclasses change only the subject by overriding getSubject.
 */
package com.quadaza.ui.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.example.onboarding.R;
import com.obletix.dialog.BaseDialogFragment;

public class MacNotFoundFragment extends BaseDialogFragment{
    /**
     * Stays "unknown" in the email body if setupData is never called.
     */
    private String mac = "unknown";

    @Override
    public void onClick(View v){
        this.dismiss();
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setType("text/plain");
        i.putExtra(android.content.Intent.EXTRA_SUBJECT, getSubject());
        i.putExtra(android.content.Intent.EXTRA_TEXT, createBody());

        // The mailto: URI carries the recipient, read from the support_email resource.
        i.setData(Uri.parse("mailto:" + getActivity().getResources().getString(R.string.support_email)));
        try{
            startActivity(i);
        } catch(ActivityNotFoundException e){
            e.printStackTrace();
            Toast.makeText(getContext(), "Не найдены приложения для отправки E-mail", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        Dialog dialog = new Dialog(getActivity(), com.talsanor.onetracklife.R.style.Dialog);
        dialog.setContentView(com.talsanor.onetracklife.R.layout.dialog_mac_address_not_found);
        dialog.findViewById(R.id.buttons).findViewById(android.R.id.text1).setOnClickListener(this);

        return dialog;
    }

    public void setupData(String mac){
        this.mac = mac;
    }

    protected String getSubject(){
        return getActivity().getResources().getString(R.string.dialog_mac_address_not_found_subject);
    }

    private String createBody(){
        String ret = "";
        // For example, setupData("AA:BB") gives the body "MAC: AA:BB" followed by a newline.
        ret += "MAC: " + mac + "\n";
        return ret;
    }
}
