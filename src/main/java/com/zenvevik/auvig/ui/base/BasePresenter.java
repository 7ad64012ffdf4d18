package com.zenvevik.auvig.ui.base;

/**
 * Presenter base that holds a reference to a view component and can clear it.
 */
public class BasePresenter<T extends BaseView> implements ComponentRegistry<T> {

  public void setComponent(T t) {
    this.component = t;
  }

  public T getComponent() {
    return component;
  }

  private T component;

  /**
   * After this, getComponent returns null until setComponent is called again.
   */
  public void clear() {
    component = null;
  }
}
