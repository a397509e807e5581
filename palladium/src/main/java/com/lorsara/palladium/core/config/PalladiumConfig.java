/*
 * Declares Palladium's client-side settings as entries of a ToadConfig. The constructor registers
 * three pages, each followed by its entries, and keeps the object each fluent chain returns in a
 * public final field. Other code reads a setting by calling get() on that field; the mixins below
 * read fastBitSets and chunkOptimizations through Palladium.CONFIG this way. Every boolean
 * defaults to true and the enum defaults to ALL, so a fresh config has every feature on.
 */
package com.lorsara.palladium.core.config;

import com.lorsara.lib.api.config.ToadConfig;
import com.lorsara.lib.api.config.entry.BoolEntry;
import com.lorsara.lib.api.config.entry.CommonEntries;
import com.lorsara.lib.api.config.entry.EnumEntry;
import com.lorsara.lib.api.config.util.ConfigPage;
import com.lorsara.lib.api.config.util.HighlightWarning;
import com.lorsara.lib.api.config.util.PageSeparateLine;
import com.lorsara.lib.api.config.util.PerformanceImpact;

import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Tagged for the client distribution only, so keep references to this class in paths that run on
 * the client.
 */
@OnlyIn(Dist.CLIENT)
public class PalladiumConfig extends ToadConfig {

    /**
     * The one non-boolean setting: an enum entry choosing which resource locations get
     * deduplicated.
     */
    public final EnumEntry<ResourceLocationDeduplication> resourceLocationDeduplication;
    /**
     * The three caching toggles on the shader page, each tagged as taking effect after a resource
     * reload.
     */
    public final BoolEntry enableShaderUniformCaching;
    public final BoolEntry enableShaderAttributeCaching;
    public final BoolEntry enableMipmapCaching;

    /**
     * The two dedup toggles sit on the deduplication page; the composter fix is registered later
     * on the misc page.
     */
    public final BoolEntry enableResourceKeyDedup;
    public final BoolEntry enableQuadsDedup;
    public final BoolEntry enableComposterFix;

    public final BoolEntry disableDataFixers;

    /**
     * One of three entries marked HIGH_INCREASE, along with shader uniform caching and
     * chunkOptimizations, and it carries no reload warning.
     */
    public final BoolEntry fastTargetRaycasts;

    /**
     * fastBitSets, fastPositions, biomeFix and chunkOptimizations are the four entries tagged
     * WORLD_RELOAD; fastBitSets is read once per voxel shape built, and chunkOptimizations on
     * every intercepted chunk call.
     */
    public final BoolEntry fastBitSets;

    public final BoolEntry fastPositions;

    public final BoolEntry biomeFix;

    public final BoolEntry chunkOptimizations;

    public final BoolEntry nbtOptimizations;

