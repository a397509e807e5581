/*
 * Functional interface that tests a condition on a pair of strings and returns a primitive
 * boolean.
 */
package com.lorsara.lib.mtjava.strings.func;

@FunctionalInterface
public interface StringBiPredicate
{
    boolean test(String a, String b);
}
