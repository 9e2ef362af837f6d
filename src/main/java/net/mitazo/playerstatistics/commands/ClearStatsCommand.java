/*
 * Resets player statistics in two ways. For an online player it sets every statistic to zero
 * through the Bukkit API, including each per-material and per-entity one. For an offline player it
 * empties that player's stats JSON file in the sender's current world folder. onCommand picks the
 * target from the command label and argument, and ClearAllStats applies the same online/offline
 * choice to every known player. The clearingAll flag stops per-player success messages so the bulk
 * run sends one summary, and only a player standing in an overworld-type world can run either
 * mode.
 */
package net.mitazo.playerstatistics.commands;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class ClearStatsCommand implements CommandExecutor {

    /**
     * Target of the latest single-player run; it is reassigned before each use, so it means
     * nothing between calls.
     */
    OfflinePlayer player;
    /**
     * Refilled each time /clearallstats runs, so players who joined since are included.
     */
    static ArrayList<OfflinePlayer> allPlayers = new ArrayList<OfflinePlayer>(Arrays.asList(Bukkit.getOfflinePlayers()));
    /**
     * Set from the command sender at the start of every call.
     */
    Player sender;

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] args) {
        // Console senders are refused because the offline path needs the sender's world to find
        // the stats folder.
        if (!(commandSender instanceof Player)) {
            Bukkit.getLogger().info("You can't use this from the console!");
            return true;
        }
        sender = (Player) commandSender;

        Bukkit.getLogger().info(sender.getWorld().getEnvironment() + "");
        // ClearStats takes its world folder from the sender's world, so only NORMAL environments
        // are accepted and the Nether and End are refused.
        if (sender.getWorld().getEnvironment() != World.Environment.NORMAL){
            sender.sendMessage(ChatColor.RED + "For now, you need to head to the overworld to reset statistics (this requirement will be removed in future)");
            return true;
        }

        // The typed label picks the mode: clearallstats takes no argument and clears everyone,
        // while any other label needs a username in args[0] and ignores any further arguments.
        if (Objects.equals(s, "clearallstats")){
            allPlayers = new ArrayList<OfflinePlayer>(Arrays.asList(Bukkit.getOfflinePlayers()));
            ClearAllStats(sender, allPlayers);
        } else {

            if(args.length == 0){
                sender.sendMessage(ChatColor.RED + "Provide a username to clear statistics for.");
                return true;
            }

            // Check if they've played before
            if (Bukkit.getOfflinePlayer(args[0]).hasPlayedBefore()) {
                // If they have grab their player
                player = Bukkit.getOfflinePlayer(args[0]);
                // An online player's live statistics are reset through the API; only an offline
                // player has the file emptied.
                if (player.isOnline()) {
                    ClearStatsOnline(sender, player.getPlayer(), false);
                } else {
                    ClearStats(sender, player, false);
                }
            } else {
                sender.sendMessage(ChatColor.RED + "That player has never played before!");
                return true;
            }
        }

        return true;
    }
    /**
     * Opening a PrintWriter on the file truncates it to zero length, creating it if absent, so
     * printing an empty string leaves an empty file at <world folder>/stats/<uuid>.json. Both
     * catch branches report and return, so the success message is only sent when the write went
     * through. Every path returns true.
     */
    public static boolean ClearStats(Player sender, OfflinePlayer player, boolean clearingAll){

        // Grab the world folder
        File worldFolder = Bukkit.getServer().getWorld(sender.getWorld().getName()).getWorldFolder();

        // Overwrite the player's statistics file with nothing
        try {
            File statsFile = new File(worldFolder.getAbsolutePath() +"/stats/" + player.getUniqueId() + ".json");
            PrintWriter writer = new PrintWriter(statsFile);
            writer.print("");
            writer.close();
        } catch (FileNotFoundException e) {
            sender.sendMessage(ChatColor.RED + "File not found for " + player.getName() + ". Statistics are probably already reset!");
            return true;
        } catch (Exception e) {
            sender.sendMessage(ChatColor.RED + "Clearing stats for " + player.getName() + "failed. Check console for more information. Please report this to the developer!");
            Bukkit.getLogger().severe("COULD NOT CLEAR STATS FOR " + player.getName() + ":");
            // Only the stack frames are logged, not the exception's message.
            Bukkit.getLogger().severe(Arrays.toString(e.getStackTrace()));
            return true;
        }
        if(!clearingAll){
            sender.sendMessage(ChatColor.GREEN + player.getName() + "'s stats have been reset!");
        }

        return true;

    }

    /**
     * Resets in three passes: the untyped statistics through the plain setStatistic(stat, 0), then
     * each material, then each entity type. The eight statistics removed below are taken out of
     * the first list because they need a material or entity argument, and the untyped overload
     * rejects them.
     */
    public static boolean ClearStatsOnline(Player sender, Player player, boolean clearingAll){

        // Get all statistics, minus the per-block/item and per-entity ones
        List<Statistic> statisticEnums = new ArrayList<Statistic>(Arrays.asList(Statistic.values()));
        statisticEnums.remove(Statistic.MINE_BLOCK);
        statisticEnums.remove(Statistic.KILL_ENTITY);
        statisticEnums.remove(Statistic.ENTITY_KILLED_BY);
        statisticEnums.remove(Statistic.USE_ITEM);
        statisticEnums.remove(Statistic.CRAFT_ITEM);
        statisticEnums.remove(Statistic.BREAK_ITEM);
        statisticEnums.remove(Statistic.DROP);
        statisticEnums.remove(Statistic.PICKUP);

        // Get all materials
        List<Material> materialEnums = Arrays.asList(Material.values());

        // Get all entity types and remove unknown from the list
        List<EntityType> entityEnums = new ArrayList<EntityType>(Arrays.asList(EntityType.values()));
        entityEnums.remove(EntityType.UNKNOWN);

        // Reset most statistics for player by iterating over the enum created earlier and setting all to 0
        for(int i = 0; i < statisticEnums.size(); i++){
            player.setStatistic(statisticEnums.get(i), 0);
        }

        // Reset the block specific stats for the player like MINE_BLOCK on a per block basis
        for(int i = 0; i < materialEnums.size(); i++){
            // MINE_BLOCK takes only blocks and the other five only items, so each is reset only for
            // the materials it counts.
            try {
                if (materialEnums.get(i).isBlock()) {
                    player.setStatistic(Statistic.MINE_BLOCK, materialEnums.get(i), 0);
                }
                if (materialEnums.get(i).isItem()) {
                    player.setStatistic(Statistic.USE_ITEM, materialEnums.get(i), 0);
                    player.setStatistic(Statistic.CRAFT_ITEM, materialEnums.get(i), 0);
                    player.setStatistic(Statistic.BREAK_ITEM, materialEnums.get(i), 0);
                    player.setStatistic(Statistic.PICKUP, materialEnums.get(i), 0);
                    player.setStatistic(Statistic.DROP, materialEnums.get(i), 0);
                }
            } catch (Exception e) {
                // The failure is reported and the loop moves on, so one failing material does not
                // stop the rest from being reset.
                sender.sendMessage("Failed " + ChatColor.RED + materialEnums.get(i) + ChatColor.WHITE +" report this to the developer!");
            }
        }

        // Reset the entity specific stats like KILL_ENTITY on a per entity basis
        for(int i = 0; i < entityEnums.size(); i++){
            // If KILL_ENTITY throws, ENTITY_KILLED_BY is not reset for that entity.
            try {
                player.setStatistic(Statistic.KILL_ENTITY, entityEnums.get(i), 0);
                player.setStatistic(Statistic.ENTITY_KILLED_BY, entityEnums.get(i), 0);
            } catch (Exception e) {
                sender.sendMessage("Failed" + entityEnums.get(i) + " report this to the developer!");
            }
        }

        // Skipped during ClearAllStats so that the sender gets one summary line instead of one
        // line per player.
        if(!clearingAll){
            sender.sendMessage(ChatColor.GREEN + player.getName() + "'s stats have been reset!");
        }


        return true;
    }

    /**
     * Each player is routed by isOnline, as in the single-player path, with clearingAll set to
     * true. ClearStats catches its own errors, so an offline player whose file is missing or fails
     * to clear does not stop the loop.
     */
    public static boolean ClearAllStats(Player sender, ArrayList<OfflinePlayer> allPlayers){
        for(int i = 0; i < allPlayers.size(); i++){
            if(allPlayers.get(i).isOnline()){
                ClearStatsOnline(sender, allPlayers.get(i).getPlayer(), true);
            } else {
                ClearStats(sender, allPlayers.get(i), true);
            }
        }

        // Reads the static list, which onCommand has just refilled and passed in, so the count
        // matches the loop's size. It counts every player in the list, including any whose clear
        // failed.
        sender.sendMessage(ChatColor.GREEN + "All players' (total " + ClearStatsCommand.allPlayers.size() + ") stats have been reset!");
        return true;
    }
}
