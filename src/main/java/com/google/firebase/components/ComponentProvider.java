/*
 * Adapts a factory and its container into a Provider whose get runs the factory against that
 * container.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

final class ComponentProvider implements Provider {
    private final ComponentContainer container;
    private final ComponentFactory factory;

    private ComponentProvider(ComponentFactory factory, ComponentContainer container) {
        this.factory = factory;
        this.container = container;
    }

    public static Provider create(ComponentFactory factory, ComponentContainer container) {
        return new ComponentProvider(factory, container);
    }

    @Override
    public final Object get() {
        // Nothing is cached here; each call asks the factory for a new result.
        return factory.create(container);
    }
}
