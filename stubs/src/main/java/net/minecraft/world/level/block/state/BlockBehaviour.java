// Stand-in for Minecraft (not served).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;

public abstract class BlockBehaviour {
    protected final SoundType soundType;

    protected BlockBehaviour(Properties properties) {
        this.soundType = properties.soundType;
    }

    /**
     * It keeps only the sound here, while Minecraft's Properties keep many more settings.
     */
    public static class Properties {
        private SoundType soundType = SoundType.STONE;

        public static Properties of() {
            return new Properties();
        }

        public Properties sound(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }
    }
}
