/*
 * Reads the stored auto-pulse alarm and saves a new one both to local persistence and to the
 * bracelet over BLE. Reads pass straight through to persistence. Saves zip the persistence write
 * with the bracelet send, so a single combined ResponseRep comes out only after both sources have
 * emitted. The saved data in that response is taken from the persistence result whatever the
 * outcome.
 */
package com.quadaza.archClean.data.repositories.autoPulseAlarmContract;

import com.quadaza.archClean.data.ble.bracelet_device.IBraceletDeviceBLE;
import com.quadaza.archClean.data.storage.auto_pulse_alarm_contract.IAutoPulseContractPersistence;
import com.quadaza.archClean.data.storage.auto_pulse_alarm_contract.model.AutoPulseModel;
import com.test.i_larin.onetrakcore.state.IResponceUtils;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import rx.Observable;

public class AutoPulseRepository implements IAutoPulseRepository {
    private IAutoPulseContractPersistence autoPulseContractPersistence;
    private IBraceletDeviceBLE            braceletDeviceBLE;
    private IResponceUtils                responceUtils;

    public AutoPulseRepository(IAutoPulseContractPersistence autoPulseContractPersistence,
                        IBraceletDeviceBLE braceletDeviceBLE, IResponceUtils responceUtils) {
        this.autoPulseContractPersistence = autoPulseContractPersistence;
        this.braceletDeviceBLE = braceletDeviceBLE;
        this.responceUtils = responceUtils;
    }


    @Override
    public Observable<AutoPulseModel> getAutoPulseAlarm() {
        return autoPulseContractPersistence.getAutoPulseAlarm();
    }

    @Override
    public Observable<ResponseRep<AutoPulseModel>> saveAlarm(AutoPulseModel autoPulseModel) {
        // Observable.zip pairs the n-th emission of each source, so nothing is emitted if either
        // source completes without emitting. An error from either source ends the stream with that
        // error instead of producing a ResponseRep.
        return Observable.zip(autoPulseContractPersistence.saveAutoPulseAlarm(autoPulseModel), braceletDeviceBLE.sendPulseAlarm(autoPulseModel), (rep, braceletRep) -> {
            if(responceUtils.isAllSucessfull(rep, braceletRep)) {
                return new ResponseRep<>(TypeResponseRep.SUCCES, rep.getData());
            }
            // Any result that responceUtils does not judge all-successful is reported as a
            // bracelet send error, even though the persistence result's data is still returned.
            return new ResponseRep<>(TypeResponseRep.ERROR_SEND_TO_BRACELET, rep.getData());
        });
    }
}
