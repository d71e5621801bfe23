// Stand-in for the Bukkit API (see README).
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class World {
    final String name;
    long time;
    boolean pvp = true;
    Difficulty difficulty = Difficulty.NORMAL;

    World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public boolean getPVP() {
        return pvp;
    }

    public void setPVP(boolean pvp) {
        this.pvp = pvp;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public List<Player> getPlayers() {
        List<Player> players = new ArrayList<Player>();
        for (Player player : Bukkit.server.players.values()) {
            if (player.getWorld() == this) players.add(player);
        }
        return players;
    }

    /**
     * Only prints the power and location and returns true; Bukkit's explosion also breaks blocks
     * and hurts entities.
     */
    public boolean createExplosion(Location location, float power) {
        Bukkit.server.out.println("explosion " + power + " at " + location);
        return true;
    }

    public String toString() {
        return name + ": time " + time + ", pvp " + pvp + ", difficulty " + difficulty;
    }
}
