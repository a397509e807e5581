/*
 * Implemented by mobs that provide a capeTick hook for cape logic.
 */
package com.lorsara.lib.api;

public interface ICapeableMob {
    void capeTick();
}
