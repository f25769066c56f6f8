/*
 * Sends a private message from a player to a named online player. It then records the two as each
 * other's reply partners in the static lastPM map, which Reply also reads. The target must accept
 * messages and must not be ignoring the sender. Only after both checks pass does the target hear
 * the sound. Each side gets one line built from its own config template, filled with the other
 * player's name, chat prefix, primary group and the message text.
 */
package org.syviren.custompm.commands;

import java.util.HashMap;
import java.util.regex.Matcher;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.syviren.custompm.CustomPM;
import org.syviren.custompm.utils.Utils;

public class Message implements CommandExecutor {

  private CustomPM plugin = CustomPM.getInstance();
  private Permission perm = CustomPM.getPermissions();
  private Chat chat = CustomPM.getChat();
  private Configuration config = plugin.getConfig();

  /**
   * The map is keyed by Player objects and is shared with Reply. Each conversation overwrites both
   * players' previous partners, and nothing here ever removes an entry.
   */
  public static HashMap<Player, Player> lastPM = new HashMap<Player, Player>();

  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
      
    if(!(sender instanceof Player)) {
      sender.sendMessage(Utils.color(config.getString("MESSAGE.ONLY_PLAYER")));
      return true;
    }

    Player player = (Player) sender;

    // At least a target name and one word are needed, so "/msg Bob" alone only shows the usage
    // lines.
    if(args.length < 2) {
      Utils.sendUsage(player);
      return true;
    }

    Player targetPlayer = Bukkit.getPlayer(args[0]);

    if(targetPlayer != null) {

      // Joins every word after the name with a trailing space, so "/msg Bob hi there" yields "hi
      // there ".
      StringBuilder message = new StringBuilder();
      for (int i = 1; i < args.length; i++) {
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

      // A stored true means the target turned sounds off, so the sound plays only when the flag is
      // absent or false.
      if(!Utils.hasSoundToggled(targetPlayer)) {
        Utils.playSound(targetPlayer);
      }

      // %MESSAGE% is substituted last, so placeholders typed by the sender stay literal.
      // quoteReplacement keeps "$" and "\" in the text and prefixes from acting as group references
      // in replaceAll. Colour codes are translated after insertion, so "&" codes typed by the sender
      // are applied too.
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

      // Both directions are written, so either player can answer the other with Reply.
      lastPM.put(player, targetPlayer);
      lastPM.put(targetPlayer, player);

    } else {
      Utils.sendPlayerMessage(player, "MESSAGE.PLAYER_NOT_FOUND");
    }

    return true;
  }
}
