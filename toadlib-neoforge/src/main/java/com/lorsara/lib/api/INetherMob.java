/*
 * Empty marker interface: implementers gain only the type, no methods.
 */
package com.lorsara.lib.api;

public interface INetherMob {

}
