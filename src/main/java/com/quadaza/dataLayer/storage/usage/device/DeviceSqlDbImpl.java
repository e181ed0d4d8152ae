/*
 * Reads device rows through the app's content-provider loader and turns them into plain values or
 * DeviceModel objects for callers of IDeviceStorage. Each method builds a Loader for one
 * DevicesContract query and passes it to ManagerLoader.submitProviderRequest. It then reads
 * columns such as BEHAVIOR_ID and MAC_ADDRESS by name from the returned cursor. getAll does the
 * most work: it joins each stored row with the per-MAC data cached by ModelDeviceInfo and then
 * checks the cached firmware against the server OTA versions. The single-value getters read only
 * the first row and fall back to 0, null or "" when there is no cursor or no row.
 */
package com.quadaza.dataLayer.storage.usage.device;

import android.database.Cursor;
import android.util.Log;

import com.example.onetraktcp.api.Profile;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.archClean.business.globalInteractor.device.BraceletType;
import com.quadaza.archClean.data.storage.otaServerVersion.OtaServerVersionPersistence;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.DevicesContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.presentationLayer.newpreferences.models.DeviceModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceSqlDbImpl implements IDeviceStorage {


    private static final String TAG = "DeviceSqlDbImpl";

    /**
     * Returns LIFE01's behavior id when the query gives no cursor or no rows. Otherwise every row
     * is visited and the value from the last row read wins.
     */
    @Override
    public int getActiveBrasletBihavior() {
        Cursor cursor = null;
        int behaviorId= BusinessFormul.DeviceBehaviorTypes.LIFE01.getBehaviorId();
        cursor = ManagerLoader.submitProviderRequest((new Loader(ValsaRexLifeApplication.getContext(), DevicesContract.getActiveBrasletBihavior())));
        if(cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                behaviorId = cursor.getInt(cursor.getColumnIndexOrThrow(DevicesContract.Contract.BEHAVIOR_ID.name()));

            }
        }
        return behaviorId;

    }

    /**
     * Builds one DeviceModel per stored row, except rows whose state is MOVED. Returns an empty
     * list when there is no cursor or no rows.
     */
    @Override
    public List<DeviceModel> getAll() {
        List<DeviceModel> result = new ArrayList<>();
        Cursor cursor = null;
        cursor = ManagerLoader.submitProviderRequest((new Loader(ValsaRexLifeApplication.getContext(), DevicesContract.getAllInfo())));
        if(cursor == null) return result;
        if (cursor.moveToFirst()) {
            do {
                String paramMarketName = cursor.getString(cursor.getColumnIndexOrThrow(DevicesContract.Contract.MARKETING_NAME.name()));
                String paramMac = cursor.getString(cursor.getColumnIndexOrThrow(DevicesContract.Contract.MAC_ADDRESS.name()));
                int bihavior = cursor.getInt(cursor.getColumnIndexOrThrow(DevicesContract.Contract.BEHAVIOR_ID.name()));
                // DEVICE_STATE holds an enum constant name. A null or unknown name makes valueOf
                // throw, which leaves status at 0 and st null, so the row is still listed.
                String s = cursor.getString(cursor.getColumnIndexOrThrow(DevicesContract.Contract.DEVICE_STATE.name()));
                int status = 0;
                Profile.UserDeviceStruct_v2.EnumState st = null;
                try {
                    st = Profile.UserDeviceStruct_v2.EnumState.valueOf(s);
                    status = st.ordinal();
                }catch (Exception e){

                }
                // A continue inside a do-while jumps to the moveToNext condition, so a skipped row
                // does not end the loop.
                if(st == Profile.UserDeviceStruct_v2.EnumState.MOVED) continue;
                DeviceModel.ModelBuilder modelBuilder = DeviceModel.newBuilder()
                        .setMarketName(paramMarketName)
                        .setMacAddress(paramMac)
                        .setMarketName(paramMarketName)
                        .setBehaviour(bihavior)
                        .setHasFirmwareUpdates(false)
                        .setStatus(status);

                // Battery, firmware version, last sync and upgrade flag come from the JSON cache,
                // not the table. Without a cache entry for this MAC, the builder keeps its own
                // defaults for them.
                ModelDeviceInfo mdi = ModelDeviceInfo.getModelDeviceInfo(paramMac);
                if(mdi != null) {
                    Log.d("ModelDeviceInfo", "getAll: " + mdi.getBatteryIndicator());
                    Log.d("ModelDeviceInfo", "getAll: " + mdi.getVersionFirmware());
                    Log.d("ModelDeviceInfo", "getAll: " + mdi.getMac());
                    Log.d("ModelDeviceInfo", "getAll: " + mdi.getTimeLastSync());

                    modelBuilder.setBattery(mdi.getBatteryIndicator())
                            .setFirmwareVersion(mdi.getVersionFirmware())
                            .setLastSyncDate(mdi.getTimeLastSync())
                            .setHasUpgrade(mdi.isHasUpgrate());
                }
                DeviceModel deviceModel = modelBuilder.build();


                result.add(deviceModel);
            } while (cursor.moveToNext());
            // Runs only when at least one row was read. The server map holds one firmware version
            // string per behavior-id key.
            HashMap<Integer, String> hashMap = new OtaServerVersionPersistence().getActualServerVersionOtas();
            for (DeviceModel deviceModel : result) {
                int behaviour = deviceModel.getBehaviour();
                // V2 hardware of these models is keyed by the negated behavior id
                if (behaviour == BusinessFormul.DeviceBehaviorTypes.SPORT.getBehaviorId() || behaviour == BusinessFormul.DeviceBehaviorTypes.LIFE05.getBehaviorId()) {
                    if(new BusinessFormul().getTypeDeviceById(behaviour,deviceModel.getMacAddress()) == BraceletType.TYPE_V2)
                        behaviour = -behaviour;
                }
                // With no entry for the key, the model keeps the firmware-update value it was
                // built with. Otherwise the server string is compared with the cached firmware
                // version; for example, SPORT on V2 hardware is looked up under the negative of
                // SPORT's id.
                if (hashMap.containsKey(behaviour)) {
                    deviceModel.setHasFirmwareUpdate(DeviceModel.isServerFwNewerBracelet_Fw(hashMap.get(behaviour), deviceModel.getFirmwareVersion()));
                }
            }
        }
        cursor.close();
        return result;

    }

    /**
     * Reads BEHAVIOR_ID from the first row of the bracelet-type query and returns 0 when there is
     * no cursor or no row. It uses the same query and gives the same result as getBraceletsTypeID.
     */
    @Override
    public int getBraceletsBehavior() {
        int brasletBihavior = 0;
        Cursor cursor = null;
        cursor = ManagerLoader.submitProviderRequest((new Loader(ValsaRexLifeApplication.getContext(), DevicesContract.getBraceletType())));
        if(cursor == null) return brasletBihavior;
        if(cursor != null){
            if(!cursor.moveToFirst()) {
                return brasletBihavior;
            }
            brasletBihavior = cursor.getInt(cursor.getColumnIndexOrThrow(DevicesContract.Contract.BEHAVIOR_ID.name()));
        }

        cursor.close();
        return brasletBihavior;
    }

    /**
     * Null when there is no cursor, "" when there is no row, so callers must handle both; a found
     * MAC is normalised by ValsaRexLifeUtils.fixMac.
     */
    @Override
    public String getBraceletsMac() {
        String bracletMac = null;
        Cursor cursor = null;
        cursor = ManagerLoader.submitProviderRequest((new Loader(ValsaRexLifeApplication.getContext(), DevicesContract.getBraceletMac())));
        if(cursor == null) return bracletMac;
        if(cursor != null){
            if(!cursor.moveToFirst()) {
                return "";
            }
            // Only the first row is read, even if the query returns more.
            bracletMac =  cursor.getString(cursor.getColumnIndexOrThrow(DevicesContract.Contract.MAC_ADDRESS.name()));
        }

        cursor.close();
        return ValsaRexLifeUtils.fixMac(bracletMac);
    }

    /**
     * Returns null when there is no cursor or no row. Otherwise the first row's behavior id and
     * MAC both go to BusinessFormul, since getAll shows that one behavior id can resolve to
     * different bracelet types depending on the device.
     */
    @Override
    public BraceletType getBraceletsType() {
        int bihavior = 0;
        BraceletType braceletType = null;
        String mac = "";
        Cursor cursor = null;
        cursor = ManagerLoader.submitProviderRequest((new Loader(ValsaRexLifeApplication.getContext(), DevicesContract.getBraceletType())));
        if(cursor == null) return braceletType;
        if(cursor != null){
            if(!cursor.moveToFirst()) {
                return braceletType;
            }
            int bihaviorIndex = cursor.getColumnIndexOrThrow(DevicesContract.Contract.BEHAVIOR_ID.name());
            int macIndex = cursor.getColumnIndexOrThrow(DevicesContract.Contract.MAC_ADDRESS.name());
            bihavior = cursor.getInt(bihaviorIndex);
            mac = cursor.getString(macIndex);
        }

        cursor.close();
        BusinessFormul businessFormul = new BusinessFormul();
        return businessFormul.getTypeDeviceById(bihavior,mac);
    }

    /**
     * Runs the same query as getBraceletsBehavior and returns 0 when there is no cursor or no row.
     */
    @Override
    public int getBraceletsTypeID() {
        int bihavior = 0;

        Cursor cursor = null;
        cursor = ManagerLoader.submitProviderRequest((new Loader(ValsaRexLifeApplication.getContext(), DevicesContract.getBraceletType())));
        if(cursor == null) return bihavior;
        if(cursor.moveToFirst()){
            int bihaviorIndex = cursor.getColumnIndexOrThrow(DevicesContract.Contract.BEHAVIOR_ID.name());
            bihavior = cursor.getInt(bihaviorIndex);
        }
        else {
            return bihavior;
        }

        cursor.close();

        return bihavior;
    }

    /**
     * Returns the first heart-rate row's MAC as stored, without fixMac, or null when there is no
     * cursor or no row.
     */
    @Override
    public String getHeartRateMac() {
        Log.d(TAG, "getsScaleMac: thread=" + Thread.currentThread().getName());
        String mac = null;
        Cursor cursor = ManagerLoader.submitProviderRequest((new Loader(ValsaRexLifeApplication.getContext(), DevicesContract.getHeartRateType())));
        if(cursor == null) return mac;
        if(cursor != null){
            if(!cursor.moveToFirst()) {

                return mac;
            }
            int bihaviorIndex = cursor.getColumnIndexOrThrow(DevicesContract.Contract.BEHAVIOR_ID.name());
            int macIndex = cursor.getColumnIndexOrThrow(DevicesContract.Contract.MAC_ADDRESS.name());
            cursor.getInt(bihaviorIndex);
            mac = cursor.getString(macIndex);
        }

        cursor.close();
        return mac;

    }

    /**
     * Returns "" rather than null when there is no cursor or no row, unlike getHeartRateMac. The
     * MAC is returned as stored.
     */
    @Override
    public String getsScaleMac() {
        Log.d(TAG, "getsScaleMac: thread=" + Thread.currentThread().getName());
        String mac = "";
        Cursor cursor = ManagerLoader.submitProviderRequest((new Loader(ValsaRexLifeApplication.getContext(), DevicesContract.getsScaleMac())));
        if(cursor == null) return mac;
        if(cursor != null){
            if(!cursor.moveToFirst()) {

                return mac;
            }
            int bihaviorIndex = cursor.getColumnIndexOrThrow(DevicesContract.Contract.BEHAVIOR_ID.name());
            int macIndex = cursor.getColumnIndexOrThrow(DevicesContract.Contract.MAC_ADDRESS.name());
            cursor.getInt(bihaviorIndex);
            mac = cursor.getString(macIndex);
        }

        cursor.close();
        return mac;
    }

    /**
     * Collects the MAC of every row in cursor order. A fresh cursor sits before the first row, so
     * the moveToNext loop also reads row one. No cursor or no rows gives an empty list.
     */
    @Override
    public List<String> getsScaleMacs() {
        List<String> result = new ArrayList<>();

        Cursor cursor = ManagerLoader.submitProviderRequest((new Loader(ValsaRexLifeApplication.getContext(), DevicesContract.getsScaleMacs())));
        if(cursor == null) return result;
        if(cursor != null){
            while (cursor.moveToNext()) {
                result.add(cursor.getString(cursor.getColumnIndexOrThrow(DevicesContract.Contract.MAC_ADDRESS.name())));
            }
        }

        cursor.close();
        return result;
    }
}
