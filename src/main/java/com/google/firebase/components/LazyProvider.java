/*
 * Caches a factory's result: the first get builds it once through a ComponentProvider, and later
 * calls return that stored value.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

final class LazyProvider<T> implements Provider<T> {
    private static final Object UNINITIALIZED = new Object();
    private volatile Object value = UNINITIALIZED;
    private volatile Provider<T> delegate;

    LazyProvider(ComponentFactory<T> factory, ComponentContainer container) {
        this.delegate = ComponentProvider.create(factory, container);
    }

    @Override
    public final T get() {
        Object obj = this.value;
        if (obj == UNINITIALIZED) {
            synchronized (this) {
                obj = this.value;
                // Re-checking under the lock stops two racing threads from both running the
                // factory.
                if (obj == UNINITIALIZED) {
                    obj = this.delegate.get();
                    this.value = obj;
                    // Dropping the delegate frees the factory and container after first use.
                    this.delegate = null;
                }
            }
        }
        return (T) obj;
    }
}
