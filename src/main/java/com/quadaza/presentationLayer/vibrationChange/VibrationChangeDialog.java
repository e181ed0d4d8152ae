/*
 * Full-screen dialog for choosing how the device vibrates. It takes a VibrationStateModel from its
 * arguments and shares that object with the list adapter and the low-battery checkbox, so both
 * change it in place. The toolbar's close icon dismisses without reporting, while any menu item
 * click passes the model to the listener and then dismisses.
 */
package com.quadaza.presentationLayer.vibrationChange;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;

public class VibrationChangeDialog extends BaseDialogFragment {
    /**
     * Default of ALWAYS with low-battery vibration off. onViewCreated replaces it with the model
     * from the arguments.
     */
    private VibrationStateModel settings = new VibrationStateModel(0,false);
    private IVibrationChangeListener mListener;

    private CheckBox mCheckBox;
    private Toolbar mToolbar;
    /**
     * Save item of the toolbar menu. It is null until onViewCreated looks it up, which is why the
     * on and off methods check it.
     */
    MenuItem pinMenuItem;


    /**
     * The model is passed as a Parcelable under "model", the key onViewCreated reads.
     */
    public static VibrationChangeDialog newInstance(VibrationStateModel model){
        VibrationChangeDialog f = new VibrationChangeDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("model",model);
        f.setArguments(bundle);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_vibration_change, container);
    }

    public interface IVibrationChangeListener{
        void settingsSelected(VibrationStateModel settings);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This model object is the one the adapter and the checkbox handler change.
        settings = getArguments().getParcelable("model");

        mCheckBox = (CheckBox)view.findViewById(R.id.vibration_change_low_battery_checkbox);
        // Clicks on the checkbox arrive at this dialog's onClick.
        mCheckBox.setOnClickListener(this);

        if (settings != null) {
            mCheckBox.setChecked(settings.isVibrationWithBatteryLow());
        }

        mToolbar = view.findViewById(com.example.onboarding.R.id.toolbar);
        mToolbar.setNavigationIcon(com.example.onboarding.R.drawable.ic_close);
        mToolbar.inflateMenu(R.menu.vibration_change_menu);
        mToolbar.setTitle(R.string.vibration_change_dialog_title);

        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.vibration_change_recycler);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());

        final VibrationChangeAdapter vibrationChangeAdapter = new VibrationChangeAdapter(settings);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(vibrationChangeAdapter);
        // A row click in the adapter leads here, and redrawing every row moves the check mark to
        // the chosen row.
        vibrationChangeAdapter.setListener(vibrationChangeAdapter::notifyDataSetChanged);
        pinMenuItem=mToolbar.getMenu().findItem(R.id.vibration_change_save_settings);
        // Called after pinMenuItem is set, so the save item starts fully opaque and enabled.
        onSaveBtn();

        mToolbar.setNavigationOnClickListener(v->dismiss());
        final VibrationChangeDialog vibrationChangeDialog = this;
        mToolbar.setOnMenuItemClickListener(menuItem -> {
            // mListener is called directly, so setListener has to be called before the dialog is
            // shown. The model is read at click time, so it carries every change made so far.
            vibrationChangeDialog.mListener.settingsSelected(vibrationChangeDialog.settings);
            vibrationChangeDialog.dismiss();
            return true;
        });
    }


    public void offSaveBtn(){
        //стать неактивным
        if (pinMenuItem!=null) {
            // An alpha of 100 out of 255 dims the icon to show that it is disabled.
            pinMenuItem.getIcon().setAlpha(100);
            pinMenuItem.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vibration_change_low_battery_checkbox){
            // The model is updated as soon as the checkbox is clicked, not when it is saved.
            settings.setVibrationWithBatteryLow(mCheckBox.isChecked());
            Log.d("567",""+settings.isVibrationWithBatteryLow());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg = new Dialog(getContext(), com.example.onboarding.R.style.MatchActivityDialog);
        if(dlg.getWindow() != null) {
            // A window feature has to be requested before the dialog's content is set.
            dlg.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Keeps the soft keyboard hidden while the dialog is open.
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return dlg;
    }

    public void onSaveBtn(){
        //---сделать активным
        if (pinMenuItem!=null) {
            pinMenuItem.getIcon().setAlpha(255);
            pinMenuItem.setEnabled(true);
        }
    }

    public void setListener(IVibrationChangeListener listener) {
        this.mListener = listener;
    }
}
