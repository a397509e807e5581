/*
 * Specializes StringFunction to produce a Component, and can be used as a lambda target.
 */
package com.lorsara.lib.mtjava.strings.func;

import net.minecraft.network.chat.Component;

@FunctionalInterface
public interface String2ComponentFunction extends StringFunction<Component> {
}
