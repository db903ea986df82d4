/*
 * Tests the RxEvents bus. Events posted under a tag reach only subscriptions for that tag and
 * type, and stop once the UnBinder is unbound. The subscriptions are the two that
 * Listener$$EventBinder sets up on a Listener. Integers under "test_count" are delivered at once,
 * and strings under "test_name" are moved to the main looper. Both tests use the shared instance
 * from getInstance and unbind before they end.
 */
package com.cyrotec.app.rxbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RxEventsTest {

    @Test
    public void postedEventReachesBoundHandlerUntilUnbound() {
        Listener listener = new Listener();
        // The same shared bus serves both tests, so each binding is ended before its test
        // finishes.
        UnBinder unBinder = RxEvents.getInstance().binding(listener);

        // Only the Integer 3 under "test_count" arrives. "other_tag" has no subscription, and the
        // String under "test_count" is not the Integer type the binder asked for.
        RxEvents.getInstance().post("test_count", 3);
        RxEvents.getInstance().post("other_tag", 4);
        RxEvents.getInstance().post("test_count", "not an Integer");
        assertEquals(List.of(3), listener.counts);

        // After unbind, the post of 5 finds no subscription, so counts stays [3].
        unBinder.unbind();
        assertTrue(unBinder.isUnbind());
        RxEvents.getInstance().post("test_count", 5);
        assertEquals(List.of(3), listener.counts);
    }

    @Test
    public void mainThreadHandlerRunsOnMainThread() throws InterruptedException {
        Listener listener = new Listener();
        UnBinder unBinder = RxEvents.getInstance().binding(listener);

        Thread poster = new Thread(() -> RxEvents.getInstance().post("test_name", "hello"));
        poster.start();
        // join makes sure the post from the other thread has happened before the check.
        poster.join();
        // Robolectric's main looper runs nothing until it is idled, so the event delivered through
        // AndroidSchedulers.mainThread() is still queued here.
        assertTrue(listener.names.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("hello"), listener.names);
        // The handler ran on the main looper's thread, not on the posting thread.
        assertSame(Looper.getMainLooper().getThread(), listener.nameThread);
        unBinder.unbind();
    }
}

/**
 * The target of the binding. Its lists keep deliveries in arrival order, and nameThread keeps the
 * thread of the last "test_name" delivery.
 */
class Listener {
    final List<Integer> counts = new ArrayList<>();
    final List<String> names = new ArrayList<>();
    Thread nameThread;
}

/** Binder of Listener, written as the project's $$EventBinder classes are. */
class Listener$$EventBinder implements IEventBinder<Listener> {
    @Override
    public UnBinder binding(Object target) {
        // Each subscription goes into one UnBinder, so a single unbind ends both. "test_count" is
        // observed on Schedulers.immediate(), so counts fills during post itself, which the first
        // test's checks right after post rely on.
        final Listener listener = (Listener) target;
        UnBinder unBinder = new UnBinder();
        unBinder.add(RxEvents.getInstance().asObservable(Integer.class, "test_count")
                .observeOn(Schedulers.immediate()).subscribe(listener.counts::add));
        unBinder.add(RxEvents.getInstance().asObservable(String.class, "test_name")
                .observeOn(AndroidSchedulers.mainThread()).subscribe(name -> {
                    // The thread is recorded before the name is added, so that the test can
                    // compare it with the main looper's thread.
                    listener.nameThread = Thread.currentThread();
                    listener.names.add(name);
                }));
        return unBinder;
    }
}
