/*
 * Stores and loads a BandList in private SharedPreferences as a string. put() turns the object
 * into bytes with Java serialization, reads those bytes as ISO-8859-1 text and URL-encodes that
 * text as UTF-8; get() reverses each step. ISO-8859-1 maps each byte to one char and back, so the
 * bytes come through the string round trip intact.
 */
package com.zenvevik.auvig.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvevik.auvig.data.model.BandList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PreferencesHelper {
  private final SharedPreferences sharedPreferences;

  @Inject
  public PreferencesHelper(Context context) {
    sharedPreferences = context.getSharedPreferences("android_snoopy_pref_file", Context.MODE_PRIVATE);
  }


  public void put(String key, BandList bandList) {
    try {

      SharedPreferences.Editor editor = sharedPreferences.edit();
      // If serialize throws, the exception is printed and apply is never reached, so the key keeps
      // whatever value it had before.
      editor.putString(key, serialize(bandList));
      editor.apply();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public BandList get(String key) {
    // A missing key and a stored empty string both lead to null.
    final String serialBandList = sharedPreferences.getString(key, "");
    if (serialBandList.equals("")) {
      return null;
    }

    // Decoding failures are printed and also leave null, so a caller cannot tell a corrupt entry
    // from a missing key.
    BandList bandList = null;
    try {
      bandList = deserialize(serialBandList);
    } catch (IOException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    return bandList;
  }

  private String serialize(final BandList sub) throws IOException {
    final ByteArrayOutputStream bos = new ByteArrayOutputStream();
    final ObjectOutputStream oos = new ObjectOutputStream(bos);
    oos.writeObject(sub);
    final String data = URLEncoder.encode(bos.toString("ISO-8859-1"), "UTF-8");
    oos.close();
    bos.close();
    return data;
  }

  private BandList deserialize(String data) throws IOException, ClassNotFoundException {
    data = URLDecoder.decode(data, "UTF-8");
    final ByteArrayInputStream bais = new ByteArrayInputStream(
            data.getBytes("ISO-8859-1"));
    final ObjectInputStream ois = new ObjectInputStream(bais);
    final BandList subjectInfo = (BandList) ois.readObject();
    ois.close();
    bais.close();

    return subjectInfo;
  }
}
