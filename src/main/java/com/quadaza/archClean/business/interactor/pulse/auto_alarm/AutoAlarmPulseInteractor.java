/*
 * Holds one editable automatic pulse alarm and exposes each editing step as an RxJava Observable
 * of view state. Every public method shares the single autoPulseModelState field. The change
 * methods write both its raw model and its display fields and emit that same instance. Loading and
 * saving rebuild the field from repository data through mapRawModelIntoViewModel. The expected
 * order is load, then changes, then save, because a load or save replaces the field and drops
 * earlier edits. Load and save first emit a loading copy and turn a stream error into an error
 * copy.
 */
package com.quadaza.archClean.business.interactor.pulse.auto_alarm;

import android.util.Log;

import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.globalInteractor.daysInBits.IDaysInBitsMapper;
import com.quadaza.archClean.data.repositories.autoPulseAlarmContract.IAutoPulseRepository;
import com.quadaza.archClean.data.storage.auto_pulse_alarm_contract.model.AutoPulseModel;
import com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.model.AutoPulseModelState;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.Calendar;

import rx.Observable;

public class AutoAlarmPulseInteractor implements IAutoAlermPulseInteractor {

    private static final String TAG = "AutoAlarmPulseInter";

    private IAutoPulseRepository autoPulseRepository;
    private IDaysInBitsMapper daysInBitsMapper;
    private IDateTimeMapper dateTimeMapper;

    /**
     * Every public method reads or writes this shared state. Mapping repository data replaces it
     * rather than resetting it, so a subscriber holding an earlier emission keeps the old
     * instance.
     */
    private AutoPulseModelState autoPulseModelState;


    public AutoAlarmPulseInteractor(IAutoPulseRepository autoPulseRepository, IDaysInBitsMapper daysInBitsMapper, IDateTimeMapper dateTimeMapper) {
        this.autoPulseRepository=autoPulseRepository;
        this.daysInBitsMapper = daysInBitsMapper;
        this.dateTimeMapper = dateTimeMapper;
        autoPulseModelState=new AutoPulseModelState();
    }

    /**
     * The flag is written only when the returned Observable is subscribed, because the update sits
     * inside map; calling without subscribing changes nothing. The raw model stores the flag as 1
     * or 0.
     */
    @Override
    public Observable<AutoPulseModelState> changeActiveState(boolean value) {
        Log.d(TAG, "changeActiveState: " );
        return Observable.just(value)
                .map(isActive->{
                    autoPulseModelState.getRawModel().setIsActive(isActive ? 1 : 0);
                    autoPulseModelState.setActive(isActive);
                    return autoPulseModelState;
                });
    }

    /**
     * Stores the end time as minutes since midnight, ignoring seconds and the date: 22:15 gives 22
     * * 60 + 15 = 1335. That value goes into the raw model, a number field and a formatted string.
     */
    @Override
    public Observable<AutoPulseModelState> changeEndTime(Calendar calendar) {
        Log.d(TAG, "changeEndTime: " );
        return Observable.just(calendar)
                .map(calendar1 -> {
                    int minutesTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                    autoPulseModelState.getRawModel().setTimeEnd(minutesTime);
                    autoPulseModelState.setTimeEnd(dateTimeMapper.getFormattedTimeFromMinuteCount(minutesTime));
                    autoPulseModelState.setTimeEndMin(minutesTime);
                    return autoPulseModelState;
                });
    }

    /**
     * Packs the per-day booleans into one int through the days mapper. That int goes into the raw
     * model, a display string is derived from it, and the original array is kept too.
     */
    @Override
    public Observable<AutoPulseModelState> changeRepeatDays(boolean[] values) {
        Log.d(TAG, "changeRepeatDays: " );
        return Observable.just(values)
                .map(booleans -> {
                    int rawFlags =daysInBitsMapper.createIntFromFlags(booleans);
                    autoPulseModelState.getRawModel().setRepeatFlags(rawFlags);
                    autoPulseModelState.setRepeatFlags(daysInBitsMapper.getRepeatDaysForString(rawFlags));
                    autoPulseModelState.setRepeatFlagsInt(booleans);
                    return autoPulseModelState;
                });
    }

