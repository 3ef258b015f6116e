// Stand-in for the Bukkit 1.8 API (stubs/, not the real one): only the members this plug-in calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockBreakEvent {

	private final Block block;
	private final Player player;

	public BlockBreakEvent(Block theBlock, Player player) {
		this.block = theBlock;
		this.player = player;
	}

	public Block getBlock() {
		return block;
	}

	public Player getPlayer() {
		return player;
	}
}
