/*
 * Screen for automatic blood-pressure measurement that acts as the view for
 * BloodPressureAutoPresenter. The presenter is attached in onViewCreated and detached in
 * onDestroyView. Each onResume asks it to check for a paired tonometer; the check disables and
 * then re-enables the start button and updates its text. Button clicks, the add-device menu item
 * and the buy dialog all go back through the presenter, which answers by calling the view methods
 * here to open the measuring fragment, the buy dialog or the device search screen.
 */
package com.quadaza.archClean.presentation.bloodPressure;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.quadaza.archClean.presentation.bloodPressure.auto_measure.BloodPressureAutoMeasureFrg;
import com.quadaza.archClean.presentation.bloodPressure.dialogs.BuyDeviceDialog;
import com.quadaza.archClean.presentation.searchDevice.SearchDeviceActivity;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;

public class BloodPressureAutoFrg extends Fragment implements IBloodPressureAutoView{
    private Button button;
    
    public static final String TAG = "BloodPressureAutoFrg";

    /**
     * Created lazily in onViewCreated and kept for the life of this fragment object, so it
     * survives view recreation. It is attached to this view only between onViewCreated and
     * onDestroyView.
     */
    private BloodPressureAutoPresenter presenter;

    public static BloodPressureAutoFrg newInstance() {
        return new BloodPressureAutoFrg();
    }

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SendToBraclet.disconnect();
        View view = inflater.inflate(R.layout.fragment_blood_pressure_auto, container,  false);
        
        button = view.findViewById(R.id.bpStartMeasuring);
        button.setOnClickListener(new View.OnClickListener() {

           @Override
           public void onClick(View v) {
               // The presenter opens the measuring screen when the last check found a device, and
               // the buy dialog otherwise.
               presenter.onButtonClicked();
           }
       });
        // Without this, onCreateOptionsMenu is not called and the add-device item never appears.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Keeping an existing presenter means the haveBPDevice flag from an earlier check survives
        // when only the view is rebuilt.
        if (presenter == null) {
            presenter = new BloodPressureAutoPresenter();
        }

        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        setActionBarTitle(R.string.blood_pressure_title);

        // The device check runs each time the screen returns to the foreground, for example after
        // coming back from the device search activity, so the button reflects a newly paired
        // tonometer.
        if(presenter != null) {
            presenter.startBPDeviceChecker();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    /**
     * Holds the buy dialog while it is open. Null means none is showing, which is what
     * showSearchBuyDlg checks to avoid opening two.
     */
    BuyDeviceDialog BuyBPDialog;

    /**
     * инициализация пунктов меню
     * @param menu
     * @param inflater
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.bp_auto_frg_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add_bp_device ) {
            if(presenter != null) {
                presenter.showSearchFragment();
            }
        }
        // Returning true for every item marks any menu selection as handled, including items other
        // than add_bp_device.
        return true;
    }

    /**
     * выставить текст на кнопке
     * @param text
     */
    @Override
    public void setButtonText(final String text){
        // Like the other view callbacks here, the work goes through runOnUiThread. That runs it at
        // once on the main thread or queues it otherwise, and the work is dropped when the
        // fragment has no activity.
        Activity activity = getActivity();

        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (button != null ) {
                        button.setText(text);
                    }
                }
            });
        }
    }

    @Override
    public void setStartButtonEnabled(final boolean enabled){
        Activity activity = getActivity();

        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    button.setEnabled(enabled);
                }
            });
        }
    }

    /**
     * отдать управление фрагменту
     */
    @Override
    public void showBloodPressureAutoMeasureFrg() {
        Activity activity = getActivity();

        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Replaces this screen with the measuring fragment and adds the transaction to
                    // the back stack, so back returns here with the reverse animations.
                    Fragment fragment = BloodPressureAutoMeasureFrg.newInstance();
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

                    ft.setCustomAnimations(R.anim.slide_in_l, R.anim.slide_out_l, R.anim.slide_in_r, R.anim.slide_out_r);
                    ft.replace(R.id.fragment_container, fragment, "BloodPressureAutoMeasureFrg")
                            .addToBackStack(null)
                            .commit();
                }
            });
        }
    }

    @Override
    public void showMessageDlg(final int strId){
        Activity activity = getActivity();

        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAlertDialog(getString(strId));
                }
            });
        }
    }

    /**
     * показать диалог с преждложением купить
     */
    @Override
    public void showSearchBuyDlg() {
        // A call made while a dialog is already open is ignored.
        if(BuyBPDialog == null) {
            BuyBPDialog = new BuyDeviceDialog();
            BuyBPDialog.setCustomText(getResources().getString(R.string.bp_search_buy));

            BuyBPDialog.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object arg) {
                    BuyBPDialog.dismiss();
                    // Button index 0 opens the device search. Any other index opens the shop link
                    // through an ACTION_VIEW intent.
                    int button = (int) arg;
                    BuyBPDialog = null;
                    if (button == 0) {
                        if (BloodPressureAutoFrg.this.button != null) {
                            // The search request is posted through the button's message queue, so
                            // it runs on a later main-thread pass rather than inside the dialog
                            // callback.
                            BloodPressureAutoFrg.this.button.post(new Runnable() {
                                @Override
                                public void run() {
                                    presenter.showSearchFragment();
                                }
                            });
                        }
                    }
                    else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(getString(R.string.URL_VALSAREX_SHOP)));
                        getActivity().startActivity(intent);
                    }
                }

                @Override
                public void doButtonClick2() { }
                @Override
                public void doByDismissed() {
                    // Clearing the field on any dismissal lets the next call create a fresh
                    // dialog.
                    BuyBPDialog = null;
                }
            });

            BuyBPDialog.show(getActivity().getSupportFragmentManager(), "messageDialog");
        }
    }

    /**
     * показать фрагмент для поиска тонометра BT
     */
    @Override
    public void showSearchFrg() {
        Activity activity = getActivity();

        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Starts the device search as a separate activity in tonometer mode, not as a
                    // fragment in this container.
                    SearchDeviceActivity.Companion.activityStart(getActivity(), SearchDeviceActivity.SearchDeviceType.TONOMETR, false);
                }
            });
        }
    }

    /**
     * показ сообщения
     * @param text
     */
    @Override
    public void showToast(final String text) {
        Activity activity = getActivity();

        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * добавление в appBar надписи
     * @param titleId
     */
    protected void setActionBarTitle(int titleId) {
        FragmentActivity activity = getActivity();

        if( activity != null ) {
            try {
                // A host that is not an AppCompatActivity throws ClassCastException, which is
                // logged and leaves the title unchanged.
                ActionBar actionBar = ((AppCompatActivity)activity).getSupportActionBar();
                if( actionBar != null ) {
                    actionBar.setTitle(getString(titleId));
                }
            } catch(ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * показ алерт диалога
     * @param message
     */
    protected void showAlertDialog(CharSequence message) {
        // The dialog has a single OK button that only dismisses it. showMessageDlg feeds it the
        // text of a string resource.
        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
        dlgAlert.setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        dlgAlert.create().show();
    }
}
