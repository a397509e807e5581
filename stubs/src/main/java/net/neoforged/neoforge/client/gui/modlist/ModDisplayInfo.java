// Stand-in for NeoForge's ModDisplayInfo (not served): what the mod list shows of a mod.
package net.neoforged.neoforge.client.gui.modlist;

public record ModDisplayInfo(String id) {
}
