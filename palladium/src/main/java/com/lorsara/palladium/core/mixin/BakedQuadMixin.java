/*
 * Gives BakedQuad value equality over its vertex data, face direction and tint index, with a
 * hashCode built from the same three fields. Two quads that agree on all three compare equal and
 * hash alike, even if they are separate objects; any other field is ignored.
 */
package com.lorsara.palladium.core.mixin;

import java.util.Arrays;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(BakedQuad.class)
public abstract class BakedQuadMixin {

    @Shadow
    @Final
    protected int[] vertices;

    @Shadow
    @Final
    protected Direction direction;

    @Shadow
    @Final
    protected int tintIndex;

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj instanceof BakedQuad otherQuad) {
            return Arrays.equals(this.vertices, otherQuad.getVertices()) &&
                    this.direction == otherQuad.getDirection() &&
                    this.tintIndex == otherQuad.getTintIndex();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the fields as 31*(31*h(vertices)+h(direction))+tintIndex. Enum hash codes are
        // identity-based, so the numbers differ between runs but stay consistent within one.
        return 31 * (31 * Arrays.hashCode(this.vertices) + this.direction.hashCode()) + this.tintIndex;
    }
}
