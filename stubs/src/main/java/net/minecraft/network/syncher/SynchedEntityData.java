// Stand-in for Minecraft (not served).
package net.minecraft.network.syncher;

public class SynchedEntityData {
}
