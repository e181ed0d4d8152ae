/*
 * Turns pulse readings into zone statistics and stores byte-array records through the pulse
 * repository. getPulseLimit asks the user interactor for an age and derives six zone ceilings from
 * it. getPulseMainModel pairs those ceilings with validated readings; calculateTime then counts
 * readings per zone, and calculatePercent turns the counts into shares. The two setBaseModel
 * variants decode lists of byte arrays into PulseBaseModel items and hand them to the repository
 * in one call. The class keeps no state beyond its injected collaborators.
 */
package com.quadaza.archClean.business.globalInteractor.pulse;

import android.util.Log;

import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent;
import com.quadaza.archClean.business.globalInteractor.mapperUser.IUserCleanBusiness;
import com.quadaza.archClean.business.validate.pulse_contract.IPulseContractValidate;
import com.quadaza.archClean.data.repositories.pulse_contract.IPulseRepository;
import com.quadaza.archClean.data.storage.pulse_contract.model.PulseBaseModel;
import com.quadaza.archClean.data.storage.pulse_contract.model.PulseContractModel;
import com.quadaza.archClean.data.storage.pulse_contract.model.PulseMainModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class PulseCleanBusiness implements IPulseCleanBusiness {
    private IUserCleanBusiness mIUserCleanBusiness;
    private IDateTimeMapper mIDateTimeMapper;
    private IMapperPercent mIMapperPercent;
    private IPulseRepository mIPulseRepository;
    private IPulseContractValidate mIPulseContractValidate;

    private final static String TAG = "PulseCleanBusiness";

    public PulseCleanBusiness(IUserCleanBusiness IUserCleanBusiness,
                              IDateTimeMapper iDateTimeMapper,
                              IMapperPercent iMapperPercent,
                              IPulseRepository iPulseRepository,
                              IPulseContractValidate iPulseContractValidate) {
        mIUserCleanBusiness = IUserCleanBusiness;
        mIDateTimeMapper = iDateTimeMapper;
        mIMapperPercent = iMapperPercent;
        mIPulseRepository = iPulseRepository;
        mIPulseContractValidate = iPulseContractValidate;
    }

    @Override
    public Observable<Map<PulseLimitEnum, Float>> getPulseLimit(long personId) {
        // Limits are recomputed from the age on every call, so this class caches nothing between
        // subscriptions.
        return mIUserCleanBusiness
                .getAge(personId)
                .map(age -> calculateLimit(age));
    }

    @Override
    public Observable<ResponseRep<PulseMainModel>> getPulseMainModel(long personId, long key) {
        // zip emits only after both sources have emitted, and pairs their items in order, so a
        // source that completes without emitting yields no result.
        return Observable.zip(getPulseLimit(personId),
                mIPulseContractValidate.getDataForPulseBase(personId, key),
                (map, rep) -> {
                    // Only a successful validation builds a model; any other response type is
                    // passed on unchanged, with null data.
                    if (rep.getType() == TypeResponseRep.SUCCES) {
                        PulseMainModel pulseMainModel = calculateTime(rep.getData(), map);
                        // The returned model is not used; the response wraps pulseMainModel
                        // itself.
                        calculatePercent(pulseMainModel);
                        return new ResponseRep<PulseMainModel>(TypeResponseRep.SUCCES, pulseMainModel);
                    } else {
                        return new ResponseRep<PulseMainModel>(rep.getType(), null);
                    }
                });
    }

    @Override
    public long getTime() {
        return mIPulseRepository.getTime();
    }

    @Override
    public void setBaseModel(List<byte[]> baseList) {
        Calendar currentDate = Calendar.getInstance();

        List<PulseBaseModel> pulseBaseModelList = new ArrayList<>();

        // The first array is a header holding the date, and an empty list fails here at get(0).
        byte[] b = baseList.get(0);
        // Each date byte is printed in hex and reparsed as decimal, so its two hex digits are read
        // as two decimal digits: byte 0x25 gives "25" and then day 25.
        String day = Integer.toString(b[4], 16);
        String month = Integer.toString(b[3], 16);
        String year = Integer.toString(b[2], 16);

        // Clearing the time fields puts the start at midnight, so the first record is stamped
        // 00:00 on the header date.
        currentDate.set(Calendar.MILLISECOND, 0);
        currentDate.set(Calendar.SECOND, 0);
        currentDate.set(Calendar.MINUTE, 0);
        currentDate.set(Calendar.HOUR_OF_DAY, 0);

        currentDate.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
        // Calendar months are zero-based, and the year byte holds only two digits, hence the -1
        // and the +2000.
        currentDate.set(Calendar.MONTH, Integer.parseInt(month) - 1);
        currentDate.set(Calendar.YEAR, Integer.parseInt(year) + 2000);

        // Starting at index 1 skips the header; every later array is one record. A list of three
        // arrays gives records stamped 00:00 and 00:10.
        for (int i = 1; i < baseList.size(); i++) {
            // Masking reads every byte as 0 to 255, so a raw -1 becomes 255. Each record array
            // needs at least 15 bytes, because indexes 5 through 14 are read.
            int[] bBegin = getByteArrayToInt(baseList.get(i));

            // The ten values at indexes 5 to 14 are passed to setItemMinPulse one after another,
            // in index order.
            PulseBaseModel pulseBaseModel = PulseBaseModel.getIntent()
                    .setDateTime(currentDate.getTimeInMillis())
                    .setIsActive(1)
                    .setItemMinPulse(bBegin[5])
                    .setItemMinPulse(bBegin[6])
                    .setItemMinPulse(bBegin[7])
                    .setItemMinPulse(bBegin[8])
                    .setItemMinPulse(bBegin[9])
                    .setItemMinPulse(bBegin[10])
                    .setItemMinPulse(bBegin[11])
                    .setItemMinPulse(bBegin[12])
                    .setItemMinPulse(bBegin[13])
                    .setItemMinPulse(bBegin[14]);
            pulseBaseModelList.add(pulseBaseModel);
            // The time advances after the add, so each record keeps the time from before this
            // step.
            currentDate.add(Calendar.MINUTE, 10);


        }

        // All records go to the repository in one call, even when only the header was given and
        // the list is empty.
        mIPulseRepository.setBaseModel(pulseBaseModelList);
    }

    @Override
    public void setBaseModel1638(List<byte[]> baseList, Long lastDate) {
        List<PulseBaseModel> pulseBaseModelList = new ArrayList<>();

        // The list is walked from last to first, so kept items reach the repository in reverse
        // input order.
        for (int i = baseList.size() - 1; i >= 0; i--) {
            long date = mIDateTimeMapper.convertDate(baseList.get(i));

            Log.d(TAG, "setBaseModel1638: " + mIDateTimeMapper.bcd2int(baseList.get(i)[1]));
            Log.d(TAG, "setBaseModel1638Data: " + date);

            Calendar baseDateD = Calendar.getInstance();
            baseDateD.setTimeInMillis(date);

            // A record is kept only if its second byte decodes to something other than -1 and its
            // date is strictly later than lastDate. lastDate must be non-null, because this
            // comparison unboxes it.
            if (mIDateTimeMapper.bcd2int(baseList.get(i)[1]) != -1 && date > lastDate) {
                Log.d(TAG, "Пишем дату: " + baseDateD.get(Calendar.DAY_OF_MONTH) + "." + (baseDateD.get(Calendar.MONTH) + 1) + "." + baseDateD.get(Calendar.YEAR) + " "+baseDateD.get(Calendar.HOUR_OF_DAY)+":"+baseDateD.get(Calendar.MINUTE));
                PulseBaseModel pulseBaseModel = PulseBaseModel.getIntent();

                int sumPeace = 0;
                int count = 0;
                // Bytes 7 to 12 are averaged with zeros ignored, using integer division: 60, 0,
                // 70, 0, 0, 80 gives 210 / 3 = 70, and six zeros give 0.
                for (int b = 7; b < 13; b++) {
                    int data = (baseList.get(i)[b] & 0xFF);
                    if (data != 0) {
                        sumPeace += data;
                        count++;
                    }
                }
                sumPeace = (count != 0) ? sumPeace / (count) : 0;
                pulseBaseModel.setItemMinPulse(sumPeace);

                int sumStress = 0;
                count = 0;
                // Bytes 13 to 18 are averaged the same way, so every record array needs at least
                // 19 bytes.
                for (int p = 13; p < 19; p++) {
                    int data = (baseList.get(i)[p] & 0xFF);
                    if (data != 0) {
                        sumStress += data;
                        count++;
                    }
                }
                sumStress = (count != 0) ? sumStress / (count) : 0;

                // The two averages go to setItemMinPulse in order: first the one from bytes 7–12,
                // then the one from bytes 13–18.
                pulseBaseModel.setItemMinPulse(sumStress)
                        .setDateTime(mIDateTimeMapper.convertDate(baseList.get(i)))
                        .setIsActive(1);
                pulseBaseModelList.add(pulseBaseModel);
            }
        }

        // Unlike setBaseModel, the repository is called only when at least one record passed the
        // filter.
        if (pulseBaseModelList.size() > 0) {
            mIPulseRepository.setBaseModel(pulseBaseModelList);
        }
    }

    /**
     * The zone ceilings are spaced by a tenth of 220 minus age. For age 30 the max is 190 and the
     * step is 19, so anaerobic is 171, aerobic 152, fat 133, mild 114 and peace 95.
     */
    private Map<PulseLimitEnum, Float> calculateLimit(Integer age) {
        float maxLimit = 220 - age;
        float zoneStep = maxLimit / 10;
        float anaerobicLimit = maxLimit - zoneStep;
        float aerobicLimit = anaerobicLimit - zoneStep;
        float fatLimit = aerobicLimit - zoneStep;
        float mildLimit = fatLimit - zoneStep;
        float peaceLimit = mildLimit - zoneStep;

        Map<PulseLimitEnum, Float> map = new HashMap<>();
        map.put(PulseLimitEnum.PEACEPULSE, peaceLimit);
        map.put(PulseLimitEnum.MILDPULSE, mildLimit);
        map.put(PulseLimitEnum.FATPULSE, fatLimit);
        map.put(PulseLimitEnum.AEROBICPULSE, aerobicLimit);
        map.put(PulseLimitEnum.ANAEROBICPULSE, anaerobicLimit);
        map.put(PulseLimitEnum.MAXPULSE, maxLimit);

        return map;
    }

    private PulseMainModel calculatePercent(PulseMainModel pulseMainModel) {
        List<Float> list = new ArrayList<>();

        // The six times are listed in zone order and the results are read back by the same
        // indexes, so both orders must stay in step.
        list.add((float) pulseMainModel.getTimePeace());
        list.add((float) pulseMainModel.getTimeMild());
        list.add((float) pulseMainModel.getTimeFat());
        list.add((float) pulseMainModel.getTimeAerobic());
        list.add((float) pulseMainModel.getTimeAnaerobic());
        list.add((float) pulseMainModel.getTimeMax());

        list = mIMapperPercent.calculatePercent(1, list);

        return pulseMainModel.setPercentPeace(list.get(0))
                .setPercentMild(list.get(1))
                .setPercentFat(list.get(2))
                .setPercentAerobic(list.get(3))
                .setPercentAnaerobic(list.get(4))
                .setPercentMax(list.get(5));
    }

    private PulseMainModel calculateTime(List<PulseContractModel> list, Map<PulseLimitEnum, Float> mapLimit) {
        List<Integer> pulseList = new ArrayList<>();
        // pulseMin starts at 200. If every non-zero reading is 200 or higher, min stays 200 with
        // posMin 0, and with no non-zero readings at all, max also stays 0.
        int pulseMax = 0, pulseMin = 200, pulseAvg = 0, pulseSum = 0, pulseCount = 0;
        int posMax = 0, posMin = 0;
        int timePeace = 0, timeMild = 0, timeFat = 0, timeAerobic = 0, timeAnaerobic = 0, timeMax = 0;

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Every reading, zeros included, goes into pulseList, so its positions match the
                // input; zeros are skipped for all statistics.
                pulseList.add(list.get(i).getPulse());

                if (list.get(i).getPulse() != 0) {
                    // The strict comparisons keep the first index of a repeated maximum or
                    // minimum.
                    if (list.get(i).getPulse() > pulseMax) {
                        pulseMax = list.get(i).getPulse();
                        posMax = i;
                    }

                    if (list.get(i).getPulse() < pulseMin) {
                        pulseMin = list.get(i).getPulse();
                        posMin = i;
                    }

                    pulseSum += list.get(i).getPulse();
                    pulseCount++;

                    // Each reading falls into the first zone whose ceiling it is below, and
                    // anything at or above the anaerobic ceiling counts as max, so the MAXPULSE
                    // entry is never read. With age 30, a pulse of 120 is not below 114 but is
                    // below 133, so it counts as fat.
                    if (list.get(i).getPulse() < mapLimit.get(PulseLimitEnum.PEACEPULSE)) {
                        timePeace++;
                    } else if (list.get(i).getPulse() < mapLimit.get(PulseLimitEnum.MILDPULSE)) {
                        timeMild++;
                    } else if (list.get(i).getPulse() < mapLimit.get(PulseLimitEnum.FATPULSE)) {
                        timeFat++;
                    } else if (list.get(i).getPulse() < mapLimit.get(PulseLimitEnum.AEROBICPULSE)) {
                        timeAerobic++;
                    } else if (list.get(i).getPulse() < mapLimit.get(PulseLimitEnum.ANAEROBICPULSE)) {
                        timeAnaerobic++;
                    } else {
                        timeMax++;
                    }
                }
            }
        }
        // average over non-zero readings only
        pulseAvg = (pulseCount != 0) ? pulseSum / pulseCount : 0;

        return PulseMainModel.getIntent()
                .setMax(pulseMax)
                .setMin(pulseMin)
                .setAvg(pulseAvg)
                .setPosMax(posMax)
                .setPosMin(posMin)
                .setTimePeace(timePeace * 1000 * 60)
                .setTimeMild(timeMild * 1000 * 60)
                .setTimeFat(timeFat * 1000 * 60)
                .setTimeAerobic(timeAerobic * 1000 * 60)
                .setTimeAnaerobic(timeAnaerobic * 1000 * 60)
                .setTimeMax(timeMax * 1000 * 60)
                .setList(pulseList);
    }

    private int[] getByteArrayToInt(byte[] bData) {
        // Builds a new array of the bytes as unsigned values and leaves the input array unchanged.
        int[] ar = new int[bData.length];

        for (int i = 0; i < bData.length; i++) {
            ar[i] = (bData[i] & 0xFF);
        }

        return ar;
    }
}
