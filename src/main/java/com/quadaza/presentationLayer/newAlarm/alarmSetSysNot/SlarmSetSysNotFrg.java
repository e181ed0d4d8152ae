/*
 * Lets the user edit the indicator colour and vibration cycle count of the bracelet notification
 * for one app type, then save them. The app type comes from the arguments set by newInstance;
 * onCreateView builds the views, onViewCreated attaches the presenter and onStart requests the
 * settings and the behaviour type. Presenter callbacks fill bracletNotModel and the row labels.
 * Clicks on the rows open one shared dialog whose result is written back into the model and
 * redisplayed, and Save hands the model to the presenter and leaves the screen.
 */
package com.quadaza.presentationLayer.newAlarm.alarmSetSysNot;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quadaza.alarmNotificator.AlarmUtil;
import com.quadaza.domainLayer.bracletNotification.BracletNotModel;
import com.quadaza.food.models.DialogModel;
import com.quadaza.food.models.DialogRowModel;
import com.quadaza.food.ui.fragments.ChooseItemDialogV2;
import com.quadaza.food.ui.fragments.StringPickerDialogFragment;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dialog.BaseDialogFragment;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.ArrayList;
import java.util.Map;

/**
 * Фрагментдля настройки отображения соцсетей
 */
public class SlarmSetSysNotFrg extends Fragment implements IAlarmSetSysNotFrg, View.OnClickListener {
    private static final String TAG = "SlarmSetSysNotFrg";

    /**
     * Defaults to CALL when the fragment is created without an "appType" argument.
     */
    BracletNotModel.AppType appType = BracletNotModel.AppType.CALL;
    /**
     * Holds whichever chooser dialog is open; both dialogs share it, so only one can be open at a
     * time.
     */
    private BaseDialogFragment dialogFragment;
    private FrameLayout flCollorIndicatorItem;
    private CustomTextView ctvCollorIndicatorItem;
    private FrameLayout flVibroSettingItem;
    private CustomTextView ctvVibroSettingItem;

    private AlarmSetSysNotPresenter presenter;
    /** Set once showData has filled the current view, so a later start keeps the edits. */
    private boolean isDataLoaded = false;
    /**
     * Stays null until showData runs, and onClick and Save ignore input until then.
     */
    private BracletNotModel bracletNotModel;

    /**
     * The "appType" key written here is the one onCreateView reads back.
     */
    public static SlarmSetSysNotFrg newInstance(BracletNotModel.AppType appType){
        SlarmSetSysNotFrg result = new SlarmSetSysNotFrg();
        Bundle args = new Bundle();
        args.putSerializable("appType",appType);
        result.setArguments(args);
        return result;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_smart_settin_col_ind, container, false);
        // Shows the close icon while this screen is up; onDestroyView restores the back arrow.
        changeHomeButton(true);

        if (getArguments() != null &&
                getArguments().getSerializable("appType") != null ){
            Log.d(TAG, "onCreateView: ");
            appType = (BracletNotModel.AppType)getArguments().getSerializable("appType");
        }
//        заголовок
        switch (appType){
            case CALL:
                setActionBarTitle("Звонки");
                break;
            case SMS:
                setActionBarTitle("СМС-сообщения");
                break;
            case EMAIL:
                setActionBarTitle("E-mail");
                break;
            case WHATSAPP:
                setActionBarTitle("WhatsApp");
                break;
            case FACEBOOK:
                setActionBarTitle("Facebook");
                break;
            case VK:
                setActionBarTitle("Вконтакте");
                break;

        }


        // Needed so onCreateOptionsMenu is called and the Save item appears.
        setHasOptionsMenu(true);
        // initView must run before showData or showBehaviorID, because both write to the fields it
        // assigns.
        initView(rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter survives view recreation; only its view attachment is redone each time.
        if (presenter == null){
            presenter = new AlarmSetSysNotPresenter();
        }
        presenter.attachView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads only until data has arrived for the current view, so edits not yet saved survive
        // a restart.
        if (!isDataLoaded) {
            presenter.getData();
        }
        // The behaviour type is requested on every start, unlike the settings.
        presenter.getBehaviorTypeID();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops late presenter callbacks from touching views that no longer exist.
        presenter.detachView();
        // A recreated view starts with empty labels, so the next onStart has to load the settings
        // again.
        isDataLoaded = false;
        changeHomeButton(false);
    }

