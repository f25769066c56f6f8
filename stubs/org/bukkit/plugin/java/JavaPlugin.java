// Stand-in for Bukkit's JavaPlugin, not the real API: only the members this plug-in calls, and
// init, through which ConsoleServer hands in the data folder and the commands of plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

  private File dataFolder;
  private Map<String, PluginCommand> commands;
  private FileConfiguration config;

  public void init(File dataFolder, Map<String, PluginCommand> commands) {
    this.dataFolder = dataFolder;
    this.commands = commands;
  }

  public void onEnable() {
  }

  public FileConfiguration getConfig() {
    if(config == null) {
      config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }
    return config;
  }

  // Copies the config.yml that ships with the plug-in into its data folder, unless one is there.
  public void saveDefaultConfig() {
    File file = new File(dataFolder, "config.yml");
    if(!file.exists()) {
      dataFolder.mkdirs();
      try(InputStream in = getClass().getResourceAsStream("/config.yml")) {
        Files.copy(in, file.toPath());
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }

  public File getDataFolder() {
    return dataFolder;
  }

  public PluginCommand getCommand(String name) {
    return commands.get(name);
  }

}
