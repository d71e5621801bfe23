// Stand-in for the Bukkit API (see README).
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    private final PrintStream out;
    private final PlayerInventory inventory = new PlayerInventory();
    /** Permissions taken away or given back; any other node is held. */
    public final Map<String, Boolean> permissions = new HashMap<String, Boolean>();
    public World world;

    public Player(String name, World world, PrintStream out) {
        this.name = name;
        this.world = world;
        this.out = out;
    }

    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    public boolean hasPermission(String node) {
        return !Boolean.FALSE.equals(permissions.get(node));
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        // Always x 0, y 64, z 0 in the player's world, unlike Bukkit, which gives the player's
        // actual position.
        return new Location(world, 0, 64, 0);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        ItemStack hand = inventory.getContents()[0];
        return hand == null ? new ItemStack(Material.AIR, 0) : hand;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        out.println("[" + name + "] sound " + sound + " " + volume + " " + pitch);
    }
}
