/*
 * Drives the clearstats and clearallstats commands through console lines, on a fresh server for
 * each test, and checks both the reply shown to the sender and the statistics left behind. Online
 * targets are checked through their in-memory statistics of each kind. Offline targets are checked
 * through the length of their stats file. Refusals are checked by their messages and by a
 * statistic that stays set.
 */
package net.mitazo.playerstatistics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class ClearStatsCommandTest extends ServerTest {

    @Test
    void clearsAnOnlinePlayersStatisticsOfEveryKind() {
        // Steve sends the commands and Alex is the target, given a JUMP value to clear.
        run("join Steve", "join Alex", "stat Alex JUMP 5");
        Player alex = player("Alex");
        // One block, one item and one entity statistic, so the reset must reach each typed kind as
        // well as the untyped JUMP.
        alex.setStatistic(Statistic.MINE_BLOCK, Material.CHEST, 3);
        alex.setStatistic(Statistic.USE_ITEM, Material.CLOCK, 4);
        alex.setStatistic(Statistic.KILL_ENTITY, EntityType.ZOMBIE, 2);
        assertEquals(List.of(ChatColor.GREEN + "Alex's stats have been reset!"), shown("Steve", "Steve /clearstats Alex"));
        assertEquals(0, alex.getStatistic(Statistic.JUMP));
        assertEquals(0, alex.getStatistic(Statistic.MINE_BLOCK, Material.CHEST));
        assertEquals(0, alex.getStatistic(Statistic.USE_ITEM, Material.CLOCK));
        assertEquals(0, alex.getStatistic(Statistic.KILL_ENTITY, EntityType.ZOMBIE));
    }

    @Test
    void emptiesAnOfflinePlayersStatsFile() {
        // Quitting writes Alex's in-memory statistics to his stats file, so the file is not empty
        // before the command runs.
        run("join Steve", "join Alex", "stat Alex JUMP 5", "quit Alex");
        File file = new File(folder, "world/stats/" + player("Alex").getUniqueId() + ".json");
        assertNotEquals(0, file.length());
        assertEquals(List.of(ChatColor.GREEN + "Alex's stats have been reset!"), shown("Steve", "Steve /clearstats Alex"));
        // File.length gives 0 for an empty file and also for a missing one, so this passes whether
        // the file was emptied or deleted.
        assertEquals(0, file.length());
    }

    @Test
    void refusesWithoutANameForUnknownNamesAndOutsideTheOverworld() {
        run("join Steve", "join Alex", "stat Alex JUMP 5");
        assertEquals(List.of(ChatColor.RED + "Provide a username to clear statistics for."), shown("Steve", "Steve /clearstats"));
        assertEquals(List.of(ChatColor.RED + "That player has never played before!"), shown("Steve", "Steve /clearstats Nobody"));
        // Here only the sender, Steve, is moved out of the overworld; Alex stays where he was.
        run("world Steve nether");
        assertEquals(List.of(ChatColor.RED + "For now, you need to head to the overworld to reset statistics (this requirement will be removed in future)"),
                shown("Steve", "Steve /clearstats Alex"));
        // None of the three refused commands cleared Alex's JUMP.
        assertEquals(5, player("Alex").getStatistic(Statistic.JUMP));
    }

    @Test
    void clearAllResetsEveryoneWhoJoinedSinceEnabling() {
        // Steve, Alex and Bob have all joined and Bob has quit, so the total of 3 in the reply
        // counts the offline player too.
        run("join Steve", "join Alex", "stat Alex PLAY_ONE_MINUTE 72000", "join Bob", "stat Bob JUMP 3", "quit Bob");
        assertEquals(List.of(ChatColor.GREEN + "All players' (total 3) stats have been reset!"), shown("Steve", "Steve /clearallstats"));
        assertEquals(0, player("Alex").getStatistic(Statistic.PLAY_ONE_MINUTE));
        // Bob is offline, so this reads his stats file, where an empty or missing file gives 0.
        assertEquals(0, player("Bob").getStatistic(Statistic.JUMP));
    }
}
