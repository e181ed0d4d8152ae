/*
 * Sends an upgrade request for a single device described by the UpgradeDeviceModel given to the
 * constructor. getRequest nests the MAC address, device type and behaviour id into one
 * UserDeviceStruct_v2 inside an UpgradeDeviceProtocol_v1. parse returns a non-null payload only
 * for the upgrade reply id.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.api.Profile;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.presentationLayer.upgrade.UpgradeDeviceModel;

import java.io.Serializable;

public class SetUpgradeDevices implements IRequestObject, Serializable {

    /**
     * Set once by the constructor and read only by getRequest, so it must be non-null before a
     * request is built.
     */
    UpgradeDeviceModel upgradeDeviceModel;

    public SetUpgradeDevices(UpgradeDeviceModel upgradeDeviceModel) {
        this.upgradeDeviceModel = upgradeDeviceModel;
    }

    @Override
    public Packet.PacketProtocol getRequest() {
        Profile.UpgradeDeviceProtocol_v1.Builder upgradeDevices = Profile.UpgradeDeviceProtocol_v1.newBuilder();

        Profile.UserDeviceStruct_v2.Builder userDevice = Profile.UserDeviceStruct_v2.newBuilder();
        userDevice.setMacAddress(upgradeDeviceModel.getMac());

        Profile.DeviceTypeStruct_v1.Builder deviceType = Profile.DeviceTypeStruct_v1.newBuilder();
        deviceType.setType(upgradeDeviceModel.getDeviceType());
        // The behaviour is wrapped in its own struct that carries only its id.
        deviceType.setBehavior(Profile.BehaviorTypeStruct_v1.newBuilder().setId(upgradeDeviceModel.getBehaviorTypeId()).build());
        deviceType.setMarketingTitle("");

        userDevice.setDeviceType(deviceType.build());

        // Inserting at index 0 into a fresh builder leaves exactly one device in the list.
        upgradeDevices.addDevices(0, userDevice.build());

        return ProtoPackageUtil.buildPackage(upgradeDevices.build(), ValsaRexLifePreferences.getSession());
    }

    @Override
    public Object parse(Packet.PacketProtocol packetProtocol) throws Exception {
        // ERROR and any other id both give a ResponseObject holding null.
        switch (packetProtocol.getId()) {
            case UPGRADE_DEVICES_SET_v1:
                return new ResponseObject(new Object());
            case ERROR:
                return new ResponseObject(null);
            default:
                return new ResponseObject(null);
        }
    }
}
