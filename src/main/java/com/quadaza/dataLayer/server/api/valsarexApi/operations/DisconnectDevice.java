/*
 * Tells the server to disconnect a bracelet from the profile, giving a reason and a notice flag.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.api.Profile;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.models.User;
import com.quadaza.ui.fragment.utils.Logs;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.io.Serializable;

public class DisconnectDevice implements IRequestObject, Serializable {

	Profile.DisconnectDeviceProtocol_v1.EnumReason reason;
	String mac = null;
	/**
	 * Sent as the notice flag; it stays true unless the three-argument constructor sets it.
	 */
	boolean notice = true;

	public DisconnectDevice(Profile.DisconnectDeviceProtocol_v1.EnumReason reason, String macAdress) {
		this.reason = reason;
		this.mac = macAdress;
	}

	public DisconnectDevice(Profile.DisconnectDeviceProtocol_v1.EnumReason reason, boolean isBrodcast,String macAdress) {
		this.reason = reason;
		notice = isBrodcast;
		this.mac = macAdress;
	}

	@Override
	public Packet.PacketProtocol getRequest() {
		
		ValsaRexLifePreferences.getLastSyncServer();
		User.getInstance();

		Profile.DisconnectDeviceProtocol_v1.Builder builder = Profile.DisconnectDeviceProtocol_v1.newBuilder();
		// Without an explicit address, the stored bracelet MAC is used with its colons removed, so
		// "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
		if(mac!=null){
		builder.setMacAddress(mac);
		}else{
		builder.setMacAddress(Prefs.MAC_ADDRESS_BRACELET.getStr().replaceAll(":", ""));}
		
		builder.setNotice(notice);
		builder.setReason(reason);
		// Sent with the stored session and false as the third buildPackage argument.
		return ProtoPackageUtil.buildPackage(builder.build(),
				ValsaRexLifePreferences.getSession(), false);
	}

	@Override
	public ResponseObject parse(Packet.PacketProtocol packetProtocol) throws Exception {
		switch (packetProtocol.getId()) {
		case DISCONNECT_DEVICE: {
			// Success returns the reason this object was built with, not anything read from the
			// reply body.
			return new ResponseObject(reason);
		}
		case ERROR: {
			Logs.i("packetProtocolID", "ERROR");
		}
			// Error replies and unknown replies are only logged and give null data.
			break;
		default:
			Logs.i("packetProtocolID", "default");
		}
		return new ResponseObject(null);
	}

}
