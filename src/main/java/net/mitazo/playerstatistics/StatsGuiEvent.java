/*
 * Custom Bukkit event carrying who asked for a stats window (sender) and whose statistics to show
 * (player); StatsGuiCommand fires it and the registered StatsGui listener handles it.
 */
package net.mitazo.playerstatistics;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class StatsGuiEvent extends Event {

    /**
     * Bukkit needs both getHandlers and the static getHandlerList to return this one shared list.
     */
    private static final HandlerList HANDLERS = new HandlerList();

    OfflinePlayer player;
    Player sender;

    public StatsGuiEvent(Player sender, Player player){
        this.player = player;
        this.sender = sender;
    }

    /**
     * A Player is also an OfflinePlayer, so both constructors fill the same field.
     */
    public StatsGuiEvent(Player sender, OfflinePlayer player){
        this.player = player;
        this.sender = sender;
    }

    public OfflinePlayer getPlayer(){
        return player;
    }

    public Player getSender(){ return sender; }

    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList(){
        return HANDLERS;
    }

}
