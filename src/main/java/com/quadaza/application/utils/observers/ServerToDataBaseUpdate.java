/*
 * Relays update notifications to java.util.Observable observers through one synchronized, lazily
 * created shared instance. A HashSet payload has its QuadaZaTables elements copied into a reused
 * set before being passed on; any other payload, including null, is forwarded unchanged.
 */
package com.quadaza.application.utils.observers;

import com.example.onetraktcp.IServerToDataBaseUpdate;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.QuadaZaTables;

import java.util.HashSet;
import java.util.Observable;

public class ServerToDataBaseUpdate extends Observable implements IServerToDataBaseUpdate {
    private static ServerToDataBaseUpdate instance;
    private final HashSet<QuadaZaTables> updatedData = new HashSet<>();

    public static synchronized ServerToDataBaseUpdate getInstance() {
        if (instance == null) instance = new ServerToDataBaseUpdate();
        return instance;
    }

    @Override
    public void update(Object data) {
        // Called before every branch, since notifyObservers does nothing unless the object is
        // marked changed.
        setChanged();
        if (data != null) {
            if (data instanceof HashSet) {
                // Observers get the same set object on every call, so a kept reference sees later
                // contents.
                updatedData.clear();
                updatedData.addAll((HashSet<QuadaZaTables>) data);
                notifyObservers(updatedData);
            } else {
                notifyObservers(data);
            }
        } else {
            notifyObservers(data);
        }
    }
}
