/*
 * Stores a day's activity bytes and aerobic-step count through the user data layer, completing its
 * Bolts task with null on success or an exception when the write reports false.
 */
package com.quadaza.domainLayer.user;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.AbstractUC;

import java.util.List;

public class SetTotalDayActivityUC extends AbstractUC<Void> {

    public interface Callback extends AbstractUC.Callback<Void> {

    }


    /**
     * Held until mainTask runs; the list is kept by reference, not copied.
     */
    List<byte[]> dataList;
    int aerobicSteps;

    public SetTotalDayActivityUC(List<byte[]> byteDataList, int aerobicSteps, Callback callback) {
        super(callback);
        this.dataList = byteDataList;
        this.aerobicSteps = aerobicSteps;
    }

    @Override
    protected Task<Void> mainTask() {
        TaskCompletionSource<Void> tcs = new TaskCompletionSource<>();
        boolean res=Data.user().setTotalDayActivity(dataList, aerobicSteps );
        if (res==true)
            tcs.setResult(null);
        else
            tcs.setError(new Exception("ERROR in DB at setTotalDayActivity"));
        return tcs.getTask();
    }
}
