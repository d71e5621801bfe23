// Stand-in for the Bukkit API type of that name (see README), written from the plug-ins' calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String node);
}
