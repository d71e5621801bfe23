// Stand-in for the Bukkit API class of that name (see README); the player is null when none lit the fire.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class BlockIgniteEvent extends PlayerEvent {
    public BlockIgniteEvent(Player player) {
        super(player);
    }
}
