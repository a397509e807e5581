// Stand-in for Minecraft (not served).
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener extends PreparableReloadListener {

    void onResourceManagerReload(ResourceManager resourceManager);

    @Override
    default void reload(ResourceManager resourceManager) {
        // Runs the reload at once on the caller's thread, unlike Minecraft's, which waits for the
        // reload barrier and then runs it on the game executor.
        onResourceManagerReload(resourceManager);
    }
}
