// Stand-in for Bukkit's Bukkit facade, not the real API: only the members this plug-in calls.
// ConsoleServer fills its state.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.ServicesManager;

public final class Bukkit {

  // Online players by lower-case name.
  static final Map<String, Player> players = new HashMap<>();
  static CommandSender console;
  static final ServicesManager services = new ServicesManager();

  public static Player getPlayer(String name) {
    return players.get(name.toLowerCase());
  }

  public static CommandSender getConsoleSender() {
    return console;
  }

  public static ServicesManager getServicesManager() {
    return services;
  }

}
