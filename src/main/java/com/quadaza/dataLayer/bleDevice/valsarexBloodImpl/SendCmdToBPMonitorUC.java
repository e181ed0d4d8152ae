/*
 * Wraps a BP monitor command, or a list of commands, as a Void use case whose task finishes once
 * the stored monitor MAC has been looked up through BleDeviceCreator. The static getMainTask
 * helpers build an instance and return its task in one call. The single-command constructors put
 * the command into a new one-element list, and the callback constructors also keep the success
 * callback, which mainTask passes to the worker step.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBloodImpl;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.quadaza.dataLayer.bleDevice.devices.BPMonitor;
import com.quadaza.dataLayer.bleDevice.devices.BleDeviceCreator;
import com.quadaza.domainLayer.AbstractUC;
import com.quadaza.rxble.connection.oldBle.IOnBleCommandSuccessCallback;

import java.util.ArrayList;
import java.util.List;

public class SendCmdToBPMonitorUC extends AbstractUC<Void> {

    private final List<BPMonitorCommandBaseObject> cmdList;
    private IOnBleCommandSuccessCallback iOnBleCommandSuccessCallback;

    public static Task<Void> getMainTask(BPMonitorCommandBaseObject inputCMD) {
        return (new SendCmdToBPMonitorUC(inputCMD)).mainTask();
    }

    public static Task<Void> getMainTask(List<BPMonitorCommandBaseObject> inputCMD) {
        return (new SendCmdToBPMonitorUC(inputCMD)).mainTask();
    }

    public SendCmdToBPMonitorUC(List<BPMonitorCommandBaseObject> inputCMD) {
        super(null);
        cmdList = inputCMD;
    }

    public SendCmdToBPMonitorUC(BPMonitorCommandBaseObject inputCMD) {
        super(null);
        cmdList = new ArrayList<>(1);
        cmdList.add(inputCMD);
    }


    public SendCmdToBPMonitorUC(List<BPMonitorCommandBaseObject> inputCMD,
                                IOnBleCommandSuccessCallback iOnBleCommandSuccessCallback) {
        super(null);
        cmdList = inputCMD;
        this.iOnBleCommandSuccessCallback = iOnBleCommandSuccessCallback;
    }

    public SendCmdToBPMonitorUC(BPMonitorCommandBaseObject inputCMD,
                                IOnBleCommandSuccessCallback iOnBleCommandSuccessCallback) {
        super(null);
        cmdList = new ArrayList<>(1);
        cmdList.add(inputCMD);
        this.iOnBleCommandSuccessCallback = iOnBleCommandSuccessCallback;
    }

    @Override
    protected Task<Void> mainTask() {
        // function runs synchronously on the calling thread, so the returned task is already
        // complete. It holds a null result on success, or the caught Exception after its stack
        // trace is printed.
        TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
        try {

            function(this.iOnBleCommandSuccessCallback);
            taskCompletionSource.setResult(null);
        } catch (Exception e) {
            e.printStackTrace();
            taskCompletionSource.setError(e);
        }
        return taskCompletionSource.getTask();

    }


    /**
     * Does nothing when BPMonitor.getBPMac() equals the empty string. Otherwise it asks
     * BleDeviceCreator for the monitor at that MAC and ignores the return value.
     */
    private void function(IOnBleCommandSuccessCallback iOnBleCommandSuccessCallback) {
        if (!"".equals(BPMonitor.getBPMac())) {
            BleDeviceCreator.getBPMonitor(BPMonitor.getBPMac());
        }
    }

    /**
     * Fixes the AbstractUC callback result type to Void for this use case.
     */
    public interface Callback extends AbstractUC.Callback<Void> {

    }
}
