/*
 * Functional interface that combines two primitive bytes into a single byte result, with no
 * boxing.
 */
package com.lorsara.lib.mtjava.bytes.func;

@FunctionalInterface
public interface ByteBiFunction
{
    byte apply(byte a, byte b);
}
