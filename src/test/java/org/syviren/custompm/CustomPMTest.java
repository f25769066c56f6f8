/*
 * Tests the plug-in end to end: each test feeds text lines to a ConsoleServer and compares what
 * each sender received, and some read storage.yml back from disk. The server is built once in
 * enable, so online players, the console's messages and stored data carry across tests, which is
 * why each test uses its own names. run drains a sender's list after reading it, so a later call
 * sees only newer messages.
 */
package org.syviren.custompm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ConsoleServer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the plug-in through the console stand-in server, as the start does. The plug-in is
 * enabled once for the class, so every test has its own player names.
 */
class CustomPMTest {

  /**
   * The line OnlinePlayer.playSound sends; it comes before the message in the target's list.
   */
  private static final String SOUND = "sound BLOCK_NOTE_BLOCK_PLING";
  private static final String NOT_FOUND = "§cThat player could not be found.";

  /**
   * JUnit gives a static TempDir field one folder for the whole class, and the plug-in's data
   * folder is plugins/CustomPM.
   */
  @TempDir
  static File plugins;
  static ConsoleServer server;

  @BeforeAll
  static void enable() throws Exception {
    // The constructor registers the Chat and Permission providers and then calls onEnable, so
    // config.yml and storage.yml exist before any test runs.
    server = new ConsoleServer(plugins);
  }

  // Runs the lines, then hands back what name has received since the last call, and forgets it.
  static List<String> run(String name, String... lines) {
    for(String line : lines) {
      server.run(line);
    }
    // Copied before clearing, or the returned list would be emptied too.
    List<String> received = new ArrayList<>(server.sender(name).received);
    server.sender(name).received.clear();
    return received;
  }

  /**
   * Loaded fresh each call, so a test sees only what the plug-in has saved to the file.
   */
  static FileConfiguration storage() {
    return YamlConfiguration.loadConfiguration(new File(plugins, "CustomPM/storage.yml"));
  }

  @Test
  void enableWritesTheDataFolderAndEveryCommandAnswers() {
    assertTrue(new File(plugins, "CustomPM/config.yml").isFile());
    assertTrue(new File(plugins, "CustomPM/storage.yml").isFile());
    // The enable line comes first because this is the only test that drains the console's list.
    String onlyPlayer = "§cOnly players can use this command.";
    assertEquals(List.of("§aCustomPM enabled.", onlyPlayer, onlyPlayer, onlyPlayer, onlyPlayer, onlyPlayer),
      run("console", "console /msg", "console /reply", "console /ignore", "console /togglepm", "console /togglesound"));
  }

  @Test
  void msgReachesTheTargetWithSoundAndGivesTheSenderACopy() {
    // run joins the words after the group name into the prefix, so Bob gets group admin and prefix
    // "&c[Admin]"; the drained list is ignored.
    run("Ann", "Ann join", "Bob group admin &c[Admin]");
    // "ann" finds Ann because names are looked up in lower case; each message word is followed by
    // a space.
    assertEquals(List.of("§7[me -> §7Ann (default)] §fhello there "), run("Bob", "Bob /msg ann hello there"));
    // With no lines, run just drains Ann's list; "&c" has become "§c".
    assertEquals(List.of(SOUND, "§7[§c[Admin]§7Bob (admin) -> me] §fhello there "), run("Ann"));
    // Prefixes holding "$" or "\\" arrive as they are set, both ways.
    run("Ann", "Ann group vip [$1\\]", "Bob group admin [$2]");
    assertEquals(List.of("§7[me -> [$1\\]§7Ann (vip)] §fhi "), run("Bob", "Bob /msg Ann hi"));
    assertEquals(List.of(SOUND, "§7[[$2]§7Bob (admin) -> me] §fhi "), run("Ann"));
  }

  @Test
  void replyReachesWhoeverMessagedLast() {
    // Dan messages Cid, so Cid's reply goes to Dan.
    run("Dan", "Cid group vip [$1]", "Dan /msg Cid hi");
    assertEquals(List.of(SOUND, "§7[[$1]§7Cid (vip) -> me] §fback "), run("Dan", "Cid /reply back"));
  }

