// Bukkit API stand-in.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

  private final String name;

  public Player(String name) { this.name = name; }

  public UUID getUniqueId() {
    return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Only the name "console" is op; Bukkit reads the server's operator list.
   */
  public boolean isOp() { return name.equals("console"); }

  public void sendMessage(String message) { System.out.println(message); }
}
