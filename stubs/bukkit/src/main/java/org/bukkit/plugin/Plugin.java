// Stand-in for the Bukkit API type of that name (see README), written from the plug-ins' calls.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Logger;

public interface Plugin {
    File getDataFolder();

    Logger getLogger();

    InputStream getResource(String name);
}
