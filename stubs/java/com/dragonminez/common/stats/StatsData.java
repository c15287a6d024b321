package com.dragonminez.common.stats;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.player.Player;

/** Stand-in for the host mod's player stats, its own skills and status. */
public class StatsData {

    public final Map<String, Integer> skills = new HashMap<>();
    public boolean androidUpgraded;

    public static Optional<StatsData> get(Player player) { return Optional.ofNullable((StatsData) player.capability); }

    public StatsData getSkills() { return this; }

    public StatsData getStatus() { return this; }

    public Integer getSkill(String name) { return skills.get(name); }

    public int getSkillLevel(String name) { return skills.getOrDefault(name, 0); }

    public boolean isAndroidUpgraded() { return androidUpgraded; }
}
