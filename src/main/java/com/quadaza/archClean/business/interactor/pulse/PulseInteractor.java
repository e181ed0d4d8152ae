/*
 * Drives the pulse feature: it forwards reads and writes to the pulse, training and heart-rate
 * device repositories, and it keeps mutable counters for one live training session. startTraining
 * resets the counters and timestamps, and getPulseLimit caches the zone thresholds; both are
 * needed before getCurrentPulseTraining is called per sample. Each such call charges the time
 * since the previous sample to that sample's zone. getPulseTrainingContractModel turns the
 * counters into a training model. Both that model and every loaded training entry pass through
 * getStringTrainingModel, which adds display strings and zone percentages.
 */
package com.quadaza.archClean.business.interactor.pulse;

import android.util.Log;
import android.util.Pair;

import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.globalInteractor.device.IDeviceCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent;
import com.quadaza.archClean.business.globalInteractor.pulse.IPulseCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.pulse.PulseLimitEnum;
import com.quadaza.archClean.data.ble.hrm_device.PulseConnectResponse;
import com.quadaza.archClean.data.repositories.hrm_device.IHRMRepository;
import com.quadaza.archClean.data.repositories.pulse_contract.IPulseRepository;
import com.quadaza.archClean.data.repositories.pulse_training_contract.IPulseTrainingRepository;
import com.quadaza.archClean.data.storage.pulse_contract.model.PulseMainModel;
import com.quadaza.archClean.data.storage.pulse_training_contract.model.PulseTrainingContractModel;
import com.quadaza.archClean.data.storage.pulse_training_contract.model.PulseTrainingType;
import com.quadaza.archClean.presentation.pulse.utils.PulseUtils;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class PulseInteractor implements IPulseInteractor {

    private static final String TAG = "PulseInteractor";
    private IPulseCleanBusiness mPulseCleanBusiness;
    private IHRMRepository mHRMRepository;
    private IPulseRepository mIPulseRepository;
    private IPulseTrainingRepository mIPulseTrainingRepository;
    private IDateTimeMapper mDateTimeMapper;
    private IMapperPercent mMapperPercent;
    private PulseUtils mPulseUtils;
    private IDeviceCleanBusiness mDeviceCleanBusiness;

    /**
     * Zone thresholds, null until getPulseLimit emits; getCurrentPulseTraining reads five of them
     * and passes the whole map to PulseUtils.
     */
    private Map<PulseLimitEnum,Float> pulseLimitMap;
    private String nameTraining;

    /**
     * Milliseconds accumulated per zone in the current session, reset by startTraining; their sum
     * becomes the session interval.
     */
    private long anaerobicTime = 0;
    private long aerobicTime = 0;
    private int count = 0;
    private long fatTime = 0;
    private long maxTime = 0;
    private long mildTime = 0;
    private long peaceTime = 0;
    /**
     * startTrainingTime stays fixed as the session's time id, while startTime moves to the time of
     * the latest counted sample.
     */
    private long startTrainingTime;
    private long startTime;
    private int maxPulse = 0;
    /**
     * -1 marks that no sample has been counted yet; any value below 1 is replaced by the next
     * counted sample.
     */
    private int minPulse = -1;
    /**
     * sum and count feed the integer average pulse of the session.
     */
    private long sum = 0;

    public PulseInteractor(IPulseCleanBusiness mPulseCleanBusiness, IHRMRepository mHRMRepository, IPulseRepository mIPulseRepository, IPulseTrainingRepository mIPulseTrainingRepository, IDateTimeMapper mDateTimeMapper, IMapperPercent mMapperPercent, PulseUtils mPulseUtils, IDeviceCleanBusiness mDeviceCleanBusiness) {
        this.mPulseCleanBusiness = mPulseCleanBusiness;
        this.mHRMRepository = mHRMRepository;
        this.mIPulseRepository = mIPulseRepository;
        this.mIPulseTrainingRepository = mIPulseTrainingRepository;
        this.mDateTimeMapper = mDateTimeMapper;
        this.mMapperPercent = mMapperPercent;
        this.mPulseUtils = mPulseUtils;
        this.mDeviceCleanBusiness = mDeviceCleanBusiness;
    }

    @Override
    public Observable<Boolean> getCurrentDay(Calendar calendar) {
        // The current-date check runs in map, so it happens when the result is subscribed, not
        // when this method is called.
        return Observable.just(calendar)
                .map(calendar1 -> mDateTimeMapper.isCurrentDate(calendar1));

    }

    @Override
    public Observable<Boolean> getHasHeartRate(){
        return mHRMRepository.getHasDevice();
    }

    @Override
    public Pair<String, Integer> getCurrentPulseTraining(int pulse, boolean pause) {
        // While paused, no counter and no startTime changes; only the zone of this pulse is
        // returned.
        if(!pause) {
            long timeNow = System.currentTimeMillis();
            if(pulse>maxPulse){
                maxPulse = pulse;
            }
            // The minPulse<1 test lets the first sample replace the -1 marker, e.g. samples 90
            // then 85 give minPulse 90, then 85.
            if(pulse<minPulse||minPulse<1){
                minPulse = pulse;
            }
            sum += pulse;
            count++;
            // Limits are tested in this order and each is exclusive, so the first limit above the
            // pulse picks the zone, e.g. with peace 100 and mild 120, a pulse of 110 taken 5000 ms
            // after startTime adds 5000 to mildTime. The int pulse is compared as a float against
            // the unboxed limits.
            if (pulse < this.pulseLimitMap.get(PulseLimitEnum.PEACEPULSE)) {
                peaceTime += (timeNow - startTime);
            } else if (pulse < this.pulseLimitMap.get(PulseLimitEnum.MILDPULSE)) {
                mildTime += (timeNow - startTime);
            } else if (pulse < this.pulseLimitMap.get(PulseLimitEnum.FATPULSE)) {
                fatTime += (timeNow - startTime);
            } else if (pulse < this.pulseLimitMap.get(PulseLimitEnum.AEROBICPULSE)) {
                aerobicTime += (timeNow - startTime);
            } else if (pulse < this.pulseLimitMap.get(PulseLimitEnum.ANAEROBICPULSE)) {
                anaerobicTime += (timeNow - startTime);
            } else {
                // A pulse at or above the anaerobic limit counts as max zone.
                maxTime += (timeNow - startTime);
            }
            // Resetting startTime makes the next sample charge only the gap since this one.
            startTime = System.currentTimeMillis();
        }
        return mPulseUtils.getZone(pulse,pulseLimitMap);
    }


    //////////////////////// Пульс на базовой вкладке ////////////////////////
    @Override
    public Observable<ResponseRep<PulseMainModel>> getDataForPulseBase(long time) {
        // dateToPairDate runs at call time, while the repository query starts only when the result
        // is subscribed.
        return Observable.just(mDateTimeMapper.dateToPairDate(time))
                .flatMap(pair -> mPulseCleanBusiness.getPulseMainModel(pair.first,pair.second));
    }
    //////////////////////// Пульс на вкладке тренировки
    @Override
    public Observable<ResponseRep<List<PulseTrainingContractModel>>> getDataForPulseTraining(long time) {
        Pair<Long, Long> longLongPair = mDateTimeMapper.dateToPairDate(time);
        // Each loaded entry is given its display text in place before the response is passed on.
        return mIPulseTrainingRepository.getDataForPulseTraining(longLongPair.first, longLongPair.second)
                .map(this::dataPulseToStringModel);

    }


    @Override
    public Observable<Map<PulseLimitEnum,Float>> getPulseLimit(long time) {
        // The side effect caches the latest emitted limits for getCurrentPulseTraining, which
        // reads them on every sample.
        return mPulseCleanBusiness.getPulseLimit(time)
                .doOnNext(limitEnumFloatMap -> this.pulseLimitMap = limitEnumFloatMap);
    }

    @Override
    public PulseTrainingContractModel getPulseTrainingContractModel() {

        // Matches the type by description without breaking, so the last match wins;
        // pulseTrainingType stays null when no description equals nameTraining.
        PulseTrainingType[] types = PulseTrainingType.values();
        PulseTrainingType pulseTrainingType = null;
        for (PulseTrainingType trainingType : types) {
            if (trainingType.getDescription().equals(nameTraining)) {
                pulseTrainingType = trainingType;
            }
        }

        // Interval is the sum of all six zone times; the average uses integer division with a
        // zero-count guard, e.g. a sum of 450 over 4 samples gives 112.
        return getStringTrainingModel(PulseTrainingContractModel.getIntent()
                .setTimeID(startTrainingTime)
                .setPulseTrainingType(pulseTrainingType)
                .setPulseRestTime(peaceTime)
                .setPulseMediumTime(mildTime)
                .setPulseFatBurningTime(fatTime)
                .setPulseAerobicTime(aerobicTime)
                .setPulseAnaerobicTime(anaerobicTime)
                .setPulseMaxTime(maxTime)
                .setMaxPulse(maxPulse)
                .setMinPulse(minPulse)
                .setInterval(peaceTime + mildTime + fatTime + aerobicTime + anaerobicTime + maxTime)
                .setAvgPulse(count == 0 ? 0:sum / count));
    }

    @Override
    public Observable<Boolean> saveTrainingPulseModel(PulseTrainingContractModel pulseTrainingContractModel) {
        return mIPulseTrainingRepository.saveTrainingPulseModel(pulseTrainingContractModel);
    }

    @Override
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public Observable<PulseConnectResponse> startMeasure(boolean isReadingBattery,boolean isReadingState) {
        return mHRMRepository.startMeasuring(isReadingBattery,isReadingState);
    }


    @Override
    public void startTraining(long timeStarting, String nameTraining) {
        // Resets every session counter; startTime and startTrainingTime both begin at the given
        // time, so the first sample's gap is measured from the session start.
        startTime = timeStarting;
        startTrainingTime = timeStarting;
        this.nameTraining = nameTraining;
        maxPulse = 0;
        minPulse = -1;
        sum = 0;
        count = 0;
        peaceTime = 0;
        mildTime = 0;
        fatTime = 0;
        aerobicTime = 0;
        anaerobicTime = 0;
        maxTime = 0;
    }

    @Override
    public Observable<Boolean> updateTrainingPulseModel(long oldTimeID,int isActive) {
        return mIPulseTrainingRepository.updateTrainingPulseModel(oldTimeID,isActive);
    }

    @Override
    protected void finalize() throws Throwable {
        // Only logs that the instance is being finalized, then defers to Object.finalize.
        Log.d(TAG, "finalize: ");
        super.finalize();
    }


    private ResponseRep<List<PulseTrainingContractModel>> dataPulseToStringModel(ResponseRep<List<PulseTrainingContractModel>> listResponseRep){
        // Models are changed in place, and the same response object is returned, so callers
        // receive the enriched list.
        List<PulseTrainingContractModel> data = listResponseRep.getData();
        for (int i = 0; i < data.size(); i++) {
            getStringTrainingModel(data.get(i));
        }
        return listResponseRep;
    }
    private PulseTrainingContractModel getStringTrainingModel(PulseTrainingContractModel oldModel){

        Calendar instance = Calendar.getInstance();
        // Builds a zero-padded HH:mm label in the default time zone, e.g. 7 hours and 5 minutes
        // gives 07:05.
        instance.setTimeInMillis(oldModel.getTimeID());
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);
        String time = ((hour<10)?"0":"")+hour+":"+((minute<10)?"0":"")+minute;

        // The six zone times are added in a fixed order (rest, medium, fat burning, aerobic,
        // anaerobic, max), which is the order of indices 0 to 5 read from percent below.
        List<Float> pulseTimes = new ArrayList<>();
        pulseTimes.add((float) oldModel.getPulseRestTime());
        pulseTimes.add((float) oldModel.getPulseMediumTime());
        pulseTimes.add((float) oldModel.getPulseFatBurningTime());
        pulseTimes.add((float) oldModel.getPulseAerobicTime());
        pulseTimes.add((float) oldModel.getPulseAnaerobicTime());
        pulseTimes.add((float) oldModel.getPulseMaxTime());

        List<Float> percent = mMapperPercent.calculatePercent(1,pulseTimes);

        // #.## prints at most two decimals and drops trailing zeros, e.g. 33.333 becomes 33.33 and
        // 25.0 becomes 25, before % is appended.
        DecimalFormat df = new DecimalFormat("#.##");

        // Each zone gets a formatted percent string, its raw float and a duration text from
        // getInterval with the Interval pattern; the time id is also formatted with the FullDate
        // pattern.
        oldModel.setTimeIDShort(time)
                .setTimeIDFull(mDateTimeMapper.getInterval(oldModel.getTimeID(),"FullDate"))
                .setIntervalText(mDateTimeMapper.getInterval(oldModel.getInterval(),"Interval"))

                .setPulseRestPercent(df.format(percent.get(0))+"%")
                .setPulseRestPercentValue(percent.get(0))
                .setPulseRestTimeText(mDateTimeMapper.getInterval(oldModel.getPulseRestTime(),"Interval"))

                .setPulseMediumPercent(df.format(percent.get(1))+"%")
                .setPulseMediumPercentValue(percent.get(1))
                .setPulseMediumTimeText(mDateTimeMapper.getInterval(oldModel.getPulseMediumTime(),"Interval"))

                .setPulseFatBurningPercent(df.format(percent.get(2))+"%")
                .setPulseFatBurningPercentValue(percent.get(2))
                .setPulseFatBurningTimeText(mDateTimeMapper.getInterval(oldModel.getPulseFatBurningTime(),"Interval"))

                .setPulseAerobicPercent(df.format(percent.get(3))+"%")
                .setPulseAerobicPercentValue(percent.get(3))
                .setPulseAerobicTimeText(mDateTimeMapper.getInterval(oldModel.getPulseAerobicTime(),"Interval"))

                .setPulseAnaerobicPercent(df.format(percent.get(4))+"%")
                .setPulseAnaerobicPercentValue(percent.get(4))
                .setPulseAnaerobicTimeText(mDateTimeMapper.getInterval(oldModel.getPulseAnaerobicTime(),"Interval"))

                .setPulseMaxPercent(df.format(percent.get(5))+"%")
                .setPulseMaxPercentValue(percent.get(5))
                .setPulseMaxTimeText(mDateTimeMapper.getInterval(oldModel.getPulseMaxTime(),"Interval"))
                .setPulseTrainingType(oldModel.getPulseTrainingType());



        // Returns the same instance it received, now carrying the display fields.
        return oldModel;
    }


}
