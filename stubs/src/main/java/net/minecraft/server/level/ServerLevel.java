// Stand-in for Minecraft (not served): only what this project calls.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
}
