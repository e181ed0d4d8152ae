/*
 * Keeps a list of intake entries and a millilitre total worked out from them as the sum of count
 * times unitValue. The total is recomputed when the list is replaced, when an item is added and
 * again on every read through getSumInMl. Because of this, changes made to items in place still
 * show up in the total. A null list is handled as empty by the size, sum and per-item helpers.
 */
package com.quadaza.domainLayer.water.models;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Contains list of all done transactions and value
 */

public class WaterListModel {

    private ArrayList<WaterItemModel> list;
    private float sumInMl;

    public WaterListModel() {
        list = new ArrayList<>();
        sumInMl = 0;
    }

    @Deprecated
    public void addWaterItemModel(WaterItemModel wi) {
        // The list can be null after setList(null), so it is recreated before the add.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(wi);
        reCalc();
    }


    /**
     * Gives null when the list is null. An out-of-range pos throws from ArrayList.get. An entry
     * logged at 9:05 in local time gives "09:05".
     */
    public String getFormatTimeForItem(int pos) {
        String ret = null;
        Calendar timeCal = null;
        if (list != null) {
            timeCal = Calendar.getInstance();
            timeCal.setTimeInMillis(list.get(pos).getTime());

            int hour = timeCal.get(Calendar.HOUR_OF_DAY);
            int minute = timeCal.get(Calendar.MINUTE);

            ret = String.format("%02d:%02d", hour, minute);

        }
        return ret;
    }

    public ArrayList<WaterItemModel> getList() {
        return list;
    }

    public void setList(ArrayList<WaterItemModel> watermodelarray) {
        // Stores the passed list itself, so later changes to that list are seen here.
        this.list = watermodelarray;

        reCalc();
    }

    public int getSize() {
        int ret = 0;
        if (list != null)
            ret = list.size();
        return ret;
    }

    public float getSumInMl() {

        reCalc();

        return sumInMl;
    }

    public void setSumInMl(float sum) {
        this.sumInMl = sum;
    }

    /**
     * Gives 0 for a null list; for example, count 1.5 and unitValue 200 give 300.
     */
    public float getValueForItem(int pos) {
        float ret = 0;

        if (list != null) {
            ret = list.get(pos).getCount() * list.get(pos).getUnitValue();

        }
        return ret;

    }

    private void reCalc() {
        // Starts from zero so that repeated calls do not add to the old total.
        sumInMl = 0;

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                sumInMl = sumInMl + (list.get(i).getUnitValue() * list.get(i).getCount());
            }
        }
    }
}
