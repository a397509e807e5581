// Stand-in for Minecraft (not served).
package net.minecraft.world.item;

public final class ItemStack {
}
