/*
 * Gives Gson an adapter for BandValue and BandList types, subclasses included, and returns null
 * for every other type so that Gson falls back to its other factories.
 */
package com.zenvevik.auvig.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import com.zenvevik.auvig.data.model.BandList;
import com.zenvevik.auvig.data.model.BandValue;

/**
 * A {@link com.google.gson.TypeAdapterFactory} that creates type adapters for all model objects.
 */
public final class ModelTypeAdapterFactory extends GsonFactories {

  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    Class<? super T> rawType = typeToken.getRawType();
    final TypeAdapter typeAdapter;

    // BandValue is tested first, so a type assignable to both classes gets the BandValue adapter.
    if (BandValue.class.isAssignableFrom(rawType)) {
      typeAdapter = BandValue.createAdapter(gson);
    } else if (BandList.class.isAssignableFrom(rawType)) {
      typeAdapter = BandList.createAdapter(gson);
    } else {
      typeAdapter = null;
    }

    return typeAdapter;
  }
}
