/*
 * Keeps one static DI holding a ComponentManager built from a Context. getInstance() returns null
 * until init runs, and each init call replaces the previous instance and graph.
 */
package com.quadaza.archClean.di;

import android.content.Context;

public class DI {

    private static DI ourInstance;
    private ComponentManager componentManager;
    public static DI getInstance() {
        return ourInstance;
    }

    public static void init(Context context){
        ourInstance = new DI(context);
    }

    private DI(Context context) {
        componentManager = new ComponentManager(context);
    }

    public ComponentManager componentManager() {
        return  componentManager;
    }
}
