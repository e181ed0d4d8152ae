package com.google.firebase.components;

import android.support.annotation.GuardedBy;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * A simple {@link com.google.firebase.events.Subscriber} and {@link com.google.firebase.events.Publisher} implementation.
 *
 * <p>Maintains a list of all handlers for an event type and dispatches it to every one of them.
 */
class EventBus implements Publisher, Subscriber {

    /**
     * Maps an event class to a set of event handlers.
     *
     * <p>This is a map from event class to a concurrent map. The inner maps map individual handlers
     * to the executors that should invoke them.
     */
    @GuardedBy("this")
    private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>>
            subscribersByEventType = new HashMap<>();


    /**
     * <p>Events published before {@link #drainPendingEvents()} is called are queued here and sent to
     * the subscribers once they are drained. After that this queue is null and events are sent
     * immediately.
     *
     * <p>Event order is kept.
     */
    @GuardedBy("this")
    private Queue<Event<?>> pendingEvents = new ArrayDeque<>();

    private final Executor executor;

    EventBus(Executor executor) {
        this.executor = executor;
    }

    /**
     * Dispatches the event to its subscribers, or queues it while pending events are not yet drained.
     */
    @Override
    public void publish(Event<?> event) {
        Preconditions.checkNotNull(event);
        // The queue check and add share one lock with drainPendingEvents, so an event either joins
        // the queue before it is swapped out or is dispatched directly.
        synchronized (this) {
            if (pendingEvents != null) {
                pendingEvents.add(event);
                return;
            }
        }
        // Dispatch happens outside the lock. Each handler runs on the executor it subscribed with,
        // so different handlers may see the same event concurrently and in any order.
        for (Map.Entry<EventHandler<Object>, Executor> entry : getSubscribers(event)) {
            Executor executor = entry.getValue();
            executor.execute(EventDispatchTask.create(entry, event));
        }
    }

    /**
     * Returns the live entry set of the concurrent map, so handlers added or removed while publish
     * iterates may or may not be seen. A type with no handlers yields an empty set.
     */
    private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getSubscribers(Event<?> event) {
        ConcurrentHashMap<EventHandler<Object>, Executor> subscribers =
                (ConcurrentHashMap<EventHandler<Object>, Executor>) subscribersByEventType.get(event.getType());
        if (subscribers == null) {
            return Collections.emptySet();
        }
        return subscribers.entrySet();
    }

    @Override
    public synchronized <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(handler);
        Preconditions.checkNotNull(executor);

        // Subscribing the same handler again replaces its executor instead of adding a second
        // entry.
        if (!subscribersByEventType.containsKey(type)) {
            subscribersByEventType.put(type, new ConcurrentHashMap<>());
        }
        /* Handlers are only called with events of the type they were subscribed for. */
        (subscribersByEventType.get(type)).put((EventHandler<Object>) handler, executor);
    }

    @Override
    public <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
        // Falls back to the executor given at construction.
        this.subscribe(type, executor, handler);
    }

    @Override
    public synchronized <T> void unsubscribe(Class<T> type, EventHandler<? super T> handler) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(handler);
        if (!subscribersByEventType.containsKey(type)) {
            return;
        }
        ConcurrentHashMap<EventHandler<Object>, Executor> handlers =
                (ConcurrentHashMap<EventHandler<Object>, Executor>) subscribersByEventType.get(type);
        handlers.remove(handler);
        // Empty handler maps are removed so that getSubscribers returns the empty set for that
        // type.
        if (handlers.isEmpty()) {
            subscribersByEventType.remove(type);
        }
    }

    /**
     * Takes effect once. The first call swaps the queue for null under the lock, so later calls do
     * nothing and later publishes dispatch directly. Queued events are then republished in their
     * original order.
     */
    final void drainPendingEvents() {
        Queue<Event<?>> oldEvents = null;
        synchronized (this) {
            if (pendingEvents != null) {
                oldEvents = pendingEvents;
                pendingEvents = null;
            }
        }
        if (oldEvents != null) {
            for (Event<?> event : oldEvents) {
                publish(event);
            }
        }
    }

}
