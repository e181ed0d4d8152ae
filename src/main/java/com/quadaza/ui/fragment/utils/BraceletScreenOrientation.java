/*
 * Maps the numeric codes 1 and 2 to two screen orientations, each with a display string taken from
 * resources through the application context.
 */
package com.quadaza.ui.fragment.utils;

import com.example.onboarding.R;
import com.quadaza.application.ValsaRexLifeApplication;

/**
 * Реализация расширений функций с перечислением с поиском по идентификатору
 *
 */
public enum BraceletScreenOrientation {
    ANGLE0(1,R.string.screen_orientation_angle0),
    ANGLE180(2,R.string.screen_orientation_angle180);

    /**
     * Unmatched codes fall back to ANGLE0. For example, getByID(2) returns ANGLE180, while
     * getByID(5) or getByID(0) returns ANGLE0.
     */
    public static BraceletScreenOrientation getByID(int val){
        BraceletScreenOrientation valRet = ANGLE0;
        for (BraceletScreenOrientation screenOrientation:BraceletScreenOrientation.values()){
            if (val == screenOrientation.getId()){
                valRet = screenOrientation;
            }
        }
        return valRet;
    }

    private final int id;
    private final int resId;
    BraceletScreenOrientation(int id,int resId){
        this.id = id;
        this.resId = resId;
    }

    public int getId() {
        return id;
    }

    public int getResId() {
        return resId;
    }

    /**
     * Resolves the text through the application-wide context, so it follows the app's current
     * locale.
     */
    public String getString(){
        return ValsaRexLifeApplication.getContext().getResources().getString(resId);
    }
}
