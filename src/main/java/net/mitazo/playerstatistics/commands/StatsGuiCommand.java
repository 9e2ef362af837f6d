/*
 * Turns /stats into a StatsGuiEvent, which the registered listener turns into a stats window for
 * the sending player. The target is the sender when no argument is given, otherwise the online
 * player with that exact name, otherwise an offline player who has played before. An unknown name
 * gets an error message instead of an event.
 */
package net.mitazo.playerstatistics.commands;

import net.mitazo.playerstatistics.StatsGuiEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatsGuiCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] args) {

        // Console senders fall through with no reply, since the event needs a Player to show the
        // window to.
        if (commandSender instanceof Player){

            if(args.length == 0){
                Bukkit.getServer().getPluginManager().callEvent(new StatsGuiEvent((Player) commandSender, (Player) commandSender));
            } else {
                // Because getPlayerExact returns a Player, online targets use the Player
                // constructor, and only offline ones use the OfflinePlayer overload.
                if(Bukkit.getPlayerExact(args[0]) != null){
                    Bukkit.getServer().getPluginManager().callEvent(new StatsGuiEvent((Player) commandSender, Bukkit.getPlayerExact(args[0])));
                } else {
                    if(Bukkit.getOfflinePlayer(args[0]).hasPlayedBefore()){
                        Bukkit.getServer().getPluginManager().callEvent(new StatsGuiEvent((Player) commandSender, Bukkit.getOfflinePlayer(args[0])));
                    } else {
                        commandSender.sendMessage(ChatColor.RED + "That player has never played before!");
                        return true;
                    }
                }
            }
        }
        // Always true, so Bukkit never prints the command's usage message.
        return true;
    }
}
