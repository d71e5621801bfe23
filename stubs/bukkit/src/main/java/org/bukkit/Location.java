// Stand-in for the Bukkit API (see README).
package org.bukkit;

public class Location {
    final World world;
    final double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Prints only the name and coordinates, unlike Bukkit's Location{world=...} text.
     */
    public String toString() {
        return world.getName() + " " + x + "," + y + "," + z;
    }
}
