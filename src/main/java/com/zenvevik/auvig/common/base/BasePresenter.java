package com.zenvevik.auvig.common.base;

/**
 * Presenter base that holds a reference to a view and can clear it.
 */
public class BasePresenter<T extends BaseView> implements Presenter<T> {

  public void attachView(T t) {
    this.view = t;
  }

  public T getView() {
    return view;
  }

  private T view;

  /**
   * After this, getView returns null until attachView is called again.
   */
  public void detachView() {
    view = null;
  }
}
