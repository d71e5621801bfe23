/*
 * Handles the pvpstatus and pvpswitch commands using static state held on NightAttack: the
 * enabled-world set worldsToUse, the message source m (keyed text resolved for a world) and the
 * nightPVP flag. pvpstatus reports whether the sender's own world, or a named world, is enabled.
 * pvpswitch sends a message and then inverts nightPVP.
 */
package info.daltaren.plugins.nightattack;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandListen implements CommandExecutor {

	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd,
			final String label, final String[] args) {
		if (cmd.getName().equalsIgnoreCase("pvpstatus")) {
			// The console has no world of its own, so it must name one; otherwise the Player cast
			// below would fail.
			if (!(sender instanceof Player) && args.length == 0) {
				sender.sendMessage("Please specify a world");
			} else if (sender.hasPermission("nightattack.status")) {
				if (args.length >= 1) {
					if (sender.hasPermission("nightattack.status.others")) {
						// An unknown world name ends the command here, before the lookup result is
						// used.
						if (NightAttack.p.getServer().getWorld(args[0]) == null) {
							sender.sendMessage(NightAttack.m
									.get("invalidWorld"));
							return true;
						}
						final World checkWorld = NightAttack.p.getServer()
								.getWorld(args[0]);
						if (NightAttack.worldsToUse.contains(checkWorld)) {
							// The world name, exactly as typed, replaces each %world% in the
							// resolved statusOther text.
							sender.sendMessage(NightAttack.m
									.get("statusOther", checkWorld).replaceAll(
											"%world%", args[0]));
						} else {
							sender.sendMessage(NightAttack.m.get(
									"worldDisabled", checkWorld));
						}
					} else {
						sender.sendMessage("You do not have the permission required "
								+ "to use an argument with this command.");
					}
				} else {
					final World checkWorld = ((Player) sender).getWorld();
					if (NightAttack.worldsToUse.contains(checkWorld)) {
						sender.sendMessage(NightAttack.m.get("status",
								checkWorld));
					} else {
						sender.sendMessage(NightAttack.m.get("worldDisabled",
								checkWorld));
					}
				}
			}
			// A handled command returns true even when the sender lacks permission, so that case
			// is silent.
			return true;
		} else if (cmd.getName().equalsIgnoreCase("pvpswitch")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("This command is currently only available to players");
			} else if (sender.hasPermission("nightattack.switch")) {
				sender.sendMessage(NightAttack.m.get("switch",
						((Player) sender).getWorld()));
				// The message above is built before the flag is inverted.
				NightAttack.nightPVP = !NightAttack.nightPVP;
			}
			return true;
		}
		// Returning false for any other command lets Bukkit show that command's usage text.
		return false;
	}
}
