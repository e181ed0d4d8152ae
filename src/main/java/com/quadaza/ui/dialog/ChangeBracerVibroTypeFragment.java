/*
 * Shows a single-choice list of every BraceletVibro value and reports the chosen one through the
 * dialog callback. onCreateDialog reads the stored index from Prefs and marks the matching row. It
 * routes both the adapter's touch-down hook and the list's item click to clickFunction, which
 * keeps the selected field and the row flags in step. onClick then dismisses and either returns
 * the choice as the enum's ordinal or reports a plain dismissal for the text1 button.
 */
package com.quadaza.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quadaza.ui.adapter.DialogPickerAdapter;
import com.quadaza.ui.fragment.utils.BraceletVibro;
import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.ArrayList;

public class ChangeBracerVibroTypeFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener {

    public static final String TAG = ChangeBracerVibroTypeFragment.class.getName();
    DialogPickerAdapter adapter = null;
    /**
     * One row per BraceletVibro constant, added in enum order by onCreateDialog, so a list
     * position matches the constant's ordinal.
     */
    final ArrayList<DialogPickerAdapter.DialogPickerListItem> arrayList = new ArrayList<DialogPickerAdapter.DialogPickerListItem>(
            BraceletVibro.values().length);
    private BraceletVibro selected;
    @SuppressWarnings("unused")
    private View selView;

    @Override
    public void onClick(View v) {
        // Dismisses before calling back; text1 acts as cancel, and the other button confirms with
        // selected.ordinal(), for example 0 for the first constant.
        dismiss();
        if (android.R.id.text1 == v.getId()){
            callback.doByDismissed();
        } else {
            callback.doButtonClick1(selected.ordinal());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.Dialog dialog = new android.app.Dialog(getActivity(), R.style.Dialog);
        dialog.setContentView(R.layout.dialog_change_vibro_bracer);
        dialog.findViewById(com.example.onboarding.R.id.buttons).findViewById(android.R.id.text1).setOnClickListener(this);
        dialog.findViewById(com.example.onboarding.R.id.buttons).findViewById(android.R.id.text2).setOnClickListener(this);
        ListView listView = (ListView)dialog.findViewById(android.R.id.list);

        int selectedVar = Prefs.BRACELET_VIBRO_TYPE.getInt();
        Log.i(TAG, "current:" + selectedVar);
        // A negative stored value falls back to index 0, so -1 preselects values()[0].
        if (selectedVar<0){
            selectedVar = 0;
        }
        this.selected = BraceletVibro.values()[selectedVar];
        Log.i(TAG, "selected:" + selected);
        for (BraceletVibro item : BraceletVibro.values()) {
            DialogPickerAdapter.DialogPickerListItem _item = new DialogPickerAdapter.DialogPickerListItem(item.getString(),0, item);
            if (item.equals(selected))
            _item.setSelected(true);
            arrayList.add(_item);
        }

        adapter = new DialogPickerAdapter(arrayList,
                getActivity(), new DialogPickerAdapter.ItemTouchInterface(){

            @Override
            public void onTouchDown(int position) {
                clickFunction(position);
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        clickFunction(position);
    }

    /**
     * Clears every row, then flags only the tapped one, so exactly one row stays selected; the
     * row's tag is the BraceletVibro it was built from, and notifyDataSetChanged redraws the
     * checks.
     */
    private void clickFunction(int position) {
        if (arrayList != null && adapter != null){
            for (int i =0; i<arrayList.size();i++){
                arrayList.get(i).setSelected(false);
            }
            arrayList.get(position).setSelected(true);
            selected = (BraceletVibro) arrayList.get(position).tag;
            adapter.notifyDataSetChanged();
        }
    }
}
