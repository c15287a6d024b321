package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;

/** Stand-in for the game's Player, at 0,0 facing x, with the entities around and a mod's capability. */
public class Player extends LivingEntity {

    public final List<LivingEntity> nearby = new ArrayList<>();
    public Object capability;
}
