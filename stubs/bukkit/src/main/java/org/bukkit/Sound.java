// Stand-in for the Bukkit API (see README).
package org.bukkit;

public enum Sound {
    AMBIENCE_THUNDER, NOTE_PLING
}
