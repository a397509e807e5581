package com.lorsara.lib.mtjava.strings.func;

/**
 * A function from String to R; subinterfaces such as String2ComponentFunction fix R.
 */
@FunctionalInterface
public interface StringFunction<R> {
    R apply(String value);
}
