// Stand-in for the Bukkit API enum of that name (see README).
package org.bukkit.entity;

public enum EntityType {
    PLAYER
}
