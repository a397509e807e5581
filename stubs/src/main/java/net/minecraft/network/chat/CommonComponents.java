// Stand-in for Minecraft (not served).
package net.minecraft.network.chat;

public class CommonComponents {
    /** One shared instance: callers compare it by reference. */
    public static final Component EMPTY = Component.literal("");
}
