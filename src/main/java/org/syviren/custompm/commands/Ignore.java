/*
 * Handles the ignore command as a toggle on the sender's stored list of ignored names. The command
 * resolves the named online player and refuses to add anyone who holds the configured bypass
 * permission. It then creates the list, removes the name, or appends it, depending on what is
 * stored. Each change is saved to the storage file at once. Message and Reply read the same list
 * through Utils.isIgnoring to block delivery.
 */
package org.syviren.custompm.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.syviren.custompm.CustomPM;
import org.syviren.custompm.utils.Utils;

public class Ignore implements CommandExecutor {

  /**
   * The fields are read once when the executor is built, so CustomPM.getInstance() must already
   * return the loaded plugin, with its config and storage manager in place.
   */
  private CustomPM plugin = CustomPM.getInstance();
  private Configuration config = plugin.getConfig();
  private Configuration storage = plugin.getStorageFile().getStorage();

  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

    if(!(sender instanceof Player)) {
      sender.sendMessage(Utils.color(config.getString("MESSAGE.ONLY_PLAYER")));
      return true;
    }

    Player player = (Player) sender;

    if(args.length < 1) {
      Utils.sendUsage(player);
      return true;
    }

    // Bukkit looks the name up among online players, so an offline name gives null and the
    // not-found message.
    Player targetPlayer = Bukkit.getPlayer(args[0]);

    if(targetPlayer == null) {
      Utils.sendPlayerMessage(player, "MESSAGE.PLAYER_NOT_FOUND");
      return true; 
    }

    // The check runs before any list change, so a target holding the bypass permission can't be
    // added, but one ignored before gaining it can still be removed.
    if(config.getBoolean("IGNORE.IGNORE_BYPASS.enabled") && !Utils.isIgnoring(player, targetPlayer)) {
      if(targetPlayer.hasPermission(config.getString("IGNORE.IGNORE_BYPASS.permission"))) {
        Utils.sendPlayerMessage(player, "MESSAGE.IGNORE_BYPASS.ignore_bypass_msg");
        return true;
      }
    }

    // A sender with no stored entry gets a new one-element list, and the sender's key is written
    // to storage only here.
    if(!storage.contains("ignorePlayer." + player.getName())) {
      List<String> ignoreList = new ArrayList<String>();
      ignoreList.add(targetPlayer.getName());
      storage.set("ignorePlayer." + player.getName(), ignoreList);
      plugin.getStorageFile().saveStorage();
      player.sendMessage(Utils.color(config.getString("MESSAGE.IGNORE.ADD").replaceAll("%PLAYER%", targetPlayer.getName())));
    } else {
      // UNIGNORE:
      if(Utils.isIgnoring(player, targetPlayer)) {
        // Because an existing name is removed here rather than added again, the list never holds
        // the same name twice.
        List<String> ignoreList = storage.getStringList("ignorePlayer." + player.getName());
        ignoreList.remove(targetPlayer.getName());
        storage.set("ignorePlayer." + player.getName(), ignoreList);
        plugin.getStorageFile().saveStorage();
        player.sendMessage(Utils.color(config.getString("MESSAGE.IGNORE.REMOVE").replaceAll("%PLAYER%", targetPlayer.getName())));
      } else {
        // IGNOREING PLAYER IF ALREADY CONTAINING
        List<String> list = storage.getStringList("ignorePlayer." + player.getName());
        list.add(targetPlayer.getName());
        storage.set("ignorePlayer." + player.getName(), list);
        plugin.getStorageFile().saveStorage();
        player.sendMessage(Utils.color(config.getString("MESSAGE.IGNORE.ADD").replaceAll("%PLAYER%", targetPlayer.getName())));
      }
    }

    return true;
  }

}
