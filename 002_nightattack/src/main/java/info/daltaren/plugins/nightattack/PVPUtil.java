package info.daltaren.plugins.nightattack;

import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * Static helpers that apply the day/night PVP rules to the worlds in worldsToUse.
 */
public class PVPUtil {
	/**
	 * Checks the time of each enabled world against the settings and switches
	 * PVP on or off accordingly.
	 */
	public static void checkPVP() {
		for (final World world : NightAttack.worldsToUse) {
			// PVP is on exactly when dayConfig reports false for the world.
			if (!NightAttack.dayConfig(world)) {
				switchPVP(true, world);
			} else {
				switchPVP(false, world);
			}
		}
	}

	/**
	 * Sets the PVP state of the world if it differs, notifying its players and
	 * adjusting the difficulty.
	 */
	public static void switchPVP(final boolean pvp, final World world) {
		// Acting only on a change means repeated checks send no repeat messages or sounds and
		// leave difficulty alone.
		if (world.getPVP() != pvp) {
			world.setPVP(pvp);
			for (final Player player : world.getPlayers()) {
				sendSwitchMessage(pvp, player);
				playPVPSound(pvp, player);
			}
			// Difficulty changes only together with a real PVP switch, so a difficulty set by hand
			// lasts until the next switch.
			switchDifficulty(pvp, world);
		}
	}

	/**
	 * Sends a message to the console saying what time change has happened
	 * (night-day).
	 * 
	 * @param state
	 *            True if this method was called because PVP has been turned on
	 * @param world
	 *            The world that the PVP change is occurring in
	 */
	public void logPVPSwitch(final boolean state, final World world) {
		if (state) {
			NightAttack.p
					.getLogger()
					.info("Detected day/night switch, turning PVP on in world: "
							+ world.getName() + ".");
		} else {
			NightAttack.p
					.getLogger()
					.info("Detected day/night switch, turning PVP off in world: "
							+ world.getName() + ".");
		}
	}

	/**
	 * This method plays either the PVP on or PVP off sound depending on the
	 * state given to the player specified.
	 * 
	 * @param state
	 *            True if this method was called because PVP has been turned on
	 * @param player
	 *            The player to play this sound to
	 */
	public static void playPVPSound(final boolean state, final Player player) {
		// Needs both the global playSound flag and the player's permission; start and end sounds
		// then each have their own toggle.
		if (NightAttack.playSound
				&& player.hasPermission("nightattack.sound")) {
			if (state) {
				if (NightAttack.startSoundPlay) {
					player.playSound(player.getLocation(),
							NightAttack.soundOn, 10f, 1f);
				}
			} else {
				if (NightAttack.endSoundPlay) {
					player.playSound(player.getLocation(),
							NightAttack.soundOff, 10f, 1f);
				}
			}
		}
	}

	/**
	 * Switches the difficulty depending on the state.
	 * 
	 * @param state
	 *            True for hard difficulty, false for easy
	 * @param world
	 *            The world to change the difficulty in
	 */
	public static void switchDifficulty(final boolean state, final World world) {
		// With changeDif off, difficulty is never touched.
		if (NightAttack.changeDif) {
			if (state) {
				world.setDifficulty(NightAttack.hardDif);
			} else {
				world.setDifficulty(NightAttack.easyDif);
			}
		}
	}

	/**
	 * Sends a player the specified PVP switch message depending on whether the
	 * state is true.
	 * 
	 * @param state
	 *            True if this method was called because PVP has been turned on
	 * @param player
	 *            The player to send these messages to
	 */
	public static void sendSwitchMessage(final boolean state, final Player player) {
		// Needs both the global sendMsg flag and the player's nightattack.msg permission.
		if (NightAttack.sendMsg && player.hasPermission("nightattack.msg")) {
			if (state) {
				player.sendMessage(NightAttack.m.get("pvpStart",
						player.getWorld()));
			} else {
				player.sendMessage(NightAttack.m.get("pvpEnd",
						player.getWorld()));
			}
		}
	}
}
