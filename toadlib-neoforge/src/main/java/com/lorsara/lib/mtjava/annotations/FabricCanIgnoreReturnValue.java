/*
 * Marker annotation with no elements, allowed on methods, constructors and types. Class retention
 * keeps it in class files but hides it from runtime reflection.
 */
package com.lorsara.lib.mtjava.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(value = {ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE})
@Retention(value = RetentionPolicy.CLASS)
public @interface FabricCanIgnoreReturnValue {
}
