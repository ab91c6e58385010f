package com.garrilix.base.event;

/**
 * EventBus message: a target string that subscribers switch on, with an optional value.
 */
public class EventMessage<T> {

    private final String target;
    private final T value;

    public EventMessage(String target) {
        this(target, null);
    }

    public EventMessage(String target, T value) {
        this.target = target;
        this.value = value;
    }

    public String getTarget() {
        return target;
    }

    public T getValue() {
        return value;
    }

    public Object[] getValues() {
        return new Object[]{value};
    }
}
