package net.minecraft.world.entity;

/** Stand-in for the game's Entity, on flat ground. */
public class Entity {

    public double x, z;
    public boolean behindWall, dead;

    /** distanceTo */
    public double m_20270_(Entity other) { return Math.hypot(x - other.x, z - other.z); }

    /** hasLineOfSight */
    public boolean m_142582_(Entity other) { return !other.behindWall; }
}
