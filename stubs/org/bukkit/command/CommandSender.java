// Stand-in for Bukkit's CommandSender, not the real API: only the member this plug-in calls.
package org.bukkit.command;

public interface CommandSender {

  void sendMessage(String message);

}
