package de.PelvaNix.ErzSpawner.API;

import org.bukkit.Effect;
import org.bukkit.Location;

/**
 * Particle kinds that the plug-in shows, handed to the world through the Spigot 1.8 API.
 */
public enum ParticleEffect {

    HAPPY_VILLAGER;

    // Shows amount particles around center, spread by the offsets, to the players within 32 blocks
    public void display(Location center, float offsetX, float offsetY, float offsetZ, float speed, int amount) {
        center.getWorld().spigot().playEffect(center, Effect.valueOf(name()), 0, 0,
                offsetX, offsetY, offsetZ, speed, amount, 32);
    }
}