    @Override
    public void onClick(View v) {
        // Until the settings have arrived there is no model to read or edit, so clicks are
        // ignored.
        if (bracletNotModel == null) return;
        switch (v.getId()){
            case R.id.flCollorIndicatorItem:
                showCollorChooserDialog(bracletNotModel.getColorIndicator());
                break;
            case R.id.flVibroSettingItem:
                // Only calls get the extra "always" choice in the cycle picker.
                showVibroCycleDialog(bracletNotModel.getVibrationCycles(),appType == BracletNotModel.AppType.CALL);
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.smart_alarm_new_alarm_frg_menu, menu);
        // Makes the second item of the shared menu resource visible.
        menu.getItem(1).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.save){
            // Nothing is saved before the settings have loaded, but the screen is still closed
            // below.
            if (presenter != null && bracletNotModel != null){
                presenter.saveData(bracletNotModel);
                // Zeroes the TIME_LAST_SYNC_BLE_ALARM preference after handing the model to the
                // presenter.
                Prefs.TIME_LAST_SYNC_BLE_ALARM.set(0L);
            }
//            нажатие save
            getActivity().onBackPressed();
        }

        // Returns false in every case, so the item is reported as not consumed.
        return false;
    }

    @Override
    public void showBehaviorID(Integer integer) {
        // The colour row is shown only for behaviour types 6 and 9 and hidden for all others.
        if (integer == 6 || integer == 9){
//            показываем
            flCollorIndicatorItem.setVisibility(View.VISIBLE);
        }else {
//            скроем
            flCollorIndicatorItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void showData(Map<BracletNotModel.AppType, BracletNotModel> map) {
        // If the map has no entry for this app type, a new BracletNotModel for it is used instead,
        // so the screen can still be edited and saved.
        if (map.containsKey(appType)){
            bracletNotModel = map.get(appType);
        }else {
//            такого нет в списке
            bracletNotModel = new BracletNotModel(appType);
        }
        isDataLoaded = true;
        // A key can still map to null, in which case the labels are left as they are.
        if (bracletNotModel != null){
            invalidateView();
        }
    }

    protected void changeHomeButton(boolean showCrest) {

        FragmentActivity activity = getActivity();
        if (null != activity) {
            // The cast fails when the host is not an AppCompatActivity; the exception is caught,
            // so the icon simply stays unchanged.
            try {
                ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if (null != actionBar) {
                    if (showCrest) {
                        actionBar.setHomeAsUpIndicator(com.example.onboarding.R.drawable.ic_close);
                    } else {
                        actionBar.setHomeAsUpIndicator(com.example.onboarding.R.drawable.ic_arrow_back_black);
                    }
                }
            } catch (ClassCastException ex) {
                ex.printStackTrace();
            }
        }
    }

    protected void setActionBarTitle(String title){
        FragmentActivity activity = getActivity();
        if (null != activity) {
            // Same cast guard as changeHomeButton; a host without a support action bar just keeps
            // its title.
            try {
                ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if (null != actionBar) {
                    actionBar.setTitle(title);
                }
            } catch (ClassCastException ex) {
                ex.printStackTrace();
            }
        }
    }

    private void initView(View rootView) {
        this.flCollorIndicatorItem = (FrameLayout)rootView.findViewById(R.id.flCollorIndicatorItem);
        this.ctvCollorIndicatorItem = (CustomTextView)rootView.findViewById(R.id.ctvCollorIndicatorItem);
        this.flVibroSettingItem = (FrameLayout)rootView.findViewById(R.id.flVibroSettingItem);
        this.ctvVibroSettingItem = (CustomTextView)rootView.findViewById(R.id.ctvVibroSettingItem);

        // Both rows route to onClick, which tells them apart by view id.
        this.flCollorIndicatorItem.setOnClickListener(this);
        this.flVibroSettingItem.setOnClickListener(this);

    }

    private void invalidateView(){
        int ciclesCount = bracletNotModel.getVibrationCycles();
        // Zero cycles means vibrate always and gets its own label; any other count uses the plural
        // resource, e.g. 3 gives the plural form for 3 with 3 inserted.
        if (ciclesCount == 0){
            ctvVibroSettingItem.setText(getResources().getString(R.string.vibroAlways));
        }else {
            ctvVibroSettingItem.setText(getResources().getQuantityString(R.plurals.alarm_vibro_cucle_item, ciclesCount, ciclesCount));
        }
        // The model stores the colour in bracelet API form, and AlarmUtil turns it into display
        // text.
        ctvCollorIndicatorItem.setText(AlarmUtil.getUiColorsStringsForBracletApi(bracletNotModel.getColorIndicator()));
    }

    //    диалог с выбором цвета
    private void showCollorChooserDialog(int colorIndicator){
        // Converts the bracelet API colour to an index in the UI colour list so the matching row
        // starts checked.
        int pos = AlarmUtil.mapColorBracletApiToDesign(colorIndicator);
        // When a dialog is already open, a second click does nothing.
        if (dialogFragment == null){
            dialogFragment = new ChooseItemDialogV2();
            Bundle args = new Bundle();
            ArrayList<DialogRowModel> rows = new ArrayList<>();
            for (int i = 0; i < AlarmUtil.getUiColorsStrings().length;i++){
                DialogRowModel row = new DialogRowModel(AlarmUtil.getUiColorsStrings()[i]);
                if (i == pos) {
                    row.setCheckBoxChecked(true);
                }
                rows.add(row);
            }
            DialogModel colorDialogModel = new DialogModel("Цвет индикатора",rows,3);
            args.putParcelable("data", colorDialogModel);
            args.putString("namebtnOK","ПРИМЕНИТЬ");

            dialogFragment.setArguments(args);

            dialogFragment.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object object) {
                    // Clearing the field after dismissing lets the next click open a new dialog.
                    if (dialogFragment != null)
                        dialogFragment.dismiss();
                    dialogFragment = null;
                    DialogModel model = (DialogModel) object;
                    int size = model.getRowsData().size();
                    // Falls back to index 3 when no row is checked; if several are checked, the
                    // last one wins.
                    int position = 3;
                    for (int i = 0; i < size; i++){
                        if (model.getRowsData().get(i).isCheckBoxChecked()){
                            position = i;
                        }
                    }
                    // Converts the chosen design index back to the bracelet API value before
                    // storing it.
                    bracletNotModel.setColorIndicator(AlarmUtil.mapColorDesignToBracletApi(position));
                    invalidateView();
                }

                @Override
                public void doButtonClick2() {

                }

                @Override
                public void doByDismissed() {
                    // Dismissing without applying also frees the field, so a new dialog can open
                    // later.
                    dialogFragment = null;
                }
            });
            dialogFragment.show(getActivity().getSupportFragmentManager(),"CollorChooserPereodic");
        }
    }

    //    показываем диалог с выбором количества вибраций
    private void showVibroCycleDialog(int ciclesCount, boolean isCall){
        // This dialog shares dialogFragment with the colour chooser, so it will not open while
        // either one is showing.
        if (dialogFragment != null) return;
        // Out-of-range counts become 3. Zero is kept only for calls, e.g. a stored 0 for SMS opens
        // at 3, while for CALL it opens on "always".
        if (ciclesCount <= (isCall?-1:0) || ciclesCount >=21) ciclesCount = 3;
        dialogFragment = new StringPickerDialogFragment();
        // Calls get 21 entries, with index 20 holding the "always" label; other types get 20
        // entries, for 1 to 20 cycles.
        String[] dialogValues = new String[isCall?21:20];
        for (int i =0; i < dialogValues.length; i++){
            if (i == 20){
                dialogValues[i] = getResources().getString(R.string.vibroAlways);
            }else {
                // Entry i is labelled with i+1 cycles, so index 4 shows 5 cycles.
                dialogValues[i] = getResources().getQuantityString(R.plurals.alarm_vibro_cucle_item,i+1,i+1);
            }
        }

        Bundle args = new Bundle();
        args.putStringArray("valueArray", dialogValues);
        // 0 циклов означает "всегда" - последний пункт списка
        args.putInt("curVal", ciclesCount == 0 ? 20 : ciclesCount -1);
        dialogFragment.setArguments(args);
        dialogFragment.setCallback(new IDialogFragment() {
            @Override
            public void doButtonClick1(Object object) {
                // The picker returns the chosen label, which is matched back to its index by
                // string equality. Index 20 becomes 0, meaning always, index i becomes i+1, and 3
                // is kept if nothing matches.
                String result = object.toString();
                int count = 3;
                for (int i = 0; i < dialogValues.length; i ++){
                    if (dialogValues[i].equals(result)){
                        if (i == 20){
                            count = 0;
                        }else {
                            count = i +1;
                        }
                    }
                }
                // The new count goes straight into the model and the row label is refreshed; it is
                // not stored until Save.
                bracletNotModel.setVibrationCycles(count);
                invalidateView();
            }

            @Override
            public void doButtonClick2() {

            }

            @Override
            public void doByDismissed() {
                // This callback is the only place the field is cleared for the cycle picker, so a
                // new dialog can open only after this one is dismissed.
                dialogFragment = null;
            }
        });
        dialogFragment.show(getActivity().getSupportFragmentManager(),"StringPickerPereodic");

    }
}
