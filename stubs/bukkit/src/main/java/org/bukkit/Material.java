// Stand-in for the Bukkit API (see README).
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), DIRT(3), TNT(46), FIRE(51), WATER_BUCKET(326), LAVA_BUCKET(327);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
