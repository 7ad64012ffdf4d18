/*
 * A single enum constant serves as the factory, and each get() constructs a fresh RxSetup.
 */
package com.zenvevik.auvig.util;

import dagger.internal.Factory;

public enum RxSetup_Factory implements Factory<RxSetup> {
  INSTANCE;

  @Override
  public RxSetup get() {
    return new RxSetup();
  }

  public static Factory<RxSetup> getInstance() {
    return INSTANCE;
  }
}
