// Stand-in for Vault's Permission service, not the real API: only the member this plug-in calls.
// The server hands in the implementation.
package net.milkbowl.vault.permission;

import org.bukkit.entity.Player;

public abstract class Permission {

  public abstract String getPrimaryGroup(Player player);

}
