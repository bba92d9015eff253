// Stand-in for the Bukkit API: a configuration saved to a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class FileConfiguration extends ConfigurationSection {

    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private boolean copyDefaults;

    public FileConfiguration(Map<String, Object> map) {
        super(map);
    }

    public FileConfiguration options() {
        return this;
    }

    public FileConfiguration copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    /**
     * Reads never fall back to defaults here; only save, with copyDefaults on, copies missing ones
     * into map, whereas Bukkit's reads use them directly.
     */
    public void addDefault(String path, Object value) {
        new ConfigurationSection(defaults).set(path, value);
    }

    public void save(File file) throws IOException {
        if (copyDefaults) {
            copy(defaults, map);
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(map, out);
        }
    }

    private static void copy(Map<String, Object> from, Map<String, Object> to) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            if (entry.getValue() instanceof Map) {
                to.putIfAbsent(entry.getKey(), new LinkedHashMap<String, Object>());
                if (to.get(entry.getKey()) instanceof Map) {
                    copy((Map<String, Object>) entry.getValue(), (Map<String, Object>) to.get(entry.getKey()));
                }
            } else {
                to.putIfAbsent(entry.getKey(), entry.getValue());
            }
        }
    }
}
