/*
 * Pairs the active and passive calorie-burn models for one day, so the dialog presenter can carry
 * both through a single map step and build the burn rows from them.
 */
package com.quadaza.presentationLayer.life_alert;

import com.quadaza.presentationLayer.dailyBurn.view_models.old_models.BurnActiveCaloriesModel;
import com.quadaza.presentationLayer.dailyBurn.view_models.old_models.BurnPassiveCaloriesModel;

public class BurnCaloriesModel {


    private BurnActiveCaloriesModel burnActive;
    private BurnPassiveCaloriesModel burnPassive;

    /**
     * Stores both references as given; neither is checked for null.
     */
    public BurnCaloriesModel(BurnActiveCaloriesModel burnActive, BurnPassiveCaloriesModel burnPassive) {
        this.burnActive = burnActive;
        this.burnPassive = burnPassive;
    }

    public BurnActiveCaloriesModel getBurnActive() {
        return burnActive;
    }

    public void setBurnActive(BurnActiveCaloriesModel burnActive) {
        this.burnActive = burnActive;
    }

    public BurnPassiveCaloriesModel getBurnPassive() {
        return burnPassive;
    }

    public void setBurnPassive(BurnPassiveCaloriesModel burnPassive) {
        this.burnPassive = burnPassive;
    }
}
