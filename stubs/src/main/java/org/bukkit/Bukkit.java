// Stand-in for the game server's API (not the real one): only what the plug-in calls.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {
    private static final Logger LOGGER = Logger.getLogger("Server");
    private static Server server;

    private Bukkit() {
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Server getServer() {
        return server;
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    /** Every player who has joined. */
    public static OfflinePlayer[] getOfflinePlayers() {
        return server.players.values().toArray(new OfflinePlayer[0]);
    }

    /** A name never seen gives a player who has not played before. */
    public static OfflinePlayer getOfflinePlayer(String name) {
        OfflinePlayer player = server.players.get(name);
        return player != null ? player : new OfflinePlayer(name);
    }

    public static Player getPlayerExact(String name) {
        Player player = server.players.get(name);
        return player != null && player.isOnline() ? player : null;
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }

    public static Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
        return new Inventory(type.getDefaultSize(), title);
    }
}
