/*
 * Disposes a Disposable only when it is non-null and not already disposed.
 */
package com.zenvevik.auvig.util;

import io.reactivex.disposables.Disposable;

public class Disposables {

  public static void dispose(Disposable disposable) {
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }

}
