/*
 * Patches LockOnEvent to stretch and loosen its targeting. When a lock is toggled on, the stored
 * range is scaled by the configured multiplier. In findTargetInFront, the first inflate of the
 * search box uses the configured width, and the line-of-sight test always passes. The per-tick
 * lambda is taken over at HEAD: it recomputes a ki-sense range with the same multiplier, unlocks
 * on a missing skill, excess range or a failed canTarget, and then cancels in every case, so the
 * original body never runs.
 */
package com.example.dmzlockon.mixin;

import com.dragonminez.client.events.LockOnEvent;
import com.dragonminez.client.systems.kisense.KiSenseScan;
import com.dragonminez.common.stats.StatsData;
import com.example.dmzlockon.LockOnConfig;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LockOnEvent.class, remap = false)
public class LockOnEventMixin {

    /**
     * Gives the tick check access to the target field it measures range from and passes to
     * canTarget.
     */
    @Shadow(remap = false)
    private static LivingEntity lockedTarget;

    // Scales the range computed when a lock is toggled on.
    @ModifyVariable(method = "lambda$toggleLock$1", at = @At("STORE"), ordinal = 0, remap = false)
    private static double dmzlockon$scaleActivationRange(final double range) {
        // Example: a computed range of 20 with the default multiplier 3.0 is stored as 60.
        return range * LockOnConfig.getRangeMultiplier();
    }

    // Replaces the width of the first inflate() call on the search box with the configured one.
    @Redirect(method = "findTargetInFront",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/phys/AABB;m_82400_(D)Lnet/minecraft/world/phys/AABB;",
                    ordinal = 0),
            remap = false)
    private static AABB dmzlockon$widenSearchBox(final AABB box, final double originalWidth) {
        // The original width argument is ignored, so the configured width is absolute rather than
        // a scale on it.
        return box.m_82400_(LockOnConfig.getSearchBoxWidth());
    }

    // Skips the line-of-sight check so targets behind obstacles can be picked.
    @Redirect(method = "findTargetInFront",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/player/Player;m_142582_(Lnet/minecraft/world/entity/Entity;)Z"),
            remap = false)
    private static boolean dmzlockon$allowActivationThroughObstruction(final Player player, final Entity candidate) {
        // Every candidate passes, whatever lies between it and the player.
        return true;
    }

    // Replaces the per-tick lock check: only range and ki-sense rules can break the lock, never line of sight.
    @Inject(method = "lambda$onClientTick$2", at = @At("HEAD"), cancellable = true, remap = false)
    private static void dmzlockon$noLineOfSightBreak(final Player player,
                                                     final StatsData data,
                                                     final CallbackInfo ci) {
        int level = data.getSkills().getSkillLevel("kisense");
        // A level of zero or below, or an absent skill object, ends the lock; cancelling keeps the
        // original tick logic from also running.
        if (level <= 0 || data.getSkills().getSkill("kisense") == null) {
            LockOnEvent.unlock();
            ci.cancel();
            return;
        }
        // Example: level 3 gives 15 + 15 = 30, plus 25 when android-upgraded makes 55, and the
        // default multiplier 3.0 makes 165.
        double maxRange = 15.0 + (level * 5.0);
        if (data.getStatus().isAndroidUpgraded()) {
            maxRange += 25.0;
        }
        maxRange *= LockOnConfig.getRangeMultiplier();

        // The value for the locked target is compared against maxRange, so it is read as a
        // distance in the same units.
        if (player.m_20270_(lockedTarget) > maxRange) {
            LockOnEvent.unlock();
            ci.cancel();
            return;
        }
        if (!KiSenseScan.canTarget(lockedTarget, data)) {
            LockOnEvent.unlock();
            ci.cancel();
            return;
        }
        // Cancelling on the keep-lock path as well means the original tick body never executes
        // while this mixin is applied.
        ci.cancel();
    }
}
