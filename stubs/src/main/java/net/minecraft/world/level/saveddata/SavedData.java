// Stand-in for Minecraft (not served).
package net.minecraft.world.level.saveddata;

public abstract class SavedData {
}
