// Stand-in for Minecraft (not served): only what this project calls.
package net.minecraft.world.entity;

public abstract class LivingEntity extends Entity {
}
