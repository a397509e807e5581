/*
 * Target goal that lets a mob take on the target of the entity returned by its TraceableEntity
 * m_19749_() call. m_8036_ allows the goal only when that entity is a Mob whose m_5448_() target
 * is non-null and passes copyOwnerTargeting through m_26150_. m_8056_ then reads that target
 * again, gives it to the mob's m_6710_, and finishes with the TargetGoal start logic.
 */
package com.lorsara.lib.api.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class CopyOwnerTargetGoal<M extends PathfinderMob & TraceableEntity> extends TargetGoal {
    private final TargetingConditions copyOwnerTargeting = TargetingConditions.m_148353_().m_148355_().m_26893_();
    private final M mob;

    public CopyOwnerTargetGoal(M mob) {
        // Passing false to TargetGoal means the mob does not need to see its target to keep it.
        super(mob, false);
        this.mob = mob;
    }

    public boolean m_8036_() {
        return ((TraceableEntity) this.mob).m_19749_() != null && ((TraceableEntity) this.mob).m_19749_() instanceof Mob && ((Mob) ((TraceableEntity) this.mob).m_19749_()).m_5448_() != null && m_26150_(((Mob) ((TraceableEntity) this.mob).m_19749_()).m_5448_(), this.copyOwnerTargeting);
    }

    public void m_8056_() {
        if (((TraceableEntity) this.mob).m_19749_() != null && ((TraceableEntity) this.mob).m_19749_() instanceof Mob) {
            LivingEntity target = ((Mob) ((TraceableEntity) this.mob).m_19749_()).m_5448_();
            if (target != null) {
                this.mob.m_6710_(target);
            }
        }

        super.m_8056_();
    }
}
