/*
 * Bukkit listener that greets players on join and on world change, and blocks certain placements
 * while PVP time rules apply. The greetings go only to permitted players in worlds listed in
 * worldsToUse, and only when sendJoin or changeWorldSend is set. The three restriction handlers
 * cancel the event for players without nightattack.norestrict when restrict is on and the world's
 * phase matches restrictDay. The phase test passes when day(world) equals restrictDay. For
 * example, with restrictDay false the restriction applies at night and is lifted by day.
 */
package info.daltaren.plugins.nightattack;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class EventListen implements Listener {
	@EventHandler
	public void onPlayerJoin(final PlayerJoinEvent event) {
		if (event.getPlayer().hasPermission("nightattack.join")
				&& NightAttack.sendJoin
				&& NightAttack.worldsToUse.contains(event.getPlayer()
						.getWorld())) {
			event.getPlayer().sendMessage(
					NightAttack.m.get("join", event.getPlayer().getWorld()));
		}
	}

	@EventHandler
	public void onPlayerChangedWorld(final PlayerChangedWorldEvent event) {
		// The player's world is read after the change, so the destination world decides this.
		if (event.getPlayer().hasPermission("nightattack.change")
				&& NightAttack.changeWorldSend
				&& NightAttack.worldsToUse.contains(event.getPlayer()
						.getWorld())) {
			event.getPlayer().sendMessage(
					NightAttack.m.get("changeWorld",
							event.getPlayer().getWorld()));
		}
	}

	@EventHandler
	public void onPlayerPlaceBlock(final BlockPlaceEvent event) {
		// Beyond the shared checks, a placement is blocked when its type id is in restrictList
		// (with restrictBlocks set), or when it is fire (with restrictFire set).
		if (!event.getPlayer().hasPermission("nightattack.norestrict")
				&& NightAttack.restrict
				&& NightAttack.worldsToUse.contains(event.getPlayer().getWorld())
				&& ((NightAttack.restrictDay && NightAttack.day(event.getPlayer().getWorld())) || (!NightAttack.restrictDay && !NightAttack
						.day(event.getPlayer().getWorld())))
				&& ((NightAttack.restrictBlocks && NightAttack.restrictList
						.contains(event.getBlock().getTypeId())) || (NightAttack.restrictFire && event
						.getBlock().getType() == Material.FIRE))) {
			event.getPlayer().sendMessage(
					NightAttack.m.get("restrictedBlock", event.getPlayer()
							.getWorld()));
			// The message is sent before cancelling, and the same restrictedBlock text serves all
			// three restrictions.
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlayerEmptyBucket(final PlayerBucketEmptyEvent event) {
		// Only lava buckets are checked; emptying any other bucket is never cancelled here.
		if (!event.getPlayer().hasPermission("nightattack.norestrict")
				&& NightAttack.restrict
				&& NightAttack.worldsToUse.contains(event.getPlayer().getWorld())
				&& NightAttack.restrictLava
				&& event.getBucket() == Material.LAVA_BUCKET
				&& ((NightAttack.restrictDay && NightAttack.day(event.getPlayer().getWorld())) || (!NightAttack.restrictDay && !NightAttack
						.day(event.getPlayer().getWorld())))) {
			event.getPlayer().sendMessage(
					NightAttack.m.get("restrictedBlock", event.getPlayer()
							.getWorld()));
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlayerIgnite(final BlockIgniteEvent event) {
		// Bukkit gives no player for ignitions such as lava or lightning, so those are never
		// cancelled; the null test also guards the player calls that follow.
		if (event.getPlayer() != null
				&& !event.getPlayer().hasPermission("nightattack.norestrict")
				&& NightAttack.restrict
				&& NightAttack.worldsToUse.contains(event.getPlayer().getWorld())
				&& NightAttack.restrictFire
				&& ((NightAttack.restrictDay && NightAttack.day(event
						.getPlayer().getWorld())) || (!NightAttack.restrictDay && !NightAttack
						.day(event.getPlayer().getWorld())))) {
			event.getPlayer().sendMessage(
					NightAttack.m.get("restrictedBlock", event.getPlayer()
							.getWorld()));
			event.setCancelled(true);
		}
	}
}
