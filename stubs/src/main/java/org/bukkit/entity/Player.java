// Stand-in for the game server's API (not the real one): only what the plug-in calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/** A player who has joined. What the server shows them is printed as "[NAME] text". */
public class Player extends OfflinePlayer implements CommandSender, HumanEntity {
    private final List<String> output = new ArrayList<>();
    private boolean op;
    private World world = Bukkit.getServer().getWorld("world");
    private int ping;
    private Inventory openInventory;

    public Player(String name) {
        super(name);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public World getWorld() {
        return world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public int getPing() {
        return ping;
    }

    public void setPing(int ping) {
        this.ping = ping;
    }

    public void setStatistic(Statistic statistic, int value) {
        set(statistic, Statistic.Type.UNTYPED, statistic.name(), value);
    }

    /** A block statistic takes only a block, and any other statistic only an item. */
    public void setStatistic(Statistic statistic, Material material, int value) {
        boolean block = statistic.getType() == Statistic.Type.BLOCK;
        if (block ? !material.isBlock() : !material.isItem()) {
            throw new IllegalArgumentException(material + " has no " + statistic + " statistic");
        }
        set(statistic, block ? Statistic.Type.BLOCK : Statistic.Type.ITEM, statistic + ":" + material, value);
    }

    public void setStatistic(Statistic statistic, EntityType entityType, int value) {
        set(statistic, Statistic.Type.ENTITY, statistic + ":" + entityType, value);
    }

    /**
     * Reads the map without checking the statistic's type or the material, unlike Bukkit, which
     * rejects an untyped statistic here.
     */
    public int getStatistic(Statistic statistic, Material material) {
        return stats.getOrDefault(statistic + ":" + material, 0);
    }

    public int getStatistic(Statistic statistic, EntityType entityType) {
        return stats.getOrDefault(statistic + ":" + entityType, 0);
    }

    private void set(Statistic statistic, Statistic.Type type, String key, int value) {
        if (statistic.getType() != type) {
            throw new IllegalArgumentException(statistic + " is counted per " + statistic.getType() + ", not " + type);
        }
        stats.put(key, value);
    }

    @Override
    public void sendMessage(String message) {
        print(message);
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        print("opens window \"" + inventory.getTitle() + "\" with " + inventory.getSize() + " slots");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                ItemMeta meta = item.getItemMeta();
                print("  slot " + slot + ": " + item.getAmount() + " " + item.getType() + " " + meta.getDisplayName() + " " + meta.getLore());
            }
        }
    }

    /**
     * Null until a window is opened. Bukkit instead returns an InventoryView, never null, and the
     * player's own view when nothing else is open.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public Spigot spigot() {
        return new Spigot();
    }

    /** Every line printed for this player, in order: messages, windows opened and clicks. */
    public List<String> getOutput() {
        return output;
    }

    public void print(String text) {
        System.out.println("[" + getName() + "] " + text);
        output.add(text);
    }

    public class Spigot {
        /**
         * The component is printed as plain text with its click value in brackets, where a real
         * client shows a clickable message.
         */
        public void sendMessage(BaseComponent component) {
            ClickEvent click = component.getClickEvent();
            print(component.toPlainText() + (click == null ? "" : " (" + click.getValue() + ")"));
        }
    }
}
