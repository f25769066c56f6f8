// Stand-in for Bukkit's Sound, not the real API: only the constant config.yml names.
package org.bukkit;

public enum Sound {
  BLOCK_NOTE_BLOCK_PLING
}
