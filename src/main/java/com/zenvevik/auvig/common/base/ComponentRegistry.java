package com.zenvevik.auvig.common.base;

/**
 * Declares no methods; BasePresenter implements it for a BaseView type.
 */
public interface ComponentRegistry<V extends BaseView> {
}
