// Stand-in for Bukkit's FileConfiguration, not the real API: values in nested maps, addressed by
// dotted paths such as "MESSAGE.IGNORE.ADD".
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.Configuration;

public abstract class FileConfiguration implements Configuration {

  protected Map<String, Object> root = new LinkedHashMap<>();

  private Object get(String path) {
    Object value = root;
    for(String key : path.split("\\.")) {
      value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
    }
    return value;
  }

  // The text of any value that is set, a list included; null when unset.
  public String getString(String path) {
    Object value = get(path);
    return value == null ? null : value.toString();
  }

  public boolean getBoolean(String path) {
    return Boolean.TRUE.equals(get(path));
  }

  // A new list each call, empty when unset.
  public List<String> getStringList(String path) {
    List<String> list = new ArrayList<>();
    if(get(path) instanceof List<?> values) {
      values.forEach(value -> list.add(String.valueOf(value)));
    }
    return list;
  }

  public boolean contains(String path) {
    return get(path) != null;
  }

  @SuppressWarnings("unchecked")
  public void set(String path, Object value) {
    String[] keys = path.split("\\.");
    Map<String, Object> map = root;
    for(int i = 0; i < keys.length - 1; i++) {
      map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
    }
    map.put(keys[keys.length - 1], value);
  }

  public void save(File file) throws IOException {
    Files.writeString(file.toPath(), saveToString());
  }

  public abstract String saveToString();

}
