// Stand-in for the Bukkit API (see README).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private YamlConfiguration(Map<String, Object> map) {
        super(map);
    }

    /** An empty configuration where the file does not exist. */
    public static YamlConfiguration loadConfiguration(File file) {
        if (!file.isFile()) return new YamlConfiguration(new LinkedHashMap<String, Object>());
        try (InputStream in = Files.newInputStream(file.toPath())) {
            return loadConfiguration(in);
        } catch (IOException e) {
            // Bukkit logs a read or parse failure and returns an empty configuration instead of
            // throwing.
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(InputStream in) {
        Object root = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
        return new YamlConfiguration(root instanceof Map ? (Map<String, Object>) root : new LinkedHashMap<String, Object>());
    }
}
