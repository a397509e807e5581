/*
 * Lets the NeoForge mod list's info panel open a ToadConfigScreen for mods that have no config
 * screen factory but do have a ToadConfigs entry. One hook changes how a lambda built in the
 * panel's constructor sees a null factory: it opens the toad screen itself, keyed by the displayed
 * mod id. The other hook replaces the fourth write to a button's active flag in update. That
 * button is then enabled when either a factory or a toad config exists.
 */
package com.lorsara.lib.neoforge.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.lorsara.lib.api.client.screen.config.ToadConfigScreen;
import com.lorsara.lib.api.config.ToadConfigs;

import java.util.function.UnaryOperator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.neoforge.client.gui.modlist.ModDisplayInfo;
import net.neoforged.neoforge.client.gui.modlist.ModListScreen;

import org.jspecify.annotations.Nullable;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "net.neoforged.neoforge.client.gui.modlist.ModListScreen$ModInfoPanel")
public abstract class ModInfoPanelMixin {

    // Outer ModListScreen instance of the inner panel class
    @Shadow(aliases = "this$0") @Final private ModListScreen modListScreen;
    @Shadow private @Nullable UnaryOperator<Screen> configScreenFactory;
    @Shadow protected abstract ModDisplayInfo displayInfo();

    @ModifyExpressionValue(method = "lambda$new$3", at = @At(value = "FIELD", target = "Lnet/neoforged/neoforge/client/gui/modlist/ModListScreen$ModInfoPanel;configScreenFactory:Ljava/util/function/UnaryOperator;", ordinal = 0, opcode = Opcodes.GETFIELD))
    private UnaryOperator<Screen> handleConfigScreenElseBranch(UnaryOperator<Screen> original) {
        // A null factory means NeoForge has no screen. Look up a toad config by the shown mod id
        // and, if one is found, display it over the mod list screen. Null is still returned, so
        // the lambda sees the same value as before.
        if (original == null) {

            String id = displayInfo().id();

            ToadConfigs.byId(id)
                    .ifPresent(cfg -> Minecraft.getInstance().setScreenAndShow(new ToadConfigScreen(modListScreen, cfg)));

            return null;
        }

        return original;
    }

    @Redirect(method = "update", at = @At(value = "FIELD", target = "Lnet/minecraft/client/gui/components/Button;active:Z", ordinal = 3, opcode = Opcodes.PUTFIELD))
    private void modifyButtonActive(Button instance, boolean value) {
        // The value the original code would assign is ignored. The result is true when a factory
        // is set or when ToadConfigs has an entry for this mod id.
        instance.active = this.configScreenFactory != null || ToadConfigs.byId(this.displayInfo().id()).isPresent();
    }
}
