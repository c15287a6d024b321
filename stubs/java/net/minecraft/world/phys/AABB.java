package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

/** Stand-in for the game's AABB, on flat ground. */
public record AABB(double minX, double minZ, double maxX, double maxZ) {

    /** inflate */
    public AABB m_82400_(double d) { return new AABB(minX - d, minZ - d, maxX + d, maxZ + d); }

    public boolean contains(Entity e) { return e.x >= minX && e.x <= maxX && e.z >= minZ && e.z <= maxZ; }
}
