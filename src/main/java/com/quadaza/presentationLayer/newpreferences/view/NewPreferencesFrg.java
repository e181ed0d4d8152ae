/*
 * Builds a settings screen from string-array resources: each entry of the top array names a
 * section array, and every sub-item is tagged with the id of the array it came from. In
 * onCreateView a PrefPresenter is attached, and onStart asks it for devices. Its callback
 * setDevices rebuilds the sections, drops component settings rows according to
 * ControlAccessHelper, puts the devices at the front of the devices section, and hands the result
 * to the adapter. Taps arrive through onItemClicked, which routes by the tapped row's tag and then
 * by position or title to activities, dialogs, a web page, mail or a dialer. The presenter is
 * detached in onDestroyView.
 */
package com.quadaza.presentationLayer.newpreferences.view;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.onboarding.OnboardingActivity;
import com.example.onetraktcp.api.Profile;
import com.quadaza.ControlAccessHelper;
import com.quadaza.application.utils.StoredData;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.archClean.business.globalInteractor.device.BraceletType;
import com.quadaza.archClean.data.storage.device_contract.DeviceContractModel;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.view.AutoPulseSettingActivity;
import com.quadaza.archClean.presentation.searchDevice.SearchDeviceActivity;
import com.quadaza.archClean.presentation.sleep.sleep_settings.SleepSettingsDialog;
import com.quadaza.archClean.presentation.water.water_settings.NewWaterSettingsFrg;
import com.quadaza.archClean.presentation.water.water_settings.WaterSettingsActivity;
import com.quadaza.archClean.utils.WebViewHelper;
import com.quadaza.presentationLayer.newpreferences.about_app.NewAboutAppActivity;
import com.quadaza.presentationLayer.newpreferences.adapter.PrefRVAdapter;
import com.quadaza.presentationLayer.newpreferences.adapter.PrefRVSubAdapter;
import com.quadaza.presentationLayer.newpreferences.additionalOptions.AdditionalOptionsActivity;
import com.quadaza.presentationLayer.newpreferences.devices.DeviceActivity;
import com.quadaza.presentationLayer.newpreferences.models.DeviceModel;
import com.quadaza.presentationLayer.newpreferences.models.PrefModel;
import com.quadaza.presentationLayer.newpreferences.models.PrefSubModel;
import com.quadaza.presentationLayer.newpreferences.presenter.PrefPresenter;
import com.quadaza.presentationLayer.newpreferences.speedStepsSetting.SettingSpeedActivity;
import com.quadaza.presentationLayer.rate_application.RateAppActivity;
import com.quadaza.ui.fragment.Settings;
import com.quadaza.ui.fragment.utils.LogWriter;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.OnboardingEventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * The presenter pushes device lists through IPreferencesView. Clicks come from the nested
 * per-section lists through OnRvItemClickListener, so each click carries the inner RecyclerView
 * rather than this fragment's outer one.
 */
public class NewPreferencesFrg extends Fragment implements IPreferencesView, PrefRVAdapter.OnRvItemClickListener {
    /**
     * Extras key under which myDevices passes the tapped DeviceModel, as a Serializable, to
     * DeviceActivity.
     */
    public static final String DEVICE_KEY = "DEVICE_KEY";
    public static String FRAGMENT_TAG = "NewPreferencesFrg";
    private static final String TITLE = "Настройки";
    private RecyclerView recyclerView;
    private PrefRVAdapter adapter;
    /**
     * Section list currently shown. setDevices replaces it wholesale, and partSettings reads
     * titles from its first section.
     */
    private List<PrefModel> preferencesList;
    private PrefPresenter presenter;

