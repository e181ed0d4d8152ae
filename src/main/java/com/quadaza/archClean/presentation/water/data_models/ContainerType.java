/*
 * Maps each kind of water container to the drawable resource that shows a full container of that
 * kind.
 */
package com.quadaza.archClean.presentation.water.data_models;

import com.example.onboarding.R;

public enum ContainerType {
    GLASS(R.drawable.water_glass_full),
    DROP(R.drawable.water_drop_full),
    BOTTLE(R.drawable.water_botle_full);
    private int res;

    ContainerType(int res) {
        this.res = res;

    }

    public int getRes() {
        return res;
    }
}
