// Stand-in for the Bukkit API (see README).
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's, this stub event cannot be cancelled.
 */
public class PlayerBucketEmptyEvent extends Event {
    private final Material bucket;

    public PlayerBucketEmptyEvent(Player player, Material bucket) {
        super(player);
        this.bucket = bucket;
    }

    public Material getBucket() {
        return bucket;
    }
}
