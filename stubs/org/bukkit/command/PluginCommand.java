// Stand-in for Bukkit's PluginCommand, not the real API: ConsoleServer runs a command through
// execute.
package org.bukkit.command;

public class PluginCommand extends Command {

  private CommandExecutor executor;

  public void setExecutor(CommandExecutor executor) {
    this.executor = executor;
  }

  public boolean execute(CommandSender sender, String label, String[] args) {
    return executor.onCommand(sender, this, label, args);
  }

}
