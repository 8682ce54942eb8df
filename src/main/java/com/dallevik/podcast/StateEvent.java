package com.dallevik.podcast;

/**
 * Wraps a value sent through LiveData so that it is handled only once.
 */
public class StateEvent<T> {
    private final T content;
    private boolean hasBeenHandled = false;

    public StateEvent(T content) {
        this.content = content;
    }

    /**
     * Returns the content the first time and null on every later call.
     */
    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }
}
