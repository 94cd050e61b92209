// Bukkit API stand-in; its main plays the host, loading the plugin and reading console lines.
package org.bukkit;

import java.io.File;
import java.net.InetAddress;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

  private final PluginManager pluginManager = new PluginManager();

  public PluginManager getPluginManager() { return pluginManager; }

  /**
   * Unlike Bukkit, which returns an OfflinePlayer, this builds a new Player from the name alone.
   */
  public Player getOfflinePlayer(String name) { return new Player(name); }

  public static void main(String[] args) throws Exception {
    Map<String, Map<String, ?>> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
    JavaPlugin plugin = (JavaPlugin) Class.forName("" + description.get("main")).getConstructor().newInstance();
    plugin.server = new Server();
    plugin.dataFolder = new File(args.length > 0 ? args[0] : "plugins", "" + description.get("name"));
    description.get("commands").keySet().forEach(name -> plugin.commands.put(name, new Command()));
    plugin.onEnable();
    Scanner console = new Scanner(System.in);
    while (console.hasNextLine()) {
      String[] words = console.nextLine().split(" ");
      Player player = new Player(words[0]);
      Command command = plugin.getCommand(words.length > 1 ? words[1] : "");
      if (words.length == 3 && words[1].equals("login")) {
        PlayerLoginEvent event = new PlayerLoginEvent(player, InetAddress.getByName(words[2]));
        plugin.server.pluginManager.callEvent(event);
        System.out.println(event.result + " " + event.kickMessage);
      } else if (command != null) {
        command.executor.onCommand(player, command, words[1], Arrays.copyOfRange(words, 2, words.length));
      }
    }
    plugin.onDisable();
  }
}
