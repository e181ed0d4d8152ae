/*
 * Maps a pulse value to one of six named heart-rate zones and a color resource id. It checks the
 * pulse against five ascending limits from the given map and returns the first zone whose limit
 * the pulse is below.
 */
package com.quadaza.archClean.presentation.pulse.utils;

import android.util.Log;
import android.util.Pair;

import com.example.onboarding.R;
import com.quadaza.archClean.business.globalInteractor.pulse.PulseLimitEnum;

import java.util.Map;

public class PulseUtils {

  private static final String TAG = PulseUtils.class.getName();


  public Pair<String,Integer> getZone(int pulse, Map<PulseLimitEnum, Float> pulseLimit){
       String zone;
       int color;

        // Each limit is exclusive, so a pulse equal to PEACEPULSE already falls into the next
        // zone. The map must hold all five keys, because a missing one unboxes null and throws.
        if (pulse < pulseLimit.get(PulseLimitEnum.PEACEPULSE)) {
            zone="Зона покоя";
            color=R.color.water;
            Log.d(TAG, "updateCurrentPulseView:покоя ");
        } else if (pulse < pulseLimit.get(PulseLimitEnum.MILDPULSE)) {
            zone="Легкая зона";
            color=R.color.km1;
            Log.d(TAG, "updateCurrentPulseView: Умеренная");
        } else if (pulse < pulseLimit.get(PulseLimitEnum.FATPULSE)) {
            zone="Зона жиросжигания";
            color=R.color.new_burn;
            Log.d(TAG, "updateCurrentPulseView:жиросжигания ");
        } else if (pulse < pulseLimit.get(PulseLimitEnum.AEROBICPULSE)) {
            zone="Аэробная зона";
            Log.d(TAG, "updateCurrentPulseView: Аэробная");
            color=R.color.new_balance;
        }else if(pulse < pulseLimit.get(PulseLimitEnum.ANAEROBICPULSE)){
            zone="Анаэробная зона";
            Log.d(TAG, "updateCurrentPulseView: Анаэробная");
            color=R.color.pulse;
        }else{
            Log.d(TAG, "updateCurrentPulseView: Максимальная");
            zone="Максимальная зона";
            color=R.color.smart_alarm;
        }
        // The Integer is the R.color resource id, not a resolved color value, so callers still
        // have to resolve it.
        return new Pair<String, Integer>(zone,color);
    }
}
