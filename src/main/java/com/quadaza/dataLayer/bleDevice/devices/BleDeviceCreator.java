/*
 * Keeps a process-wide cache of BLE device objects keyed by MAC label and hands back one of the
 * requested class. It builds a new object when the slot is empty or holds another class. Both
 * typed getters share one map, so asking for a different type under the same MAC discards the
 * earlier object and its state.
 */
package com.quadaza.dataLayer.bleDevice.devices;

import com.quadaza.rxble.connection.oldBle.device.BleDeviceBaseObject;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class BleDeviceCreator
{
    /**
     * Hashtable rejects null keys, so the getters return null for a null MAC before touching the
     * map.
     */
    private static final Hashtable<String, BleDeviceBaseObject> dleDeviceMap = new Hashtable<>();

    public static ArrayList<BleDeviceBaseObject> getAllDevices(){
        ArrayList<BleDeviceBaseObject> devices = new ArrayList<>();
        Enumeration<BleDeviceBaseObject> e = dleDeviceMap.elements();
        while(e.hasMoreElements()){
            devices.add(e.nextElement());
        }
        return devices;
    }

    public static synchronized Bracelet getBracelet(String macAddressLable)
    {
        if (macAddressLable!=null)
        {
            BleDeviceBaseObject dev = dleDeviceMap.get(macAddressLable);
            // Uses exact class comparison, so a subclass instance stored under this MAC would also
            // be replaced.
            if ((dev == null) || (!Bracelet.class.equals(dev.getClass()))) {
                dleDeviceMap.remove(macAddressLable);
                dleDeviceMap.put(macAddressLable, new Bracelet(macAddressLable));
            }
            return (Bracelet) dleDeviceMap.get(macAddressLable);
        }
        else
        {
            return null;
        }
    }

    public static synchronized BPMonitor getBPMonitor(String macAddressLable)
    {
        if (macAddressLable!=null)
        {
            BleDeviceBaseObject dev = dleDeviceMap.get(macAddressLable);
            if ((dev == null) || (!BPMonitor.class.equals(dev.getClass()))) {
                dleDeviceMap.remove(macAddressLable);
                dleDeviceMap.put(macAddressLable, new BPMonitor(macAddressLable));
            }
            return (BPMonitor) dleDeviceMap.get(macAddressLable);
        }
        else
        {
            return null;
        }
    }
}
