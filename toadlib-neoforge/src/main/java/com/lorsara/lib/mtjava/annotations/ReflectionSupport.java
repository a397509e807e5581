/*
 * Annotation for types and packages with one required SupportLevel. Class retention keeps it in
 * class files but out of runtime reflection.
 */
package com.lorsara.lib.mtjava.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.PACKAGE})
@Retention(RetentionPolicy.CLASS)
public @interface ReflectionSupport {

    SupportLevel value();

    enum SupportLevel {
        NATIVE_ONLY,
        FULL
    }
}
