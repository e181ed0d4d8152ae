/*
 * Pairs an enter and an exit animation resource for each direction of a fragment transition.
 */
package com.quadaza.ui.base;

import com.example.onboarding.R;

public enum FragmentTransactionAnimationEnum {
    /**
     * NONE stores -1 for both ids in place of an animation resource.
     */
    NONE(-1, -1),
    TO_LEFT(R.anim.slide_in_l, R.anim.slide_out_l),
    TO_RIGHT(R.anim.slide_in_r, R.anim.slide_out_r);

    final int resIn;
    final int resOut;

    FragmentTransactionAnimationEnum(int resIn, int resOut) {
        this.resIn = resIn;
        this.resOut = resOut;
    }

    public int getResIn() {
        return resIn;
    }

    public int getResOut() {
        return resOut;
    }
}
