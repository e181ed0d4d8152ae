package com.google.firebase.components;

/**
 * Wraps an value into a component factory which always produces that value.
 */
final class ValueComponentFactory implements ComponentFactory {
    private final Object value;

    private ValueComponentFactory(Object value) {
        this.value = value;
    }

    public static ComponentFactory wrap(Object value) {
        return new ValueComponentFactory(value);
    }

    /**
     * create ignores the container; every call returns the same instance that was passed to wrap.
     */
    @Override
    public final Object create(ComponentContainer container) {
        return value;
    }
}
