/*
 * Turns stored pulse readings into a per-minute series. The repository list is wrapped in
 * ResponseRep, then the readings are laid onto a one-minute grid between the bounds the date
 * mapper derives from the first reading's time. Every minute without a reading gets a pulse of
 * zero.
 */
package com.quadaza.archClean.business.validate.pulse_contract;

import android.util.Pair;

import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.data.repositories.pulse_contract.IPulseRepository;
import com.quadaza.archClean.data.storage.pulse_contract.model.PulseContractModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;

public class PulseContractValidate implements IPulseContractValidate {
    private IPulseRepository mIPulseRepository;
    private IDateTimeMapper mIDateTimeMapper;

    public PulseContractValidate(IPulseRepository pulseRepository, IDateTimeMapper IDateTimeMapper) {
        mIPulseRepository = pulseRepository;
        mIDateTimeMapper = IDateTimeMapper;
    }

    @Override
    public Observable<ResponseRep<List<PulseContractModel>>> getDataForPulseBase(long timeStart, long timeEnd) {
        return mIPulseRepository.getDataForPulseBase(timeStart, timeEnd).map(list -> {
            // A null list becomes ERROR_NOT_FOUND_IN_DB; an empty list still counts as success and
            // yields an empty series with no padding.
            if (list != null) {
                return new ResponseRep<List<PulseContractModel>>(TypeResponseRep.SUCCES, getPulseModel(list));
            } else {
                return new ResponseRep<List<PulseContractModel>>(TypeResponseRep.ERROR_NOT_FOUND_IN_DB, null);
            }
        });
    }

    private List<PulseContractModel> getPulseModel(List<PulseContractModel> pulseRate) {
        List<PulseContractModel> temp = new ArrayList<>();

        if (pulseRate.size() != 0) {
            // The bounds come from the first reading only, so the input is expected in ascending
            // time order.
            Pair<Long, Long> pairTime = mIDateTimeMapper.dateToPairDate(pulseRate.get(0).getTime());

            Calendar startTime = Calendar.getInstance();
            startTime.setTimeInMillis(pairTime.first);
            for (int i = 0; i < pulseRate.size(); i++) {
                // Emits one entry per minute up to and including the reading's time; for example,
                // with a grid start of 10:00 and readings at 10:00 (72) and 10:02 (80), the output
                // is 10:00→72, 10:01→0, 10:02→80. A reading off the minute grid, or one repeating
                // an earlier time, keeps no pulse value.
                while (startTime.getTimeInMillis() <= pulseRate.get(i).getTime()) {
                    if (startTime.getTimeInMillis() == pulseRate.get(i).getTime()) {
                        temp.add(PulseContractModel.getInstance().setTime(pulseRate.get(i).getTime())
                                .setPulse(pulseRate.get(i).getPulse()));
                    } else {
                        temp.add(PulseContractModel.getInstance().setTime(startTime.getTimeInMillis())
                                .setPulse(0));
                    }
                    startTime.add(Calendar.MINUTE, 1);
                }
            }
            // Pads zeros up to, but not including, the second bound.
            while (startTime.getTimeInMillis() < pairTime.second) {
                temp.add(PulseContractModel.getInstance().setTime(startTime.getTimeInMillis())
                        .setPulse(0));
                startTime.add(Calendar.MINUTE, 1);
            }
        }
        return temp;
    }
}
