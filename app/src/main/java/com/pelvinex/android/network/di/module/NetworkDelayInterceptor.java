/*
 * OkHttp interceptor that blocks the calling thread for a fixed time, then lets the request
 * continue down the chain unchanged.
 */
package com.pelvinex.android.network.di.module;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Holds each request back for the set delay before passing it on (offline mode's slow network).
 */
public class NetworkDelayInterceptor implements Interceptor {

    private final long delayMillis;

    public NetworkDelayInterceptor(long delay, TimeUnit unit) {
        // Converted once, so (2, SECONDS) sleeps 2000 ms on every request.
        this.delayMillis = unit.toMillis(delay);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            Thread.sleep(delayMillis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching cleared, then reports it as an IOException
            // because intercept may throw only that.
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("Interrupted during the network delay");
        }
        return chain.proceed(chain.request());
    }
}
