package com.google.firebase.components;

/**
 * Wraps an object into a component factory which always produces that object.
 */
final class ObjectComponentFactory implements ComponentFactory {
    private final Object value;

    private ObjectComponentFactory(Object value) {
        this.value = value;
    }

    public static ComponentFactory wrap(Object value) {
        return new ObjectComponentFactory(value);
    }

    /**
     * The container is never consulted; each call hands back the one object given to wrap, never a
     * copy.
     */
    @Override
    public final Object create(ComponentContainer container) {
        return value;
    }
}
