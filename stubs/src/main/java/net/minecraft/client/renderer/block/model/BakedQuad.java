// Stand-in for Minecraft's BakedQuad (not served): vertex data, tint and face, as BakedQuadMixin reads them.
package net.minecraft.client.renderer.block.model;

import net.minecraft.core.Direction;

public class BakedQuad {

    protected final int[] vertices;
    protected final int tintIndex;
    protected final Direction direction;

    public BakedQuad(int[] vertices, int tintIndex, Direction direction) {
        this.vertices = vertices;
        this.tintIndex = tintIndex;
        this.direction = direction;
    }

    public int[] getVertices() {
        return vertices;
    }

    public int getTintIndex() {
        return tintIndex;
    }

    public Direction getDirection() {
        return direction;
    }
}
