/*
 * Runnable that hands one event to the handler stored as the key of a handler-to-executor map
 * entry; the caller picks the executor, not this class.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Map;

final class EventDispatchTask implements Runnable {

    private final Map.Entry entry;
    private final Event event;

    private EventDispatchTask(Map.Entry entry, Event event) {
        this.entry = entry;
        this.event = event;
    }

    public static Runnable create(Map.Entry entry, Event event) {
        return new EventDispatchTask(entry, event);
    }

    @Override
    public final void run() {
        ((EventHandler) entry.getKey()).handle(event);
    }
}
