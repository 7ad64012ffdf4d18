package com.zenvevik.auvig.ui.base;

/**
 * Marker interface with no methods; it bounds the presenter's type parameter.
 */
public interface BaseView {
}
