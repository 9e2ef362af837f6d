/*
 * Plugin entry point: on enable it registers the StatsGui listener that opens windows when a
 * StatsGuiEvent is fired, binds four command names to their executors and logs a start message.
 */
package net.mitazo.playerstatistics;

import net.mitazo.playerstatistics.commands.ClearStatsCommand;
import net.mitazo.playerstatistics.commands.PingCommand;
import net.mitazo.playerstatistics.commands.PlaytimeCommand;
import net.mitazo.playerstatistics.commands.StatsGuiCommand;
import net.mitazo.playerstatistics.guis.StatsGui;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class PlayerStatistics extends JavaPlugin {

    @Override
    public void onEnable() {
        // One StatsGui handles every StatsGuiEvent; a second registration would open each window twice.
        getServer().getPluginManager().registerEvents(new StatsGui(), this);
        // Each name must be a command this plugin declares; getPluginCommand returns null for an
        // unknown name, and setExecutor would then throw and stop the remaining bindings.
        this.getServer().getPluginCommand("playtime").setExecutor(new PlaytimeCommand());
        this.getServer().getPluginCommand("checkping").setExecutor(new PingCommand());
        this.getServer().getPluginCommand("stats").setExecutor(new StatsGuiCommand());
        this.getServer().getPluginCommand("clearstats").setExecutor(new ClearStatsCommand());
        Bukkit.getLogger().info("PlayerStatistics v1.1.1 has started");
    }

    /**
     * Nothing to release, since the plugin keeps no state of its own.
     */
    @Override
    public void onDisable() {}

}