    public NewPreferencesFrg() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The adapter is first filled with resource-only items so the screen renders before
        // devices load. The presenter is attached only after the adapter exists, because
        // setDevices calls adapter.changeList.
        View view = inflater.inflate(R.layout.new_preferences_scr, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recv_pref);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        preferencesList = generateItems();
        adapter = new PrefRVAdapter(preferencesList, this);
        recyclerView.setAdapter(adapter);
        presenter = new PrefPresenter();
        presenter.attachView(this);
        // Without this, onOptionsItemSelected would not receive the home (up) button.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Devices are reloaded on every start, so the list is rebuilt after returning from device,
        // search or other screens.
        presenter.loadDev();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action bar title is set again on every resume, so it is restored when this fragment
        // becomes visible after another screen.
        setActionBarTitle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onCreateView. A new presenter is created and attached the next
        // time the view is built.
        presenter.detachView();
  }


    @Override
    public void onItemClicked(RecyclerView recyclerView, int position) {
            // The adapter of the inner list is a PrefRVSubAdapter, and the row's tag is the array
            // resource id set in obtainSubItems or setDevices. For example, a prepended device row
            // carries R.array.my_devices and goes to myDevices. Tags that match no case are
            // ignored.
            int tag = ((PrefRVSubAdapter)recyclerView.getAdapter()).getModelList().get(position).getTAG();
            switch (tag){
                case R.array.my_devices:
                    myDevices(recyclerView, position);
                break;
                case R.array.part_settings:
                    partSettings(position);
                break;
                case R.array.technical_sup:
                    technicalSup(position);
                break;
                case R.array.about_app:
                    aboutApp(recyclerView, position);
                break;
            }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, consuming all menu selections, even though only home
        // triggers an action.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
        }
        return true;
    }

    public void partSettings(int position) {

        // Matches on the displayed title rather than the position, because setDevices can remove
        // rows from this section and shift the positions of the rest. The title is read from
        // section 0, the section the click is expected to come from.
        if ("Шаги, бег".equals(preferencesList.get(0).getSubItemsList().get(position).getTitle())) {
            ValsarexAnalytics.Companion.send(EventAnalytics.TAP_STEPS_SETTINGS);
            startActivity(new Intent(getActivity(), SettingSpeedActivity.class));
        } else if ("Сон".equals(preferencesList.get(0).getSubItemsList().get(position).getTitle())) {
            ValsarexAnalytics.Companion.send(EventAnalytics.TAP_SLEEP_SETTINGS);
            openSleepSettings();
        } else if ("Потребление воды".equals(preferencesList.get(0).getSubItemsList().get(position).getTitle())) {
            ValsarexAnalytics.Companion.send(EventAnalytics.TAP_WATER_SETTINGS);
            startActivity(new Intent(getActivity(), WaterSettingsActivity.class));
        } else if ("Пульс".equals(preferencesList.get(0).getSubItemsList().get(position).getTitle())) {
            ValsarexAnalytics.Companion.send(EventAnalytics.TAP_PULSE_SETTINGS);
            openPulseSettings();
        }
    }

    @Override
    public void setDevices(final List<DeviceModel> list) {
        // Starts from fresh resource items on every call, so rows removed earlier and devices
        // prepended earlier do not pile up across repeated loads.
        preferencesList = generateItems();
        String macAddress;
        int behaviour;
        // All four flags start false and are read from ControlAccessHelper only when some device
        // is in NONE_STATE. With no such device, all four component rows are removed below.
        boolean isStepsComponentEnabled = false;
        boolean isSleepComponentEnabled = false;
        boolean isPulseComponentEnabled = false;
        boolean isWaterComponentEnabled = false;

        for (DeviceModel deviceModel : list) {
            deviceModel.setTAG(R.array.my_devices);
            // The state is compared through the enum's ordinal, because DeviceModel exposes its
            // status as an int. The flags come from global ControlAccessHelper checks, not from
            // this device, so several matching devices just set the same values again.
            if (deviceModel.getStatusInt() == Profile.UserDeviceStruct_v2.EnumState.NONE_STATE.ordinal()) {
                BraceletType type;
                BusinessFormul formul = new BusinessFormul();
                macAddress = deviceModel.getMacAddress();
                behaviour = deviceModel.getBehaviour();
                type = formul.getTypeDeviceById(behaviour, macAddress);
                switch (type) {
                    case TYPE_V2:
                        formul.isHRMTypeDeviceById(behaviour);
                        break;
                }
                isStepsComponentEnabled = ControlAccessHelper.checkIfComponentEnabled("AUTO_STEPS");
                isSleepComponentEnabled = ControlAccessHelper.checkIfComponentEnabled("IS_BRASLET_DEVICE");
                isPulseComponentEnabled = ControlAccessHelper.checkIfComponentEnabled("PULSE");
                isWaterComponentEnabled = ControlAccessHelper.checkIfComponentEnabled("WATER");
            }
        }

        // Hide settings items for components the connected device does not support
        if(!isStepsComponentEnabled || !isSleepComponentEnabled || !isPulseComponentEnabled || !isWaterComponentEnabled){
            // Example: if steps and sleep are enabled but pulse and water are not, the "Пульс" and
            // "Потребление воды" rows are removed and the other two stay. The size and null checks
            // guard against an empty or child-less first section.
            if(preferencesList.size() > 0) {
                if (preferencesList.get(0).getSubItemsList() != null) {
                    Iterator<PrefSubModel> iterator = preferencesList.get(0).getSubItemsList().iterator();
                    while (iterator.hasNext()) {
                        PrefSubModel prefSubModel = iterator.next();
                        if ("Шаги, бег".equals(prefSubModel.getTitle()) && !isStepsComponentEnabled
                                || "Сон".equals(prefSubModel.getTitle()) && !isSleepComponentEnabled
                                || "Пульс".equals(prefSubModel.getTitle()) && !isPulseComponentEnabled
                                || "Потребление воды".equals(prefSubModel.getTitle()) && !isWaterComponentEnabled) {
                            // Removing through the iterator lets rows be dropped while walking the
                            // list without a ConcurrentModificationException.
                            iterator.remove();
                        }
                    }
                }

                // When every component row has been removed, the whole first section goes too, so
                // the list never holds an empty section.
                if (preferencesList.get(0).getSubItemsList() != null && preferencesList.get(0).getSubItemsList().size() == 0) {
                    preferencesList.remove(0);
                }
            }
        }

        // first() picks the first section tagged my_devices. The devices are inserted at index 0,
        // ahead of that section's own resource rows, which is what myDevices relies on when it
        // treats the last two rows as fixed links.
        Observable.from(preferencesList)
                .first(val -> val.getTag() == R.array.my_devices)
                .subscribe(new Action1<PrefModel>() {
                    @Override
                    public void call(PrefModel val) {
                        val.getSubItemsList().addAll(0, list);
                    }
                });
        adapter.changeList(preferencesList);
    }

    private void aboutApp(RecyclerView recyclerView, int position){
        // Routing is by position, so cases 0 to 2 must follow the order of the about_app array:
        // about screen, rating, then logout behind a confirmation dialog.
        switch (position){
            case 0:
                Intent intent = new Intent(getActivity(), NewAboutAppActivity.class);
                startActivity(intent);
                break;
            case 1:
                ValsarexAnalytics.Companion.send(EventAnalytics.TAP_RATE_APP_SETTINGS);
                startActivity(new Intent(getActivity(), RateAppActivity.class));
                break;
            case 2:
                ValsarexAnalytics.Companion.send(EventAnalytics.TAP_LOGOUT_SETTINGS);
                showConfirmationDialog();
                break;
        }
    }

    /**
     * Each entry of R.array.preferences is itself an array resource id. If an entry is not a
     * resource, R.string.er_long_name is used instead. The id becomes the section's tag, and
     * obtainSubItems stamps it on every row for click routing.
     */
    private ArrayList<PrefModel> generateItems(){
        ArrayList<PrefModel> items = new ArrayList<>();
        TypedArray array = getResources().obtainTypedArray(R.array.preferences);
        for(int i = 0; i < array.length(); ++i){
            int value = array.getResourceId(i, R.string.er_long_name);
            items.add(new PrefModel(obtainSubItems(value), value));
        }
        return items;
    }

    private void myDevices(RecyclerView recyclerView, int position){
        // The last two items are the device list site link and the "add device" entry
        int additionalPosition = ((PrefRVSubAdapter)recyclerView.getAdapter()).getModelList().size() - 2;
        if(position == additionalPosition){
            ValsarexAnalytics.Companion.send(EventAnalytics.TAP_DEVICE_LIST_SITE_SETTINGS);
            WebViewHelper.openUrl(getContext(), getString(R.string.additional_devices_url));
        }else if (position == additionalPosition + 1) {
            ValsarexAnalytics.Companion.send(EventAnalytics.TAP_ADD_DEVICE_SETTINGS);
            SearchDeviceActivity.Companion.activityStart(getActivity(), SearchDeviceActivity.SearchDeviceType.CHOISE, false);
        }else{
            ValsarexAnalytics.Companion.send(EventAnalytics.TAP_DEVICE_SETTINGS);
            // The cast holds because every row before the two trailing ones is a DeviceModel
            // prepended by setDevices.
            DeviceModel model = (DeviceModel) ((PrefRVSubAdapter)recyclerView.getAdapter()).getModelList().get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable(DEVICE_KEY, model);
            Intent intent = new Intent(getActivity(), DeviceActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private ArrayList<PrefSubModel> obtainSubItems(int res){
        TypedArray array = getResources().obtainTypedArray(res);
        ArrayList<PrefSubModel> list = new ArrayList<>();
        PrefSubModel prefSubModel;
        for(int i = 0; i < array.length(); ++i){
            // Only the first row of the about section gets a subtitle, built from the stored app
            // version. All other rows have a null subtitle.
            if(res == R.array.about_app && i == 0){
                prefSubModel = new PrefSubModel(array.getString(i), "Версия " + StoredData.getInstance().APP_VERSION);
            }else{
                prefSubModel = new PrefSubModel(array.getString(i), null);
            }
            // Tagging each row with its source array id is what lets onItemClicked tell sections
            // apart from inside a nested list.
            prefSubModel.setTAG(res);
            list.add(prefSubModel);
        }
        return list;
    }

    private void openPulseSettings() {
        startActivity(new Intent(getActivity(), AutoPulseSettingActivity.class));
    }

    private void openSleepSettings() {
        FragmentManager fragManager = getChildFragmentManager();
        // Looking the dialog up by tag in the child manager first means a repeated tap does not
        // stack a second sleep settings dialog.
        Fragment fragment = fragManager.findFragmentByTag("SleepSettingsDialog");
        if (fragment == null) {
            SleepSettingsDialog.newInstance().show(getChildFragmentManager(), "SleepSettingsDialog");
        }
    }

    private void openWaterSettings() {
        FragmentManager fragManager = getFragmentManager();
        Fragment fragment = fragManager.findFragmentByTag("NewWaterSettingsFrg");
        // Adds the water settings fragment to the child manager with a back-stack entry, so back
        // removes it. It is only added when the tag lookup finds nothing.
        if (fragment == null) {
            getChildFragmentManager().beginTransaction()
                    .add(new NewWaterSettingsFrg(), "NewWaterSettingsFrg")
                    .addToBackStack(null)
                    .commit();
        }
    }

    private void setActionBarTitle() {
        FragmentActivity activity = getActivity();
        // getActivity() is null while the fragment is detached, and the action bar may be absent.
        // The cast assumes the host is an AppCompatActivity.
        if (activity != null) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(TITLE);
            }
        }
    }

    private void showConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
        builder.setMessage(com.example.onboarding.R.string.dialog_confirm_exit)
                .setTitle(com.example.onboarding.R.string.dialog_confirm_exit_title)
                .setPositiveButton(com.example.onboarding.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logout runs only on the positive button and receives the hosting
                        // activity. The negative button just dismisses the dialog.
                        Settings.logOut(NewPreferencesFrg.this.getActivity());
                    }
                })

                .setNegativeButton(com.example.onboarding.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void technicalSup(int position){
        // Cases 0 to 4 depend on the order of rows in the technical_sup array: help page,
        // tutorial, additional options, support email, then the support phone.
        switch (position){
            case 0:
                ValsarexAnalytics.Companion.send(EventAnalytics.TAP_HELP_SUPPORT_SITE_SETTINGS);
                WebViewHelper.openUrl(getContext(), getString(com.example.onboarding.R.string.help_url));
                break;
            case 1:
                ValsarexAnalytics.Companion.send(OnboardingEventAnalytics.SETTINGS_TUTORIAL_TAP);
                startActivity(new Intent(getActivity(), OnboardingActivity.class));
                break;
            case 2:
                ValsarexAnalytics.Companion.send(EventAnalytics.TAP_OTHER_OPTIONS_SETTINGS);
                startActivity(new Intent(getActivity(), AdditionalOptionsActivity.class));
                break;
            case 3:
                ValsarexAnalytics.Companion.send(EventAnalytics.TAP_SEND_EMAIL_SETTINGS);
                sentEmailToTechSupport(getActivity());
                break;
            case 4:
                ValsarexAnalytics.Companion.send(EventAnalytics.TAP_CALL_SUPPORT_SETTINGS);
                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in rather
                // than placing the call.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("tel:8-800-000-00-00"));
                getActivity().startActivity(intent);
                break;
        }
    }

    /**
     * A static method, so it can be called with any FragmentActivity. LogWriter.sendEmail is tried
     * first. If it returns true, the method returns early and the fallback intent below is never
     * started.
     */
    public static void sentEmailToTechSupport(FragmentActivity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        String devicesModel = getDevicesModel();

        if (LogWriter.getInstance()
                .sendEmail(activity,
                        "Вопросы Пользователя.")) return;
        // The fallback subject packs OS version, phone model, app version, band firmware and the
        // device model list into one line. The mailto: data restricts ACTION_SENDTO to mail apps,
        // and if none is installed the catch shows a short toast instead of crashing.
        intent.putExtra(Intent.EXTRA_SUBJECT, " ОС: Android " + StoredData.getInstance().ANDROID_VERSION +
                " Устройство: " + StoredData.getInstance().PHONE_MODEL + " Приложение: " + StoredData.getInstance().APP_VERSION + " Прошивка: " + Prefs.BLE_DEVICE_FW_VERSION.getStr() + " " + devicesModel);
        intent.setData(Uri.parse("mailto:" + activity.getResources().getString(com.example.onboarding.R.string.support_email)));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "нет приложений почты.", Toast.LENGTH_SHORT).show();
        }
    }

    @NonNull
    public static String getDevicesModel() {
        // Returns an empty string when no devices are stored. Otherwise it uses a singular or
        // plural prefix followed by marketing names joined by ", ". For example, two devices named
        // A and B give the plural prefix followed by "A, B".
        List<DeviceContractModel> listDevice =
                DI.getInstance().componentManager().appComponent().getIDeviceContractValidate().getAllDevice();
        String devicesModel = "";
        if (!listDevice.isEmpty()) {
            boolean firstModel = true;
            if (listDevice.size() == 1) {
                devicesModel = "Модель устройства: ";
            } else {
                devicesModel = "Модели устройств: ";
            }

            for (DeviceContractModel deviceContractModel : listDevice) {
                // The firstModel flag puts a separator before every name except the first, so the
                // result has no leading or trailing comma.
                if (!firstModel) {
                    devicesModel += ", ";
                }
                firstModel = false;

                devicesModel += deviceContractModel.getMarketingName();
            }
        }
        return devicesModel;
    }

    /**
     * These four predicates each map a numeric type to a yes or no. isNeedWater is the only one
     * that defaults to true, returning false for just two values.
     */
    private boolean isNeedSteps(int type) {
        return type == 6 || type == 11 || type == 14;
    }

    private boolean isNeedSleep(int type) {
        switch (type) {
            case 6:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
                return true;
            default:
                return false;
        }
    }

    private boolean isNeedPulse(int type) {
        switch (type) {
            case 10:
            case 11:
                return true;

        }
        return false;
    }

    private boolean isNeedWater(int type) {
        switch (type) {
            case 5:
            case 12:
                return false;
            default:
                return true;
        }
    }
}
