// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

  public Server server;
  public File dataFolder;
  public final Map<String, Command> commands = new HashMap<>();

  public void onEnable() {}

  public void onDisable() {}

  public File getDataFolder() { return dataFolder; }

  public Server getServer() { return server; }

  public Command getCommand(String name) { return commands.get(name); }

  public Logger getLogger() { return Logger.getLogger(getClass().getName()); }

  /**
   * Ignores replace: an existing file throws here, where Bukkit leaves it and logs a warning.
   */
  public void saveResource(String path, boolean replace) {
    File file = new File(dataFolder, path);
    file.getParentFile().mkdirs();
    try (InputStream in = getClass().getResourceAsStream("/" + path)) {
      Files.copy(in, file.toPath());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