    public PalladiumConfig() {
        super(() -> "palladium_config");

        // Register calls run in the order written, with each page registered just before its
        // entries; keep a new entry's call after the page it belongs under.
        this.register(new ConfigPage(Component.translatable("palladium.config.page.shader"), PageSeparateLine.CIRCLE));

        // Each builder call returns the entry, so the field ends up holding the finished entry
        // from the end of the chain.
        this.enableShaderUniformCaching = this.register(new BoolEntry("shaderUniformCaching", true))
            .addTitle(Component.translatable("palladium.config.shader_uniform_caching"))
            .addDescription(Component.translatable("palladium.config.shader_uniform_caching.tooltip"))
            .withWarning(HighlightWarning.RESOURCE_RELOAD)
            .withPerformanceImpact(PerformanceImpact.HIGH_INCREASE);

        this.enableShaderAttributeCaching = this.register(new BoolEntry("enableShaderAttributeCaching", true))
                .addTitle(Component.translatable("palladium.config.vertex_attribute"))
                .addDescription(Component.translatable("palladium.config.vertex_attribute.tooltip"))
                .withWarning(HighlightWarning.RESOURCE_RELOAD)
                .withPerformanceImpact(PerformanceImpact.MEDIUM_INCREASE);

        this.enableMipmapCaching = this.register(new BoolEntry("enableMipmapCaching", true))
                .addTitle(Component.translatable("palladium.config.mipmap_level"))
                .addDescription(Component.translatable("palladium.config.mipmap_level.tooltip"))
                .withWarning(HighlightWarning.RESOURCE_RELOAD)
                .withPerformanceImpact(PerformanceImpact.MEDIUM_INCREASE);


        // Second page, with the same CIRCLE separator as the first; the third uses EMPTY_CIRCLE.
        this.register(new ConfigPage(Component.translatable("palladium.config.page.deduplication"), PageSeparateLine.CIRCLE));

        this.enableResourceKeyDedup = this.register(new BoolEntry("resourceKeyDedup", true))
                .addTitle(Component.translatable("palladium.config.resource_key_deduplication"))
                .addDescription(Component.translatable("palladium.config.resource_key_deduplication.tooltip"))
                .withWarning(HighlightWarning.RESOURCE_RELOAD)
                .withPerformanceImpact(PerformanceImpact.LOW_INCREASE);

        // Arguments to createEnum: key rl_dedup, default ALL, every constant as a choice, symbol
        // as each constant's label, and CODEC to convert the stored value.
        this.resourceLocationDeduplication = this.register(
                CommonEntries.createEnum("rl_dedup",
                                ResourceLocationDeduplication.ALL, ResourceLocationDeduplication.values(),
                                ResourceLocationDeduplication::symbol,
                                ResourceLocationDeduplication.CODEC))
                .addTitle(Component.translatable("palladium.config.resource_location_deduplication"))
                .addDescription(Component.translatable("palladium.config.resource_location_deduplication.tooltip"))
                .withWarning(HighlightWarning.RESOURCE_RELOAD)
                .withPerformanceImpact(PerformanceImpact.LOW_INCREASE);

        // The only entry here with neither a reload warning nor a performance tag.
        this.enableQuadsDedup = this.register(new BoolEntry("quadsDedup", true))
                .addTitle(Component.translatable("palladium.config.quads_deduplication"))
                .addDescription(Component.translatable("palladium.config.quads_deduplication.tooltip"));

        // The misc page reuses the game's own gamerule.category.misc translation key instead of a
        // palladium key.
        this.register(new ConfigPage(Component.translatable("gamerule.category.misc"), PageSeparateLine.EMPTY_CIRCLE));

        this.fastTargetRaycasts = this.register(
                        new BoolEntry("fastTargetRaycasts", true))
                .addTitle(Component.translatable("palladium.config.fast_ray"))
                .addDescription(Component.translatable("palladium.config.fast_ray.tooltip"))
                .withPerformanceImpact(PerformanceImpact.HIGH_INCREASE);

        // Title only, with no description, warning or impact tag.
        this.enableComposterFix = this.register(new BoolEntry("composterFix", true))
                .addTitle(Component.translatable("palladium.config.composter_fix"));

        // The only entry that asks for a full game reload rather than a resource or world reload.
        this.disableDataFixers = this.register(new BoolEntry("disableDataFixers", true))
                .addTitle(Component.translatable("palladium.config.data_fix"))
                .addDescription(Component.translatable("palladium.config.data_fix.tooltip"))
                .withWarning(HighlightWarning.GAME_RELOAD)
                .withPerformanceImpact(PerformanceImpact.MEDIUM_INCREASE);

        this.fastBitSets = this.register(new BoolEntry("fastBitSets", true))
                .addTitle(Component.translatable("palladium.config.fast_bit_sets"))
                .addDescription(Component.translatable("palladium.config.fast_bit_sets.tooltip"))
                .withWarning(HighlightWarning.WORLD_RELOAD)
                .withPerformanceImpact(PerformanceImpact.MEDIUM_INCREASE);

        // Stored under the short key fastPos and given no description.
        this.fastPositions = this.register(new BoolEntry("fastPos", true))
                .addTitle(Component.translatable("palladium.config.fast_pos"))
                .withWarning(HighlightWarning.WORLD_RELOAD)
                .withPerformanceImpact(PerformanceImpact.LOW_INCREASE);

        this.biomeFix = this.register(new BoolEntry("biomeFix", true))
                .addTitle(Component.translatable("palladium.config.biome_fix"))
                .withWarning(HighlightWarning.WORLD_RELOAD)
                .withPerformanceImpact(PerformanceImpact.LOW_INCREASE);

        this.chunkOptimizations = this.register(new BoolEntry("chunkOptimizations", true))
                .addTitle(Component.translatable("palladium.config.chunk_optimizations"))
                .addDescription(Component.translatable("palladium.config.chunk_optimizations.tooltip"))
                .withWarning(HighlightWarning.WORLD_RELOAD)
                .withPerformanceImpact(PerformanceImpact.HIGH_INCREASE);

        this.nbtOptimizations = this.register(new BoolEntry("nbtOptimizations", true))
                .addTitle(Component.translatable("palladium.config.nbt_optimizations"))
                .addDescription(Component.translatable("palladium.config.nbt_optimizations.tooltip"))
                .withPerformanceImpact(PerformanceImpact.MEDIUM_INCREASE);
    }

    @Override
    public Component title() {
        // A literal rather than a translation key, so the title reads the same in every language
        // while page and entry labels are translated.
        return Component.literal("Palladium");
    }
}
