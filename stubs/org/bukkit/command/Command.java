// Stand-in for Bukkit's Command, not the real API: this plug-in calls none of its members.
package org.bukkit.command;

public abstract class Command {
}
