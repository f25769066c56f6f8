package org.syviren.custompm;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.syviren.custompm.commands.Ignore;
import org.syviren.custompm.commands.Message;
import org.syviren.custompm.commands.Reply;
import org.syviren.custompm.commands.TogglePM;
import org.syviren.custompm.commands.ToggleSound;
import org.syviren.custompm.utils.ConfigManager;
import org.syviren.custompm.utils.Utils;

/**
 * Main class of the plugin. The executors, ConfigManager and Utils read the instance, config,
 * storage and Vault hooks in their field initialisers, so onEnable sets those up before any of
 * them is built.
 */
public class CustomPM extends JavaPlugin {

  private static CustomPM instance;
  private static Permission perms;
  private static Chat chat;
  private ConfigManager storageFile;

  @Override
  public void onEnable() {
    instance = this;
    // Also creates the data folder that storage.yml goes in.
    saveDefaultConfig();
    storageFile = new ConfigManager();

    perms = Bukkit.getServicesManager().getRegistration(Permission.class).getProvider();
    chat = Bukkit.getServicesManager().getRegistration(Chat.class).getProvider();

    getCommand("msg").setExecutor(new Message());
    getCommand("reply").setExecutor(new Reply());
    getCommand("ignore").setExecutor(new Ignore());
    getCommand("togglepm").setExecutor(new TogglePM());
    getCommand("togglesound").setExecutor(new ToggleSound());

    Utils.sendConsoleMessage("&aCustomPM enabled.");
  }

  public static CustomPM getInstance() {
    return instance;
  }

  public ConfigManager getStorageFile() {
    return storageFile;
  }

  public static Permission getPermissions() {
    return perms;
  }

  public static Chat getChat() {
    return chat;
  }

}
