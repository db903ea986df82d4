package com.cyrotec.app.rxbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an event handler: the tag it receives and the thread (0 the posting thread, 1 the main
 * thread) its $$EventBinder delivers on.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Receive {
    String tag();

    int thread() default 0;
}
