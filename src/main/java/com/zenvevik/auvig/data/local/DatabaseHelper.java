package com.zenvevik.auvig.data.local;

import com.squareup.sqlbrite2.SqlBrite;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DatabaseHelper {

  @Inject
  public DatabaseHelper(DbOpenHelper dbOpenHelper) {
    // The injected path takes its Scheduler from Schedulers.io().
    this(dbOpenHelper, Schedulers.io());
  }

  /**
   * Query results of the wrapped database are emitted on this scheduler.
   */
  public DatabaseHelper(DbOpenHelper dbOpenHelper, Scheduler scheduler) {
    // Wraps the open helper in a reactive database bound to the given scheduler.
    new SqlBrite.Builder().build().wrapDatabaseHelper(dbOpenHelper, scheduler);
  }

}
