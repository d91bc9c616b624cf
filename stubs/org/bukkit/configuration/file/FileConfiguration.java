// Stand-in of the Bukkit API (1.7.10) for builds here; not in the jar.
// Values are kept by dotted path ("settings.eloWin.perKill"); snakeyaml reads and writes the YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public abstract class FileConfiguration implements Configuration {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfigurationOptions options() {
        return options;
    }

    @Override
    public void addDefaults(Configuration defaults) {
        this.defaults.putAll(((FileConfiguration) defaults).values);
    }

    /** Writes the values, and with copyDefaults the defaults that the values lack. */
    public void save(File file) throws IOException {
        Map<String, Object> all = new LinkedHashMap<>(values);
        if (options.copyDefaults) {
            defaults.forEach(all::putIfAbsent);
        }
        Map<String, Object> tree = new LinkedHashMap<>();
        all.forEach((path, value) -> {
            Map<String, Object> node = tree;
            String[] keys = path.split("\\.");
            for (int i = 0; i < keys.length - 1; i++) {
                @SuppressWarnings("unchecked")
                Map<String, Object> child = (Map<String, Object>) node.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
                node = child;
            }
            node.put(keys[keys.length - 1], value);
        });
        file.getParentFile().mkdirs();
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(dumper).dump(tree, writer);
        }
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        try (InputStream in = new FileInputStream(file)) {
            load(in);
        }
    }

    void load(InputStream in) throws InvalidConfigurationException {
        values.clear();
        try {
            Object root = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
            if (root != null) {
                flatten("", (Map<?, ?>) root);
            }
        } catch (YAMLException | ClassCastException e) {
            throw new InvalidConfigurationException(e);
        }
    }

    private void flatten(String prefix, Map<?, ?> map) {
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            String path = prefix + entry.getKey();
            if (entry.getValue() instanceof Map) {
                flatten(path + ".", (Map<?, ?>) entry.getValue());
            } else if (entry.getValue() != null) {
                values.put(path, entry.getValue());
            }
        }
    }

    private Object get(String path) {
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    /** Sees the defaults too. */
    public boolean contains(String path) {
        return get(path) != null;
    }

    /** Sees the values alone. */
    public boolean isSet(String path) {
        // This holds even with copyDefaults on, unlike Bukkit, whose isSet then sees the defaults
        // too.
        return values.containsKey(path);
    }

    public void set(String path, Object value) {
        if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                // Turns every item into text, nulls and maps included, unlike Bukkit, which keeps
                // only strings and primitive wrappers.
                list.add(String.valueOf(item));
            }
        }
        return list;
    }
}
