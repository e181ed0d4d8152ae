/*
 * Downloads the user's alarm list and writes it into the local alarms content provider. getRequest
 * sends an ALARMS_GET_v3 request carrying only the id and the session, and parse returns the
 * decoded AlarmsProtocol_v2 for that reply id. The static processResponse then takes parse's
 * result and turns each alarm into one insert operation. It applies all of them in a single batch
 * and then broadcasts that the alarms changed.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.util.Log;

import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.Alarms;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.controllers.GlobalOperationsCtrl;
import com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract;

import java.io.Serializable;
import java.util.ArrayList;

public class GetAlarms implements IRequestObject, Serializable{ 
	
	private static final String TAG = "GetAlarms";

	public GetAlarms(){
	}
	
	@Override
	public Packet.PacketProtocol getRequest() {
		Log.d(TAG, "getRequest: ");
		// No message body is built; only the packet id and the session are passed.
		return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.ALARMS_GET_v3, ValsaRexLifePreferences.getSession(),null);
  }

	@Override
	public ResponseObject parse(Packet.PacketProtocol packetProtocol) throws Exception {
		Log.d(TAG, "parse: ");
		switch (packetProtocol.getId()) {
		  case ALARMS_GET_v3: {
		   Alarms.AlarmsProtocol_v2 resp = Alarms.AlarmsProtocol_v2.parseFrom(packetProtocol.getBody()); 
			return new ResponseObject(resp);
		  }		
		  // Any other reply, ERROR included, gives null data, which processResponse treats as
		  // empty.
		  default:  return new ResponseObject(null);	 
		}		
	}
	
	/**
	 * Expects the result of parse. It returns early for a null response, null data or a response
	 * whose class is EmptyPackage, and otherwise casts the data to AlarmsProtocol_v2.
	 */
	public static void processResponse(ResponseObject response, ProgressOfProcessingResponse ctrl) throws RemoteException, OperationApplicationException{
		Log.d(TAG, "processResponse: ");
        // Parse GetAlarms response
        if (response == null || response.getData() == null || response.getClass().equals(EmptyPackage.class)) {
            // Empty input still reports completion to ctrl, with null values, and writes nothing.
            if (ctrl != null) {
                ctrl.onProgress(null, null, true);
            }
            return;
        }

        // The cast holds for parse results, whose non-null data is always an AlarmsProtocol_v2.
        Alarms.AlarmsProtocol_v2 alarmProtocol = (Alarms.AlarmsProtocol_v2) response.getData();

        // Create transactions for content provider
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        for (final Alarms.AlarmStruct_v2 alarm : alarmProtocol.getAllAlarmsList()) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(AlarmsContract.getContentURI());
            builder.withValue(AlarmsContract.Contract.ID.name(), alarm.getNumber());
            builder.withValue(AlarmsContract.Contract.DESCRIPTION.name(), alarm.getName());
            builder.withValue(AlarmsContract.Contract.IS_ACTIVE.name(), alarm.getActive() ? 1 : 0);
            // Times are stored as hours times 60 plus minutes, so 7:30 becomes 7 * 60 + 30 = 450;
            // the end time below uses the same encoding.
            builder.withValue(AlarmsContract.Contract.TIME.name(), alarm.getHour() * 60 + alarm.getMin());

            // Weekday repeat flags, Monday first
            boolean[] flags = new boolean[] {
                    alarm.getMon(),
                    alarm.getTue(),
                    alarm.getWed(),
                    alarm.getThu(),
                    alarm.getFri(),
                    alarm.getSat(),
                    alarm.getSun()
            };
            // The seven day flags are packed into one int by AlarmsContract.createIntFromFlags,
            // which receives them in the Monday-first order built above.
            builder.withValue(AlarmsContract.Contract.REPEAT_FLAGS.name(), AlarmsContract.createIntFromFlags(flags));
            builder.withValue(AlarmsContract.Contract.END_TIME.name(), alarm.getHourEnd() * 60 + alarm.getMinEnd());
            builder.withValue(AlarmsContract.Contract.INTERVAL.name(), alarm.getInterval());
            builder.withValue(AlarmsContract.Contract.CHANGED.name(), ValsaRexLifeUtils.parseDateTimeStructInMs(alarm.getChanged()));
            builder.withValue(AlarmsContract.Contract.DELETED.name(), alarm.getCleared() ? 1 : 0);
            // Optional fields are added only when the message carries them, so an absent colour or
            // vibration count is not part of this insert.
            if (alarm.hasColorIndicator()) {
                builder.withValue(AlarmsContract.Contract.COLOR_INDICATOR.name(), alarm.getColorIndicator());
            }
            if (alarm.hasVibrationCycles()) {
                builder.withValue(AlarmsContract.Contract.VIBRATION_CYCLES.name(), alarm.getVibrationCycles());
            }
            // Each alarm becomes one insert. After the loop all of them go out in a single
            // applyBatch call, and a RemoteException or OperationApplicationException from it
            // propagates and skips the change broadcast.
            operations.add(builder.build());
        }

        // Perform transactions
        ValsaRexLifeApplication.getContext().getContentResolver().applyBatch(
                "com.talsanor.onetracklife", operations);

        // Notify that alarms have been changed
        GlobalOperationsCtrl.sendAlarmBDChangeBroadCast();
	}
}
