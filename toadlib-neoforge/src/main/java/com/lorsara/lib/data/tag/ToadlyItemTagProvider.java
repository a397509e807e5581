/*
 * Generates item tag data for the "toadlib" namespace as a data provider, filling the ORES item
 * tag from ToadlyTags with a fixed set of vanilla Items constants when the data generator runs.
 */
package com.lorsara.lib.data.tag;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @see net.minecraft.data.tags.ItemTagsProvider
 * */
public class ToadlyItemTagProvider extends ItemTagsProvider {

    /**
     * The lookup and block-tag futures go unchanged to ItemTagsProvider, and "toadlib" fixes the
     * namespace of the generated tag files; existingFileHelper may be null.
     */
    public ToadlyItemTagProvider(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> lookupProvider, CompletableFuture<TagsProvider.TagLookup<Block>> blockTags, @Nullable ExistingFileHelper existingFileHelper) {
        super(packOutput, lookupProvider, blockTags, "toadlib", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.@NotNull Provider lookup) {

        // The builder from m_206424_ for ORES receives all eighteen Items constants in one
        // m_255179_ call.
        this.m_206424_(ToadlyTags.ToadlyItemTags.ORES).m_255179_(new Item[]{Items.f_41835_, Items.f_150963_, Items.f_150965_, Items.f_150966_, Items.f_41834_,
                Items.f_150964_, Items.f_41833_, Items.f_150967_, Items.f_41836_, Items.f_41977_, Items.f_150968_,
                Items.f_41853_, Items.f_150993_, Items.f_42107_, Items.f_150969_, Items.f_42010_, Items.f_150994_,
                Items.f_42792_});
    }
}
