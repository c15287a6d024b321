package com.dragonminez.client.events;

import com.dragonminez.common.stats.StatsData;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/** Stand-in for the host mod's lock-on. */
public final class LockOnEvent {

    public static LivingEntity lockedTarget;

    static LivingEntity findTargetInFront(Player player, double range) {
        AABB box = new AABB(0, 0, range, 0).m_82400_(1.0);
        LivingEntity nearest = null;
        for (LivingEntity entity : player.nearby) {
            if (box.contains(entity) && player.m_142582_(entity)
                    && (nearest == null || player.m_20270_(entity) < player.m_20270_(nearest))) {
                nearest = entity;
            }
        }
        return nearest;
    }

    public static void toggleLock(Player player) {
        StatsData.get(player).filter(data -> lockedTarget == null).ifPresentOrElse(data -> {
            double range = 15.0 + 5.0 * data.getSkills().getSkillLevel("kisense");
            lockedTarget = findTargetInFront(player, range);
        }, LockOnEvent::unlock);
    }

    public static void onClientTick(Player player) {
        if (lockedTarget != null) {
            StatsData.get(player).ifPresent(data -> {
                if (!player.m_142582_(lockedTarget)) {
                    unlock();
                }
            });
        }
    }

    public static void unlock() { lockedTarget = null; }
}
