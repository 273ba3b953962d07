package com.quatelin.amble.api;

import retrofit2.Response;

/**
 * Abstract class to wrap Retrofit callbacks for api calls made.
 * onSuccess and onFailure method are the only methods that need to be overriden by the implementing class.
 * attemptCounter is incremented through updateCounter() and read through getCounter().
 */
public abstract class AmbleCallback {

    /**
     * Starts at zero; this class only ever increments it and never resets it.
     */
    int attemptCounter;

    public AmbleCallback() {
        this.attemptCounter = 0;

    }

    public void updateCounter() {
        attemptCounter++;
    }

    public int getCounter() {
        return attemptCounter;
    }

    public abstract void onSuccess(Response<?> response);

    /**
     * Receives the HTTP status code, or -1 when the call got no response at all.
     */
    public abstract void onFailure(int statusCode);
}
