/*
 * Functional interface mapping a T to a primitive boolean, so results are not boxed.
 */
package com.lorsara.lib.mtjava.booleans.func;

@FunctionalInterface
public interface ToBooleanFunction<T> {
    boolean applyAsBoolean(T value);
}
