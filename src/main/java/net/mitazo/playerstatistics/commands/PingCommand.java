/*
 * Shows a player's current ping to the command sender. With no argument it shows the sender's own
 * ping, otherwise the ping of the online player with that exact name. The value is red from 300 ms
 * up and green below.
 */
package net.mitazo.playerstatistics.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PingCommand implements CommandExecutor {

    /**
     * Both fields are set on every path before they are read, so values from an earlier call are
     * never used.
     */
    private Player p;
    private Player psender;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        // Non-player senders get no reply at all.
        if(!(sender instanceof Player)){
            return true;
        }

        if(args.length == 0){
            p = (Player) sender;
            psender = (Player) sender;
        } else {
            // getPlayerExact only matches online players by full name, so an offline or partial
            // name ends here.
            if(Bukkit.getPlayerExact(args[0]) == null){
                psender = (Player) sender;
                psender.sendMessage(ChatColor.RED + "That player isn't online!");
                return true;
            } else {
                p = Bukkit.getPlayerExact(args[0]);
                psender = (Player) sender;
            }
        }

        int ping = p.getPing();

        String pingString = "";
        // The threshold is inclusive: 300 ms shows red, 299 ms shows green.
        if(ping >= 300){
            pingString = ChatColor.RED + "" + ping + " ms";
        } else {
            pingString = ChatColor.GREEN + "" + ping + " ms";
        }
        psender.sendMessage(p.getName() + "'s ping is " + pingString);

        return true;
    }
}
