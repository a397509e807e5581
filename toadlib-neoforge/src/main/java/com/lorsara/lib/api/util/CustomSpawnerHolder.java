/*
 * Immutable pairing of a custom spawner with the dimension key it belongs to.
 */
package com.lorsara.lib.api.util;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.CustomSpawner;
import net.minecraft.world.level.Level;

public record CustomSpawnerHolder(CustomSpawner spawner, ResourceKey<Level> dim) {

}
