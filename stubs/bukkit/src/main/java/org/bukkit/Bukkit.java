// Stand-in for the Bukkit API class of that name (see README), written from the plug-ins' calls.
package org.bukkit;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }
}
