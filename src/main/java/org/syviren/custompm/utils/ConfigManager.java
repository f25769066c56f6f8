/*
 * Owns the plugin's storage.yml file in the data folder. It creates the file empty on first run
 * and loads it once into a FileConfiguration. The command classes change that object in memory and
 * call saveStorage to write the whole thing back.
 */
package org.syviren.custompm.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.syviren.custompm.CustomPM;

public class ConfigManager {

  private final File storageFile;
  private FileConfiguration storage;
  private CustomPM plugin = CustomPM.getInstance();
  
  public ConfigManager() {
    storageFile = new File(plugin.getDataFolder(), "storage.yml");
    
    // createNewFile does not create parent folders, so the plugin data folder must already exist.
    // If it does not, the IOException surfaces as a RuntimeException.
    if(!storageFile.exists()) {
      try {
        storageFile.createNewFile();
      } catch (IOException e) {
        throw new RuntimeException("A error occured while creating the storage file...", e);
      }
    }
    loadStorage();
  }
  
  private void loadStorage() {
    // An empty new file loads as an empty configuration, so every flag and list starts out absent.
    storage = YamlConfiguration.loadConfiguration(storageFile);
  }
  
  public void saveStorage() {
    try {
      // Writes the full in-memory configuration, replacing whatever the file held.
      storage.save(storageFile);
    } catch (IOException e) {
      throw new RuntimeException("A error occured while saving the storage file...", e);
    }
  }
  
  public File getStorageFile() {
    return storageFile;
  }
  
  public FileConfiguration getStorage() {
    return storage;
  }
  
}
