package com.pelvinex.android.vdca.base;

/**
 * Marker interface of the UI.
 */
public interface IView {
}
