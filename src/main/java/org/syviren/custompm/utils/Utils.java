/*
 * Offers static helpers shared by the commands: message colouring and sending, the usage list, the
 * notification sound, and lookups of the per-player flags and ignore lists in storage. The config
 * and storage references are captured when the class first loads. The plugin and its storage
 * manager must therefore exist before any command touches this class.
 */
package org.syviren.custompm.utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.syviren.custompm.CustomPM;

public class Utils {

  private static CustomPM plugin = CustomPM.getInstance();
  private static Configuration config = plugin.getConfig();
  private static Configuration storage = plugin.getStorageFile().getStorage();

  public static void sendPlayerMessage(Player player, String path) {
    player.sendMessage(color(config.getString(path)));
  }

  public static void sendConsoleMessage(String msg) {
    Bukkit.getConsoleSender().sendMessage(color(msg));
  }

  public static void sendUsage(Player player) {
    for (String msg : config.getStringList("MESSAGE.USAGE")) {
      player.sendMessage(color(msg));
    }
  }

  public static void playSound(Player player) {
    // The configured sound name must match a Sound constant exactly, or valueOf throws
    // IllegalArgumentException. The sound plays at the player's own location at full volume and
    // normal pitch.
    player.playSound(player.getLocation(), Sound.valueOf(config.getString("OTHER.PM_SOUND")), 1.0F, 1.0F);
  }

  public static String color(String msg) {
    // Turns "&" colour codes into Bukkit's formatting codes, so "&cHi" shows red.
    return ChatColor.translateAlternateColorCodes('&', msg);
  }

  public static boolean hasPMToggled(Player player) {
    // An absent key reads as false, so messages and sounds stay on until a player toggles them.
    return storage.getBoolean("togglePM." + player.getName());
  }

  public static boolean hasSoundToggled(Player player) {
    return storage.getBoolean("toggleSound." + player.getName());
  }

  public static boolean isIgnoring(Player player, Player target) {
    // The null check makes a player with no stored entry count as ignoring nobody. Otherwise the
    // result depends on an exact, case-sensitive name match in the list.
    if(storage.getString("ignorePlayer." + player.getName()) != null 
      && storage.getStringList("ignorePlayer." + player.getName()).contains(target.getName())) {
      return true;
    }
    return false;
  }

}
