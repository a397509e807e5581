/*
 * Class-retained marker that ToadMixinPlugin reads from a mixin's bytecode: listed classes and
 * target names are looked up, and condition chooses whether presence or absence lets the mixin
 * apply.
 */
package com.lorsara.lib.api.mixins;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface ConditionalMixin {

    Class<?>[] value() default {};

    String[] targets() default {};

    boolean condition() default true;
}
