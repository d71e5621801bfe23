// Stand-in for the Bukkit API class of that name (see README), written from the plug-ins' calls.
package org.bukkit.command;

public class Command {
    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