  @Test
  void ignoreAddsThenRemovesThenAddsAgainAndIsStored() {
    assertEquals(List.of("§aYou are now ignoring Eve."), run("Fay", "Eve join", "Fay /ignore Eve"));
    assertEquals(List.of("Eve"), storage().getStringList("ignorePlayer.Fay"));
    assertEquals(List.of("§cThat player is ignoring you."), run("Eve", "Eve /msg Fay hi"));
    assertEquals(List.of(), run("Fay"));

    assertEquals(List.of("§aYou are no longer ignoring Eve."), run("Fay", "Fay /ignore Eve"));
    // getStringList also gives an empty list for an unset path, so this does not show whether the
    // key is still there.
    assertEquals(List.of(), storage().getStringList("ignorePlayer.Fay"));
    assertEquals(List.of("§aYou are now ignoring Eve."), run("Fay", "Fay /ignore Eve"));
    assertEquals(List.of("Eve"), storage().getStringList("ignorePlayer.Fay"));
  }

  @Test
  void togglePMBlocksThenAllowsAndIsStored() {
    assertEquals(List.of("§cYou no longer take private messages."), run("Gus", "Gus /togglepm"));
    assertTrue(storage().getBoolean("togglePM.Gus"));
    assertEquals(List.of("§cThat player does not take private messages."), run("Hal", "Hal /msg Gus hi"));
    assertEquals(List.of(), run("Gus"));

    assertEquals(List.of("§aYou take private messages again."), run("Gus", "Gus /togglepm"));
    assertFalse(storage().getBoolean("togglePM.Gus"));
    assertEquals(List.of("§7[me -> §7Gus (default)] §fhi "), run("Hal", "Hal /msg Gus hi"));
  }

  @Test
  void toggleSoundMutesTheSoundButNotTheMessage() {
    assertEquals(List.of("§cThe private message sound is off."), run("Ida", "Ida /togglesound"));
    assertEquals(List.of("§7[§7Jon (default) -> me] §fhi "), run("Ida", "Jon /msg Ida hi"));
  }

  @Test
  void tooFewArgumentsGiveTheUsage() {
    // One argument is too few for /msg, so Kim gets the usage lines.
    List<String> usage = run("Kim", "Kim /msg Kim");
    assertEquals(5, usage.size());
    assertEquals("§e/msg <player> <message> §7- sends a private message", usage.get(0));
    assertEquals(usage, run("Kim", "Kim /reply"));
    assertEquals(usage, run("Kim", "Kim /ignore"));
  }

  @Test
  void anUnknownNameOrNoOneToReplyToIsNotFound() {
    // Lea has never been messaged, so /reply has no one to go to.
    assertEquals(List.of(NOT_FOUND, NOT_FOUND, NOT_FOUND), run("Lea", "Lea /msg Nobody hi", "Lea /ignore Nobody", "Lea /reply hi"));
  }

  @Test
  void aTargetWithTheBypassPermissionCantBeIgnored() {
    assertEquals(List.of("§cThat player cannot be ignored."), run("Max", "Leo perm custompm.ignore.bypass", "Max /ignore Leo"));
    // The refused ignore writes nothing under ignorePlayer.Max.
    assertFalse(storage().contains("ignorePlayer.Max"));
  }

  @Test
  void theToggleIsCheckedBeforeTheIgnore() {
    run("Ned", "Oli join", "Ned /ignore Oli", "Ned /togglepm");
    // Oli is both ignored and blocked, and the blocked answer shows the toggle is checked first.
    assertEquals(List.of("§cThat player does not take private messages."), run("Oli", "Oli /msg Ned hi"));
  }

  @Test
  void typedTextArrivesAsTypedWithItsColourCodesApplied() {
    run("Quin", "Quin join");
    // "&a" becomes "§a", while "$1" and the backslash arrive unchanged.
    assertEquals(List.of("§7[me -> §7Quin (default)] §f§ahi $1 \\ "), run("Pat", "Pat /msg Quin &ahi $1 \\"));
  }

}
