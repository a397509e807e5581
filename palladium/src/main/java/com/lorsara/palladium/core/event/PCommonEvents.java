/*
 * Adds PalladiumCacheReloadListener.LISTENER to the client's resource reload listeners when the
 * client mod bus fires the registration event, so the listener runs on each client resource
 * reload.
 */
package com.lorsara.palladium.core.event;

import com.lorsara.palladium.client.resource.PalladiumCacheReloadListener;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;

@EventBusSubscriber(modid = "lorsara_palladium", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class PCommonEvents {

    @SubscribeEvent
    public static void registerReloadListeners(RegisterClientReloadListenersEvent event) {
        event.registerReloadListener(PalladiumCacheReloadListener.LISTENER);
    }
}
