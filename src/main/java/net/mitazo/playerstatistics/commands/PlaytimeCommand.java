/*
 * Reports play time to the sending player. With no argument it reports their own, otherwise the
 * named player's, looked up first among online players by exact name and then among players who
 * have played before. The value is the PLAY_ONE_MINUTE statistic divided by 20 and formatted by
 * TimeConverter.secondsToTime.
 */
package net.mitazo.playerstatistics.commands;

import net.mitazo.playerstatistics.util.TimeConverter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PlaytimeCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args){
        if(!(sender instanceof Player)){
            Bukkit.getLogger().info("You can't use this command in the console");
            return true;
        }

        if(args.length == 0){
            Player p = (Player) sender;
            // The statistic is read as ticks: dividing by 20 ticks per second gives seconds, so
            // 72000 becomes 3600, and integer division drops any leftover ticks.
            p.sendMessage("Your playtime is " + ChatColor.GREEN + TimeConverter.secondsToTime(p.getStatistic(Statistic.PLAY_ONE_MINUTE)/20));
        } else {
            Player psender = (Player) sender;
            // The online lookup comes first so that a current player's live statistic is used; it
            // only falls back to the offline record when nobody online has that exact name.
            if(Bukkit.getPlayerExact(args[0]) == null){
                if(Bukkit.getOfflinePlayer(args[0]).hasPlayedBefore()){
                    OfflinePlayer p = Bukkit.getOfflinePlayer(args[0]);
                    // The reply echoes the name as typed, not the stored player name.
                    psender.sendMessage(args[0]  + "'s playtime is " + ChatColor.GREEN + TimeConverter.secondsToTime(p.getStatistic(Statistic.PLAY_ONE_MINUTE)/20));
                } else {
                    psender.sendMessage(ChatColor.RED + "That player has never played before!");
                }
            } else {
                Player p = Bukkit.getPlayerExact(args[0]);
                psender.sendMessage(args[0]  + "'s playtime is " + ChatColor.GREEN + TimeConverter.secondsToTime(p.getStatistic(Statistic.PLAY_ONE_MINUTE)/20));
            }
        }

        return true;
    }
}
