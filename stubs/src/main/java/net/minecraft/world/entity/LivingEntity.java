// Stand-in for Minecraft (not served).
package net.minecraft.world.entity;

public abstract class LivingEntity extends Entity {
}
