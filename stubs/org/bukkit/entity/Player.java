// Stand-in for Bukkit's Player, not the real API: only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

  String getName();

  boolean hasPermission(String name);

  void playSound(Location location, Sound sound, float volume, float pitch);

  Location getLocation();

}
