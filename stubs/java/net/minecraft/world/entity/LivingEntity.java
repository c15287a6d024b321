package net.minecraft.world.entity;

/** Stand-in for the game's LivingEntity. */
public class LivingEntity extends Entity {}
