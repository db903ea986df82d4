package com.cyrotec.app.rxbus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The event bus: post(tag, value) reaches every subscriber of that tag whose type the value has.
 * binding(target) subscribes the target's handlers through its {@code $$EventBinder}.
 */
public class RxEvents {

    private static final RxEvents INSTANCE = new RxEvents();

    private final Subject<Event, Event> bus = new SerializedSubject<>(PublishSubject.<Event>create());
    private final Map<String, Event> stickyEvents = new HashMap<>();
    private final Map<Class<?>, Class<?>> binderClasses = new ConcurrentHashMap<>();
    private final Map<Object, UnBinder> bound = new WeakHashMap<>();

    public static RxEvents getInstance() {
        return INSTANCE;
    }

    public void post(String tag, Object value) {
        bus.onNext(new Event(tag, value));
    }

    /** Like post, and the value is also handed to each later subscriber of the tag. */
    public void postSticky(String tag, Object value) {
        Event event = new Event(tag, value);
        synchronized (stickyEvents) {
            stickyEvents.put(tag, event);
        }
        bus.onNext(event);
    }

    public <T> Observable<T> asObservable(final Class<T> type, String... tags) {
        final List<String> tagList = Arrays.asList(tags);
        Observable<Event> events = Observable.defer(() -> Observable.from(stickyFor(tagList))).concatWith(bus);
        return events
                .filter(e -> tagList.contains(e.tag) && (e.value == null || type.isInstance(e.value)))
                .map(e -> type.cast(e.value));
    }

    /**
     * Binds the target's handlers through the {@code $$EventBinder} of its class (or of the
     * nearest superclass that has one). A class without handlers gets an empty UnBinder.
     */
    public UnBinder binding(Object target) {
        Class<?> binderClass = findBinder(target.getClass());
        if (binderClass == null) {
            return new UnBinder();
        }
        synchronized (bound) {
            UnBinder live = bound.get(target);
            if (live != null && !live.isUnbind()) {
                return live; // already bound (a page that binds itself as well as through its base class)
            }
        }
        try {
            java.lang.reflect.Constructor<?> constructor = binderClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            UnBinder unBinder = ((IEventBinder<?>) constructor.newInstance()).binding(target);
            synchronized (bound) {
                bound.put(target, unBinder);
            }
            return unBinder;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + binderClass.getName(), e);
        }
    }

    private Class<?> findBinder(Class<?> targetClass) {
        Class<?> cached = binderClasses.get(targetClass);
        if (cached != null) {
            return cached;
        }
        for (Class<?> c = targetClass; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Class<?> binderClass = Class.forName(c.getName() + "$$EventBinder", true, c.getClassLoader());
                binderClasses.put(targetClass, binderClass);
                return binderClass;
            } catch (ClassNotFoundException notBound) {
                // try the superclass
            }
        }
        return null;
    }

    private List<Event> stickyFor(List<String> tags) {
        List<Event> found = new ArrayList<>();
        synchronized (stickyEvents) {
            for (String tag : tags) {
                Event event = stickyEvents.get(tag);
                if (event != null) {
                    found.add(event);
                }
            }
        }
        return found;
    }

    private static final class Event {
        final String tag;
        final Object value;

        Event(String tag, Object value) {
            this.tag = tag;
            this.value = value;
        }
    }
}
