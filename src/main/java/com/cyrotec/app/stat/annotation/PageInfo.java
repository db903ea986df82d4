package com.cyrotec.app.stat.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Who owns a page and what it is: business line, owner, page name and subtitle. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PageInfo {
    String business() default "";

    String owner() default "";

    String pageName() default "";

    String pageSubtitle() default "";
}
