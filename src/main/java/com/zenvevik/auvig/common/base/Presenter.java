/*
 * Generic marker interface, with no methods, that BasePresenter implements for its view type.
 */
package com.zenvevik.auvig.common.base;

public interface Presenter<V extends BaseView> {
}