    /**
     * Works like changeEndTime but for the start, so 7:30 becomes 450 minutes.
     */
    @Override
    public Observable<AutoPulseModelState> changeStartTime(Calendar calendar) {
        Log.d(TAG, "changeStartTime: " );
        return Observable.just(calendar)
                .map(calendar1 -> {
                    int minutesTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                    autoPulseModelState.getRawModel().setTimeStart(minutesTime);
                    autoPulseModelState.setTimeStart(dateTimeMapper.getFormattedTimeFromMinuteCount(minutesTime));
                    autoPulseModelState.setTimeStartMin(minutesTime);
                    return autoPulseModelState;
                });
    }

    /**
     * Emits a loading copy first, then the state mapped from the stored alarm, which replaces the
     * shared field. A stream error ends with an error copy instead of an onError signal. The
     * loading copy is taken when this method is called, not at subscription.
     */
    @Override
    public Observable<AutoPulseModelState> getAutoPulseAlarm() {
        Log.d(TAG, "getAutoPulseAlarm: " );
        return autoPulseRepository.getAutoPulseAlarm()
                .map(this::mapRawModelIntoViewModel)
                .startWith(autoPulseModelState.createCopy().setLoading(true))
                .onErrorReturn(throwable -> autoPulseModelState
                        .createCopy()
                        .setError(true,throwable));
    }

    /**
     * Sends the raw model held at call time. The reply's data is remapped into a fresh state that
     * becomes the shared field. A response type other than SUCCES yields that state with the error
     * flag set and savedSend false; otherwise savedSend is true.
     */
    @Override
    public Observable<AutoPulseModelState> saveAlarm() {
        Log.d(TAG, "saveAlarm: " );
        return autoPulseRepository.saveAlarm(autoPulseModelState.getRawModel())
                .map(autoPulseModelResponseRep -> {
                    AutoPulseModelState autoPulseModelState1 = mapRawModelIntoViewModel(autoPulseModelResponseRep.getData());
                    if (autoPulseModelResponseRep.getType() != TypeResponseRep.SUCCES) {
                        autoPulseModelState1
                                .setError(true, new Throwable("ошибка отправки на браслет"))
                                .setSavedSend(false);
                        return autoPulseModelState1;
                    }
                    return autoPulseModelState1.setSavedSend(true);
                })
                .startWith(autoPulseModelState.createCopy().setLoading(true))
                .onErrorReturn(throwable -> autoPulseModelState
                        .createCopy()
                        .setError(true,throwable));
    }

    /**
     * Builds a fresh state from a stored model and assigns it to the shared field before returning
     * it, so each load or save resets the editing state. A null model gives a new state carrying
     * only an error.
     */
    private AutoPulseModelState mapRawModelIntoViewModel (AutoPulseModel autoPulseModel){

        autoPulseModelState=new AutoPulseModelState();
        if (autoPulseModel==null){
            autoPulseModelState.setError(true,new Throwable("error loading from db"));
            return autoPulseModelState;
        }

        autoPulseModelState.setRawModel(autoPulseModel);

        // Any isActive value other than 1 counts as inactive.
        autoPulseModelState.setActive((autoPulseModel.getIsActive()==1) ? true : false);

        autoPulseModelState.setRepeatFlags(daysInBitsMapper.getRepeatDaysForString(autoPulseModel.getRepeatFlags()));
        autoPulseModelState.setRepeatFlagsInt(daysInBitsMapper.parseRepeatFlags(autoPulseModel.getRepeatFlags()));

        autoPulseModelState.setTimeStart(dateTimeMapper.getFormattedTimeFromMinuteCount(autoPulseModel.getTimeStart()));
        autoPulseModelState.setTimeEnd(dateTimeMapper.getFormattedTimeFromMinuteCount(autoPulseModel.getTimeEnd()));

        autoPulseModelState.setTimeEndMin(autoPulseModel.getTimeEnd());
        autoPulseModelState.setTimeStartMin(autoPulseModel.getTimeStart());

        // Clears the status flags so a successful load shows neither loading nor error; saveAlarm
        // sets savedSend afterwards.
        autoPulseModelState.setSavedSend(false);
        autoPulseModelState.setLoading(false);
        autoPulseModelState.setError(false,null);

        return autoPulseModelState;
    }

}
