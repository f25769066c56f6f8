/*
 * Answers the last conversation partner stored in Message.lastPM, without naming them. It runs the
 * same toggle and ignore checks as Message, plays the same sound and uses the same two templates.
 * It then writes the pairing back in both directions. It fails with the not-found message when the
 * sender has no partner on record.
 */
package org.syviren.custompm.commands;

import java.util.regex.Matcher;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.syviren.custompm.CustomPM;
import org.syviren.custompm.utils.Utils;

public class Reply implements CommandExecutor {

  private CustomPM plugin = CustomPM.getInstance();
  private Permission perm = CustomPM.getPermissions();
  private Chat chat = CustomPM.getChat();
  private Configuration config = plugin.getConfig();

  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
      
    if(!(sender instanceof Player)) {
      sender.sendMessage(Utils.color(config.getString("MESSAGE.ONLY_PLAYER")));
      return true;
    }

    Player player = (Player) sender;

    // Unlike Message, one argument is enough, because every argument is message text.
    if(args.length < 1) {
      Utils.sendUsage(player);
      return true;
    }

    // The partner is null until the sender has sent or received a message through Message or
    // Reply.
    Player targetPlayer = Message.lastPM.get(player);

    if(targetPlayer == null) {
      Utils.sendPlayerMessage(player, "MESSAGE.PLAYER_NOT_FOUND");
      return true; 
    }

    StringBuilder message = new StringBuilder();
    // Starts at index 0 because there is no name argument, so "/r ok thanks" becomes "ok thanks ".
    for (int i = 0; i < args.length; i++) {
      message.append(args[i] + " ");
    }

    if(Utils.hasPMToggled(targetPlayer)) {
      Utils.sendPlayerMessage(player, "MESSAGE.TOGGLE_PM.toggled");
      return true;
    }

    if(Utils.isIgnoring(targetPlayer, player)) {
      Utils.sendPlayerMessage(player, "MESSAGE.IGNORE.IGNORING");
      return true;
    }

    if(!Utils.hasSoundToggled(targetPlayer)) {
      Utils.playSound(targetPlayer);
    }

    targetPlayer.sendMessage(
      Utils.color(config.getString("FORMAT.MESSAGE.target")
      .replaceAll("%PLAYER%", player.getName())
      .replaceAll("%GROUP_PREFIX%", Matcher.quoteReplacement(chat.getPlayerPrefix(player)))
      .replaceAll("%GROUP%", perm.getPrimaryGroup(player))
      .replaceAll("%MESSAGE%", Matcher.quoteReplacement(String.valueOf(message))))
    );
     
    player.sendMessage(
      Utils.color(config.getString("FORMAT.MESSAGE.sender")
      .replaceAll("%PLAYER%", targetPlayer.getName())
      .replaceAll("%GROUP_PREFIX%", Matcher.quoteReplacement(chat.getPlayerPrefix(targetPlayer)))
      .replaceAll("%GROUP%", perm.getPrimaryGroup(targetPlayer))
      .replaceAll("%MESSAGE%", Matcher.quoteReplacement(String.valueOf(message))))
    );

    // Refreshing both entries keeps the pair linked, even if either player messaged someone else
    // in between.
    Message.lastPM.put(player, targetPlayer);
    Message.lastPM.put(targetPlayer, player);
  
    return true;
  }
}
