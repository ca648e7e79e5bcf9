/*
 * Lifecycle hooks that a presenter exposes for its view to forward.
 */
package com.pelvinex.android.vdca.digitalissuance.base;

/**
 * Presenter Base
 */

public interface Presenter {
    void createView();
    void create();
    void resume();
    void pause();
    void destroy();
}
