package com.zenvevik.auvig.util;

import io.reactivex.BackpressureStrategy;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * RxSetup_Factory.get() creates a new instance each time, so this constructor's call repeats.
 */
@Singleton
public class RxSetup {
    @Inject
    public RxSetup() {
        BackpressureStrategy strategy = BackpressureStrategy.BUFFER;
        PublishSubject.create();
    }
}
