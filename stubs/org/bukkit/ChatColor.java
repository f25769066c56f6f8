// Stand-in for Bukkit's ChatColor, not the real API: only the member this plug-in calls.
package org.bukkit;

public final class ChatColor {

  // '&' (or the given char) before a colour or format code becomes '§' and that code.
  public static String translateAlternateColorCodes(char altColorChar, String text) {
    return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "([0-9A-FK-ORXa-fk-orx])", "\u00A7$1");
  }

}
