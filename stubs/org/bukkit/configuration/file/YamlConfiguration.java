// Stand-in for Bukkit's YamlConfiguration, not the real API: SnakeYAML reads and writes the file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

  private static Yaml yaml() {
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    return new Yaml(options);
  }

  // An empty file gives an empty configuration.
  public static YamlConfiguration loadConfiguration(File file) {
    YamlConfiguration config = new YamlConfiguration();
    try(Reader reader = Files.newBufferedReader(file.toPath())) {
      Map<String, Object> map = yaml().load(reader);
      if(map != null) {
        config.root = map;
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return config;
  }

  public String saveToString() {
    return yaml().dump(root);
  }

}
