/*
 * Turns an automatic pulse-measuring schedule into one bracelet command and reports whether the
 * bracelet accepted it. It splits the start and end minute counts into hours and minutes and sends
 * them with the active flag and the repeat flags. It returns a result that carries the same model
 * back, marked either as success or as a send error.
 */
package com.quadaza.archClean.data.ble.bracelet_device;

import android.util.Log;

import com.quadaza.archClean.data.storage.auto_pulse_alarm_contract.model.AutoPulseModel;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.hrm_braclet.SetTimePeriodAutoMeasuringHeartRatePulse6;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import rx.Observable;

public class BraceletDeviceBLE implements IBraceletDeviceBLE {
    private static final String TAG = "BraceletDeviceBLE";

    @Override
    public Observable<ResponseRep<AutoPulseModel>> sendPulseAlarm(AutoPulseModel autoPulseModel) {
        Log.d(TAG, "sendPulseAlarm: ");
        // The minute counts are split by 60: a start of 450 gives hour 7, minute 30, and an end of
        // 1380 gives hour 23, minute 0.
        int timeStartHour = autoPulseModel.getTimeStart() / 60;
        int timeStartMin = autoPulseModel.getTimeStart() % 60;
        int timeEndHour = autoPulseModel.getTimeEnd() / 60;
        int timeEndMin = autoPulseModel.getTimeEnd() % 60;
        SetTimePeriodAutoMeasuringHeartRatePulse6 command
                = new SetTimePeriodAutoMeasuringHeartRatePulse6
                (autoPulseModel.getIsActive(), timeStartHour, timeStartMin, timeEndHour, timeEndMin, autoPulseModel.getRepeatFlags());
        return SendToBraclet.sendCmd(command)
                .map(packets -> {
                    // The reply counts as accepted only when the first byte of the first packet
                    // matches the first byte of the command's OK answer. A null or empty packet
                    // list, or any other first byte, gives ERROR_SEND_TO_BRACELET.
                    if (packets != null && packets.size() > 0) {
                        byte[] stateOfResp = packets.get(0);
                        if (stateOfResp[0] == command.getOkAnswerCommand()[0]) {
                            return new ResponseRep<>(TypeResponseRep.SUCCES, autoPulseModel);
                        }
                    }
                    return new ResponseRep<>(TypeResponseRep.ERROR_SEND_TO_BRACELET, autoPulseModel);
                });
    }
}
