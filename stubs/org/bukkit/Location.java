// Stand-in for Bukkit's Location, not the real API: the console server has no world to place
// anyone in.
package org.bukkit;

public class Location {
}
