/*
 * Flips the sender's "togglePM.<name>" flag in storage and saves it at once. When the flag is
 * true, Utils.hasPMToggled makes Message and Reply refuse to deliver to that player.
 */
package org.syviren.custompm.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.syviren.custompm.CustomPM;
import org.syviren.custompm.utils.Utils;

public class TogglePM implements CommandExecutor {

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

    // A missing key reads as false, so the first use stores true, which blocks incoming messages,
    // and sends the "disabled" text.
    if(Utils.hasPMToggled(player)) {
      storage.set("togglePM." + player.getName(), false);
      plugin.getStorageFile().saveStorage();
      Utils.sendPlayerMessage(player, "MESSAGE.TOGGLE_PM.enabled");
    } else {
      storage.set("togglePM." + player.getName(), true);
      plugin.getStorageFile().saveStorage();
      Utils.sendPlayerMessage(player, "MESSAGE.TOGGLE_PM.disabled");
    }
    
    return true;
  }

}
