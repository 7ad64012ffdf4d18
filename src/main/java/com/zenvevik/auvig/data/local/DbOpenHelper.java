/*
 * Opens or creates the SQLite database through SQLiteOpenHelper, creating the ribot_profile table
 * inside a single transaction when the database is first made.
 */
package com.zenvevik.auvig.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DbOpenHelper extends SQLiteOpenHelper {

  /**
   * Raising this version makes SQLiteOpenHelper call onUpgrade, which does nothing here, so an
   * existing database keeps its old schema.
   */
  private static final int DB_VERSION = 2;
  private static final String DB_NAME = "ribots.db";

  /**
   * Constructs a new instance of {@link SQLiteOpenHelper}.
   *
   * @param context to use to open or create the database.
   */
  @Inject
  public DbOpenHelper(Context context) {
    super(context, DB_NAME, null /* CURSOR FACTORY */, DB_VERSION);
  }

  @Override public void onConfigure(SQLiteDatabase db) {
    super.onConfigure(db);
  }

  @Override public void onCreate(SQLiteDatabase db) {
    // The table is committed only if setTransactionSuccessful is reached; if execSQL throws,
    // endTransaction in the finally block rolls the work back.
    db.beginTransaction();
    try {
      db.execSQL("CREATE TABLE ribot_profile (email TEXT PRIMARY KEY, first_name TEXT NOT NULL, last_name TEXT NOT NULL, hex_color TEXT NOT NULL, "
              + "date_of_birth INTEGER NOT NULL, avatar TEXT, bio TEXT "
              + "); ");
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }


  @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }
}
