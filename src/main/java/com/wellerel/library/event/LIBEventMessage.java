package com.wellerel.library.event;

/**
 * EventBus message of the library: a target string that subscribers switch on, with any values.
 */
public class LIBEventMessage {
    private final String target;
    private final Object[] values;

    public LIBEventMessage(String target, Object... values) {
        this.target = target;
        this.values = values;
    }

    public String getTarget() {
        return target;
    }

    public Object[] getValues() {
        return values;
    }
}
