/*
 * Add-water dialog in which the selection is the starting volume plus a counter times the volume
 * of the container shown; the counter never drops below zero. The minus button is disabled while
 * the counter is zero. The container label shows the counter, and the goal label shows how many
 * containers are still needed, rounded up. Each page's fill uses that page's own container volume
 * with the same counter.
 */
package com.quadaza.presentationLayer.water.dialogs;

import android.view.View;
import android.widget.TextView;

import com.example.onboarding.R;
import com.quadaza.domainLayer.water.models.WaterContainerDataModel;
import com.quadaza.presentationLayer.water.viewModels.AddWaterDataModel;
import com.obletix.circlediagramlibrary.Sector;

public class DialogAddWaterWithOutDeleting extends DialogAddWater {
    private TextView containerCounter;

    private int counter = 0;

    @Override
    protected int getSelectedVolumeInMilliliters() {
        // e.g. a start of 1000 ml and three taps on a 250 ml container give 1750.
        float result = getAddWaterDataModel().getCurVolumeInMilliliter() + getSelectedContainerModel().getVolume() * counter;
        return (int)result;
    }

    /**
     * Same sum but for the page's container, so a 500 ml page with counter 2 and a start of 1000
     * shows 2000.
     */
    protected int getSelectedVolumeInMillilitersForContainer(int position) {
        WaterContainerDataModel dataModel = getAddWaterDataModel().getWaterContainerList().get(position);
        float result = getAddWaterDataModel().getCurVolumeInMilliliter() + dataModel.getVolume() * counter;

        return (int)result;
    }

    /**
     * Replaces the base step without calling it, so the base selection field stays at the starting
     * volume and the counter alone drives the volume.
     */
    protected void incContainerCount() {
        counter++;
        changeMinusState();
    }

    protected void decContainerCount() {
        if(counter > 0){
            counter--;
        }

        changeMinusState();
    }

    @Override
    protected void goalContainerSetText(String text) {
        // The text passed in is ignored and replaced by the number of containers still needed.
        text = "/" +calcGoalInContainers();
        super.goalContainerSetText(text);
    }

    @Override
    protected Sector getSectorForItemWithPosition(int position) {
        float curVolumeInMilliliter = getSelectedVolumeInMillilitersForContainer(position);
        float actualSectorPercent = 0;

        if(getAddWaterDataModel().getGoalVolumeMilliliter() != 0)
            actualSectorPercent = curVolumeInMilliliter / getAddWaterDataModel().getGoalVolumeMilliliter();

        actualSectorPercent = actualSectorPercent > 1 ? 1 : actualSectorPercent;

        return new Sector(getResources().getColor(R.color.action_bar), actualSectorPercent);
    }

    @Override
    protected void curContainerSetText(String text) {
        // Shows the number of taps instead of the text passed in.
        super.curContainerSetText("" + counter);
    }

    @Override
    protected void onViewsInitialize(View dialog) {
        // The counter starts at 0, so minus starts disabled.
        minusButtonSetEnabled(false);
    }

    private int calcGoalInContainers() {
        // Goal left after the start volume and the containers added so far.
        float restGoalVolume = getAddWaterDataModel().getGoalVolumeMilliliter() - (getSelectedContainerModel().getVolume() * counter + getAddWaterDataModel().getCurVolumeInMilliliter());
        int result = 0;

        double calculated = AddWaterDataModel.getGoalInContainer(getSelectedContainerModel(), restGoalVolume);
        double intPart = (int) calculated;

        result = (int) intPart;

        // round up when there is a fractional container left
        if(calculated - intPart > 0.001)
            result += 1;

        // Once the goal is passed the remainder is negative, and the count shown is 0.
        result = result < 0 ? 0 : result;

        return result;
    }

    private void changeMinusState() {
        if(counter > 0){
            minusButtonSetEnabled(true);
        }else{
            minusButtonSetEnabled(false);
        }
    }
}
