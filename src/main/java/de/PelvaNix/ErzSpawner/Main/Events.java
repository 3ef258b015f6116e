/*
 * Shows happy-villager particles at the eyes of a player who breaks emerald ore.
 */
package de.PelvaNix.ErzSpawner.Main;

import de.PelvaNix.ErzSpawner.API.ParticleEffect;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Bukkit calls onBlockDestroy only after an instance is registered as a listener.
 */
public class Events implements Listener {

    @EventHandler
    public void onBlockDestroy(BlockBreakEvent e) {
        Player p = e.getPlayer();
        // Particles show only for emerald ore.
        if (e.getBlock().getType() == Material.EMERALD_ORE) {
            ParticleEffect.HAPPY_VILLAGER.display(p.getEyeLocation(),
                    2.0f, 2.0f, 2.0f, 1.0f, 50);
        }
    }
}
