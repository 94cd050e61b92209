// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

  Map<String, Object> values = new HashMap<>();

  public String getString(String path) { return getString(path, null); }

  public String getString(String path, String def) {
    Object value = values;
    for (String key : path.split("\\.")) {
      value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
    }
    return value == null ? def : value.toString();
  }

  /**
   * Stores a dotted path as one flat key, which getString then cannot find; Bukkit nests it into
   * sections.
   */
  public void set(String path, Object value) { values.compute(path, (key, old) -> value); }

  public boolean contains(String path) { return getString(path) != null; }

  public void save(File file) throws IOException { Files.writeString(file.toPath(), new Yaml().dump(values)); }

  void load(File file) {
    try {
      values = Objects.requireNonNullElse(new Yaml().load(Files.readString(file.toPath())), values);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
