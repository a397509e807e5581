// Stand-in for Minecraft (not served).
package net.minecraft.server.packs.resources;

/** Runs when resources (re)load; a synchronous simplification of the asynchronous original. */
public interface PreparableReloadListener {
    void reload(ResourceManager resourceManager);
}
