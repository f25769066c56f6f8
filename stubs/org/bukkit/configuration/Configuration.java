// Stand-in for Bukkit's Configuration, not the real API: only the members this plug-in calls.
package org.bukkit.configuration;

import java.util.List;

public interface Configuration {

  String getString(String path);

  boolean getBoolean(String path);

  List<String> getStringList(String path);

  boolean contains(String path);

  void set(String path, Object value);

}
