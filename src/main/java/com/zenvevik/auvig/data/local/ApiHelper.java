package com.zenvevik.auvig.data.local;

import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ApiHelper {

  @Inject
  public ApiHelper(RetrofitHolder ribotsDbOpenHelper) {
    // The injected path takes its Scheduler from d.a.t.b_2.b().
    this(ribotsDbOpenHelper, d.a.t.b_2.b());
  }

  public ApiHelper(RetrofitHolder holder, Scheduler scheduler) {
    // Wraps the open helper in a reactive database bound to the given scheduler.
    new b.b.a.b_2.c_2().a().a(holder, scheduler);
  }

}
