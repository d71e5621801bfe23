// Stand-in for the Bukkit API enum of that name (see README): the sounds the default configs name.
package org.bukkit;

public enum Sound {
    AMBIENCE_THUNDER, NOTE_PLING
}
