/*
 * Binds each account's UUID to the first IP address it logs in from and refuses later logins from
 * any other address. On enable, the plugin loads two YAML files from its data folder: ipData maps
 * UUIDs to IPs, and lang holds message texts. The login listener and the ipdel command share the
 * same ipData instance, and each saves it to disk right after changing it. Operators clear a
 * binding by player name, so that player's next login records a new address.
 */
package org.example.iplock.iPlock;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class serves as both plugin and listener, so it registers itself for events in onEnable.
 */
public class IPlock extends JavaPlugin implements Listener {

    private File ipDataFile;
    private FileConfiguration ipData;
    private File langFile;
    private FileConfiguration lang;

    @Override
    public void onEnable() {
        // Initialize IP data file
        ipDataFile = new File(getDataFolder(), "ipdata.yml");
        // The bundled default is copied only when the file is absent, so edits on disk survive
        // restarts.
        if (!ipDataFile.exists()) {
            saveResource("ipdata.yml", false);
        }
        ipData = YamlConfiguration.loadConfiguration(ipDataFile);

        // Initialize language file
        langFile = new File(getDataFolder(), "lang.yml");
        if (!langFile.exists()) {
            saveResource("lang.yml", false);
        }
        lang = YamlConfiguration.loadConfiguration(langFile);

        // Register events and command
        getServer().getPluginManager().registerEvents(this, this);
        // The executor is an inner class so that it reads the same ipData and lang loaded above.
        getCommand("ipdel").setExecutor(new IPDelCommand());
        getLogger().info("IPLock Plugin Enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("IPLock Plugin Disabled!");
    }

    @EventHandler
    public void onPlayerLogin(PlayerLoginEvent event) {
        String playerIP = event.getAddress().getHostAddress();
        UUID playerUUID = event.getPlayer().getUniqueId();
        String storedIP = ipData.getString(playerUUID.toString());

        // A null value means this UUID has no entry yet, so whatever address it arrives from
        // becomes its binding.
        if (storedIP == null) {
            // First-time login: store IP
            ipData.set(playerUUID.toString(), playerIP);
            try {
                // If saving fails, the binding exists only in memory and is lost on restart.
                ipData.save(ipDataFile);
            } catch (IOException e) {
                getLogger().severe("Failed to save IP data: " + e.getMessage());
            }
        } else if (!storedIP.equals(playerIP)) {
            // IP mismatch: kick player
            event.disallow(PlayerLoginEvent.Result.KICK_OTHER, 
                lang.getString("messages.ip-mismatch", "§cYour IP does not match the registered IP for this account!"));
        }
    }

    private class IPDelCommand implements CommandExecutor {
        @Override
        public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            if (!sender.isOp()) {
                sender.sendMessage(lang.getString("messages.no-permission", "§cYou must be an operator to use this command!"));
                return true;
            }

            if (args.length != 1) {
                sender.sendMessage(lang.getString("messages.invalid-usage", "§cUsage: /ipdel <player>"));
                return true;
            }

            String playerName = args[0];
            // An unknown name still yields a UUID, which simply has no entry and leads to the
            // no-binding reply.
            UUID playerUUID = getServer().getOfflinePlayer(playerName).getUniqueId();
            if (ipData.contains(playerUUID.toString())) {
                // Setting the value to null removes the key.
                ipData.set(playerUUID.toString(), null);
                try {
                    ipData.save(ipDataFile);
                    sender.sendMessage(lang.getString("messages.binding-removed", "§aIP binding for {player} has been removed!").replace("{player}", playerName));
                } catch (IOException e) {
                    sender.sendMessage(lang.getString("messages.save-error", "§cFailed to save IP data: {error}").replace("{error}", e.getMessage()));
                    getLogger().severe("Failed to save IP data: " + e.getMessage());
                }
            } else {
                sender.sendMessage(lang.getString("messages.no-binding", "§cNo IP binding found for {player}!").replace("{player}", playerName));
            }
            // Every branch returns true, so Bukkit never prints its own usage text.
            return true;
        }
    }
}
