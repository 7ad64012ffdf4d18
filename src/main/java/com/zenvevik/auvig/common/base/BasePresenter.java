package com.zenvevik.auvig.common.base;

/**
 * Presenter base that holds a reference to a view component and can clear it.
 */
public class BasePresenter<T extends BaseView> implements ComponentRegistry<T> {

  public void attachView(T t) {
    this.component = t;
  }

  public T getView() {
    return component;
  }

  private T component;

  /**
   * After this, getView returns null until attachView is called again.
   */
  public void detachView() {
    component = null;
  }
}
