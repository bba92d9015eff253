// Stand-in for the Bukkit API: loads a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public YamlConfiguration(Map<String, Object> map) {
        super(map);
    }

    /**
     * Malformed YAML throws here; Bukkit logs it and returns an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        Map<String, Object> map = null;
        try (Reader in = Files.newBufferedReader(file.toPath())) {
            map = new Yaml().load(in);
        } catch (IOException e) {
            // a missing file loads as an empty configuration
        }
        return new YamlConfiguration(map == null ? new LinkedHashMap<>() : map);
    }
}
