package com.pelvinex.android.dependencyinjection;

/**
 * Interface for a Component holder that provides
 * getComponent to get the component for new instances of fragments, views, etc.
 */
public interface HasComponent<C> {
    /**
     * Returns the component that callers use to inject their own dependencies.
     */
    C getComponent();
}
