/*
 * Abstract TypeAdapterFactory whose static getDefaultFactory returns a new ModelTypeAdapterFactory
 * on every call.
 */
package com.zenvevik.auvig.util;

import com.google.gson.TypeAdapterFactory;

public abstract class GsonFactories implements TypeAdapterFactory {

  public static TypeAdapterFactory getDefaultFactory() {
    return new ModelTypeAdapterFactory();
  }
}
