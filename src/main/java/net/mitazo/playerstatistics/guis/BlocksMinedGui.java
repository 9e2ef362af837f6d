/*
 * Creates a 54-slot window titled with the target player's name, keeps it and the viewer in
 * fields, passes it through addItemStacks, which returns the inventory it receives, and opens it
 * for the viewer.
 */
package net.mitazo.playerstatistics.guis;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;

public class BlocksMinedGui implements Listener{
    private Inventory gui;
    private Player sender;

    public void openBlocksMinedGui(OfflinePlayer p, Player s) {
        sender = s;
        gui = Bukkit.createInventory(null, 54, p.getName() + "'s Statistics - Blocks Mined");
        gui = addItemStacks(gui, p);
        s.openInventory(gui);
    }

    private Inventory addItemStacks(Inventory gui, OfflinePlayer player){
        return gui;
    }
}
