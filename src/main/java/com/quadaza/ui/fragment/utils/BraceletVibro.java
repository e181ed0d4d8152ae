/*
 * Three vibration modes, each tied to a string resource and resolved to display text through the
 * application context.
 */
package com.quadaza.ui.fragment.utils;

import com.example.onboarding.R;
import com.quadaza.application.ValsaRexLifeApplication;

public enum BraceletVibro{
    ALWAYS(R.string.vibro_always),
    FIRST_CONNECTION(R.string.vibro_once_per_day),
    NEVER(R.string.vibro_never);
    private final int resId;
    BraceletVibro(int resId){
        this.resId = resId;
    }

    public String getString(){
        return ValsaRexLifeApplication.getContext().getResources().getString(resId);
    }
}
