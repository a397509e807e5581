/*
 * Tests ToadMixinPlugin.shouldApplyMixin against marker classes carrying ModMixin or
 * ConditionalMixin. A mixin is expected to apply only when every class it names, by Class value or
 * by name string, is present. Setting classLoaded or condition to false is expected to invert that
 * check, and a class with no elements or no annotation is expected to always apply. The target
 * name passed in is fixed, so only the mixin's own annotation decides the result.
 */
package com.lorsara.lib.api.mixins;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorsara.lib.core.data.map.Flammable;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

class ToadMixinPluginTest {

    /** As a mod hands the plugin in: a subclass naming its own config's other hooks. */
    static class Plugin extends ToadMixinPlugin {
        /**
         * Every remaining hook is an empty stub, so only the inherited shouldApplyMixin logic is
         * exercised.
         */
        public void onLoad(String mixinPackage) {}
        public String getRefMapperConfig() { return null; }
        public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {}
        public List<String> getMixins() { return null; }
        public void preApply(String target, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {}
        public void postApply(String target, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {}
    }

    @ModMixin(value = Flammable.class, targets = "com.lorsara.lib.api.integration.Integrable")
    static class AllPresent {}

    /**
     * Integrable is present but the second name is not, and a single missing class is expected to
     * be enough to refuse.
     */
    @ModMixin(targets = {"com.lorsara.lib.api.integration.Integrable", "com.example.Missing"})
    static class OneMissing {}

    /**
     * Flammable is present, but classLoaded = false asks for its absence, so the mixin is refused.
     */
    @ModMixin(value = Flammable.class, classLoaded = false)
    static class PresentButInverted {}

    /**
     * The named class is missing and condition = false asks for absence, so this one applies.
     */
    @ConditionalMixin(targets = "com.example.Missing", condition = false)
    static class MissingAndInverted {}

    @ModMixin
    static class NoElements {}

    static class Plain {}

    private final Plugin plugin = new Plugin();

    private boolean applies(Class<?> mixin) {
        // The plugin gets only the mixin's binary name and must find the annotation from that
        // name.
        return plugin.shouldApplyMixin("any.Target", mixin.getName());
    }

    @Test
    void appliesOnlyWhenTheNamedClassesAreThere() {
        assertTrue(applies(AllPresent.class));
        assertFalse(applies(OneMissing.class));
        assertTrue(applies(NoElements.class));
        assertTrue(applies(Plain.class));
    }

    @Test
    void classLoadedFalseTurnsTheCheckAround() {
        assertFalse(applies(PresentButInverted.class));
        assertTrue(applies(MissingAndInverted.class));
    }
}
