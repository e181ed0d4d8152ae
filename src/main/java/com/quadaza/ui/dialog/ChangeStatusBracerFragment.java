/*
 * Lets the user mark the bracelet as lost, broken, sold or in standard use, and returns the pick
 * through the dialog callback. onCreateDialog derives the current Type from the stored bracelet
 * state and builds one row per Type, with that row preselected. It routes both adapter touch-down
 * and list item clicks to clickFunction. clickFunction records the tapped Type in selected, and
 * onClick passes it to doButtonClick1 as the Type itself rather than as an index.
 */
package com.quadaza.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.onetraktcp.api.Profile;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.ui.adapter.DialogPickerAdapter;
import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.ArrayList;

public class ChangeStatusBracerFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener {

    final ArrayList<DialogPickerAdapter.DialogPickerListItem> arrayList = new ArrayList<DialogPickerAdapter.DialogPickerListItem>(
            Type.values().length);
    DialogPickerAdapter dialogPickerAdapter = null;
    private Type selected = null;

    @Override
    public void onClick(View v) {
        // text1 always dismisses and reports doButtonClick2. The other button does nothing while
        // selected is null, and only clickFunction sets selected, so a row must be tapped first
        // even though one row starts highlighted.
        if (android.R.id.text1 == v.getId()){
            dismiss();
            callback.doButtonClick2();
        } else {
            if (selected != null){
                dismiss();
                callback.doButtonClick1(selected);
            }
        }
    }

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.Dialog dialog = new android.app.Dialog(getActivity(), R.style.Dialog);
        dialog.setContentView(R.layout.dialog_change_state_bracer);
        dialog.findViewById(com.example.onboarding.R.id.buttons).findViewById(android.R.id.text1).setOnClickListener(this);
        dialog.findViewById(com.example.onboarding.R.id.buttons).findViewById(android.R.id.text2).setOnClickListener(this);
        ListView listView = (ListView)dialog.findViewById(android.R.id.list);

        Type type = getTypeByBraceletState();
        for (Type item : Type.values()) {
            DialogPickerAdapter.DialogPickerListItem _item = new DialogPickerAdapter.DialogPickerListItem(item.getString(),0, item);
            if (item == type)
            _item.setSelected(true);
            arrayList.add(_item);
        }


        dialogPickerAdapter = new DialogPickerAdapter(arrayList, getActivity(), new DialogPickerAdapter.ItemTouchInterface() {
            @Override
            public void onTouchDown(int position) {
                clickFunction(position);
            }
        });

        listView.setAdapter(dialogPickerAdapter);
        listView.setOnItemClickListener(this);
        return dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        clickFunction(position);
    }

    /**
     * Resets every row flag, sets only the tapped position, and stores that row's tag, which is
     * the Type it was created with, before refreshing the list.
     */
    private void clickFunction(int position) {
        for (int i =0; i<arrayList.size();i++){
            arrayList.get(i).setSelected(false);
        }
        arrayList.get(position).setSelected(true);
        selected = (Type) arrayList.get(position).tag;
        dialogPickerAdapter.notifyDataSetChanged();
    }

    /**
     * Maps the stored EnumState ordinal to a Type: LOST and BROKEN map by name, MOVED becomes
     * SOLD, and NONE_STATE and every other state give STANDART. An index outside 0 to
     * values().length - 1, such as -1, also yields STANDART.
     */
    private Type getTypeByBraceletState() {
        Type rez = Type.STANDART;
        int current = Prefs.BRACER_STATE.getInt();
        if (current>-1 && current < Profile.UserDeviceStruct_v2.EnumState.values().length) {
            Profile.UserDeviceStruct_v2.EnumState cure = Profile.UserDeviceStruct_v2.EnumState.values()[current];
            switch (cure) {
                case LOST:
                    rez = Type.LOST;
                    break;
                case BROKEN:
                    rez = Type.BROKEN;
                    break;
                case MOVED:
                    rez = Type.SOLD;
                    break;
                case NONE_STATE:
                    rez = Type.STANDART;
                    break;
                default:
                    break;

            }
        }

        return rez;
    }

    /**
     * Each constant keeps a string resource id, and getString resolves it through the application
     * context on each call to give the row label.
     */
    public enum Type {
        LOST(com.example.onboarding.R.string.dialog_change_status_1),
        BROKEN(com.example.onboarding.R.string.dialog_change_status_2),
        SOLD(com.example.onboarding.R.string.dialog_change_status_3),
        STANDART(com.example.onboarding.R.string.dialog_change_status_4);
        private final int resId;
        private Type(int resId) {
            this.resId = resId;
        }
        public String getString() {
            return ValsaRexLifeApplication.getContext().getResources().getString(resId);
        }
    }
}
