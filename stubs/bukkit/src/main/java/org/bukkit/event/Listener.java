// Stand-in for the Bukkit API type of that name (see README).
package org.bukkit.event;

public interface Listener {
}
