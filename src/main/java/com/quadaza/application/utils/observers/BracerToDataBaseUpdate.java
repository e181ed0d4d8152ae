/*
 * Broadcasts a GlobalUpdateState to java.util.Observable observers through one lazily created
 * shared instance; each update call marks the object changed and then notifies with that state.
 */
package com.quadaza.application.utils.observers;

import java.util.Observable;

public class BracerToDataBaseUpdate extends Observable {
    private static BracerToDataBaseUpdate instance;

    public static BracerToDataBaseUpdate getInstance() {
        if (instance == null) instance = new BracerToDataBaseUpdate();
        return instance;
    }

    public void update(GlobalUpdateState state) {
        setChanged();
        notifyObservers(state);
    }

    public enum GlobalUpdateState{DONE_WITH_UPDATE_DB,DONE_WITHOUT_UPDATE_DB,ERROR}
}
