// Stand-in for Minecraft (not served).
package net.minecraft.server.packs.resources;

/** The resources of the loaded packs; this stand-in serves none. */
public interface ResourceManager {
    ResourceManager EMPTY = new ResourceManager() {
    };
}
