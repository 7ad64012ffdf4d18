package com.zenvevik.auvig.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import com.zenvevik.auvig.data.model.Band;
import com.zenvevik.auvig.data.model.BandCollection;

/**
 * A {@link com.google.gson.TypeAdapterFactory} that creates type adapters for all model objects.
 */
public final class ModelTypeAdapterFactory extends GsonFactories {

  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    Class<? super T> rawType = typeToken.getRawType();
    final TypeAdapter typeAdapter;

    // isAssignableFrom also matches subclasses, so they share the parent's adapter.
    if (Band.class.isAssignableFrom(rawType)) {
      typeAdapter = Band.createAdapter(gson);
    } else if (BandCollection.class.isAssignableFrom(rawType)) {
      typeAdapter = BandCollection.createAdapter(gson);
    } else {
      // Returning null tells Gson this factory does not handle the type, so Gson tries other
      // factories.
      typeAdapter = null;
    }

    return typeAdapter;
  }
}
