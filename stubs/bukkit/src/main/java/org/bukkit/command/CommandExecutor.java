// Stand-in for the Bukkit API type of that name (see README), written from the plug-ins' calls.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
