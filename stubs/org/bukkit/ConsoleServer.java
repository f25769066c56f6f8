// Stand-in for the game server that loads this plug-in, with Vault and a permission and chat
// plug-in behind it; no part of the plug-in or of Bukkit. It enables the main class that
// plugin.yml names, then runs lines from standard input (see the README) and prints what each
// player or the console receives as "[NAME] text".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {

  private final Map<String, PluginCommand> commands = new HashMap<>();

  // Enables the plug-in with its data folder in pluginsFolder/<name>/.
  public ConsoleServer(File pluginsFolder) throws ReflectiveOperationException {
    Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
    for(Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
      commands.put((String) name, new PluginCommand());
    }
    JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
    plugin.init(new File(pluginsFolder, (String) description.get("name")), commands);

    Bukkit.console = new Sender("console");
    Bukkit.services.register(Chat.class, new Chat() {
      public String getPlayerPrefix(Player player) {
        return ((OnlinePlayer) player).prefix;
      }
    });
    Bukkit.services.register(Permission.class, new Permission() {
      public String getPrimaryGroup(Player player) {
        return ((OnlinePlayer) player).group;
      }
    });
    plugin.onEnable();
  }

  // The console, or the player of that name, who is online from then on.
  public Sender sender(String name) {
    if(name.equals("console")) {
      return (Sender) Bukkit.console;
    }
    return (Sender) Bukkit.players.computeIfAbsent(name.toLowerCase(), key -> new OnlinePlayer(name));
  }

  // "NAME /COMMAND ARGS...", "NAME join", "NAME perm NODE" or "NAME group GROUP PREFIX".
  public void run(String line) {
    String[] words = line.split(" ");
    Sender sender = sender(words[0]);
    String word = words.length > 1 ? words[1] : "join";
    if(word.startsWith("/")) {
      PluginCommand command = commands.get(word.substring(1));
      if(command == null) {
        sender.sendMessage("Unknown command.");
      } else {
        command.execute(sender, word.substring(1), Arrays.copyOfRange(words, 2, words.length));
      }
    } else if(word.equals("perm")) {
      ((OnlinePlayer) sender).permissions.add(words[2]);
    } else if(word.equals("group")) {
      ((OnlinePlayer) sender).group = words[2];
      ((OnlinePlayer) sender).prefix = String.join(" ", Arrays.copyOfRange(words, 3, words.length));
    }
  }

  public static void main(String[] args) throws Exception {
    ConsoleServer server = new ConsoleServer(new File("plugins"));
    new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::run);
  }

  public static class Sender implements CommandSender {

    // Every line printed for this sender, without the "[NAME] " in front.
    public final List<String> received = new ArrayList<>();
    final String name;

    Sender(String name) {
      this.name = name;
    }

    public void sendMessage(String message) {
      received.add(message);
      System.out.println("[" + name + "] " + message);
    }

  }

  static class OnlinePlayer extends Sender implements Player {

    final Set<String> permissions = new HashSet<>();
    String group = "default";
    String prefix = "";

    OnlinePlayer(String name) {
      super(name);
    }

    public String getName() {
      return name;
    }

    public boolean hasPermission(String node) {
      return permissions.contains(node);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
      sendMessage("sound " + sound);
    }

    public Location getLocation() {
      return new Location();
    }

  }

}
