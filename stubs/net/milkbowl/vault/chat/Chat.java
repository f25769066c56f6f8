// Stand-in for Vault's Chat service, not the real API: only the member this plug-in calls. The
// server hands in the implementation.
package net.milkbowl.vault.chat;

import org.bukkit.entity.Player;

public abstract class Chat {

  public abstract String getPlayerPrefix(Player player);

}
