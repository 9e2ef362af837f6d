// Stand-in for the game server's API (not the real one): only what the plug-in calls.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;

/** The base of a plug-in: the server creates the class that plugin.yml names as main. */
public abstract class JavaPlugin {
    public Server getServer() {
        return Bukkit.getServer();
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
