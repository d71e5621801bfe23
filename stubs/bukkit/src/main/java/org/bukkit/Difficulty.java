// Stand-in for the Bukkit API enum of that name (see README).
package org.bukkit;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD
}
