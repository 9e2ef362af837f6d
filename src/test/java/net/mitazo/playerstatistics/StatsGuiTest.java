/*
 * Checks the window that the stats command opens: its size, its title and its item lore for an
 * online and an offline target, what operators see in addition, and how clicks in it are handled.
 * The lore helper reads the first lore line of a slot in Steve's current window. The shown helper
 * captures every line printed to Steve, including the window and click lines that the player stub
 * prints.
 */
package net.mitazo.playerstatistics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class StatsGuiTest extends ServerTest {

    private String lore(int slot) {
        return player("Steve").getOpenInventory().getItem(slot).getItemMeta().getLore().get(0);
    }

    @Test
    void windowShowsTheTargetsStatisticsOnce() {
        run("join Steve", "join Alex", "ping Alex 42", "stat Alex PLAY_ONE_MINUTE 72000", "stat Alex DAMAGE_DEALT 250",
                "stat Alex WALK_ONE_CM 100000", "stat Alex WALK_ON_WATER_ONE_CM 50000",
                "stat Alex WALK_UNDER_WATER_ONE_CM 50000", "stat Alex SPRINT_ONE_CM 50000");
        // Counting the lines that start with "opens window" checks that one command opens the
        // window exactly once.
        List<String> shown = shown("Steve", "Steve /stats Alex");
        assertEquals(1, shown.stream().filter(line -> line.startsWith("opens window")).count());
        Inventory window = player("Steve").getOpenInventory();
        assertEquals(54, window.getSize());
        assertEquals("Alex's Statistics", window.getTitle());
        assertEquals(ChatColor.WHITE + "0d 1h 0m 0s", lore(6));
        // DAMAGE_DEALT 250 shows as 12.5 hearts, that is 250 / 20.
        assertEquals(ChatColor.WHITE + "12.5 hearts", lore(24));
        // The four walking statistics sum to 100000 + 3 × 50000 = 250000 cm, shown as 2.5 km, so
        // the sprint and water distances are counted too.
        assertEquals(ChatColor.WHITE + "2.5 km", lore(48));
        assertEquals(ChatColor.WHITE + "42 ms", lore(4));
        // Slot 0 stays empty for a non-operator; once Steve is an operator it holds an OAK_SIGN.
        assertNull(window.getItem(0));

        // Alex quits and Steve becomes an operator before the window is reopened, so the second
        // window shows both the offline lore and the sign reserved for operators.
        run("quit Alex", "op Steve", "Steve /stats Alex");
        // The offline text comes after the white colour code that starts each lore line, hence the
        // two codes.
        assertEquals(ChatColor.WHITE + "" + ChatColor.RED + "Player is offline", lore(4));
        // After the quit, playtime is read from Alex's stats file and matches the value he had
        // while online.
        assertEquals(ChatColor.WHITE + "0d 1h 0m 0s", lore(6));
        assertEquals(Material.OAK_SIGN, player("Steve").getOpenInventory().getItem(0).getType());

        assertEquals(List.of(ChatColor.RED + "That player has never played before!"), shown("Steve", "Steve /stats Nobody"));
    }

    @Test
    void clicksAreCancelledAndOnlyOperatorsGetLinks() {
        run("join Steve", "Steve /stats");
        // A non-operator's click on slot 0 is only cancelled and sends no message.
        assertEquals(List.of("click on slot 0 cancelled"), shown("Steve", "click Steve 0 RIGHT"));
        run("op Steve", "Steve /stats");
        // Right and left clicks on slot 0 send different link messages as components, which the
        // stub prints with the click value in brackets.
        assertEquals(List.of(ChatColor.YELLOW + "§l§nClick here to go to the Spigot page! (https://plugins.example/resources/playerstatsviewer/)",
                "click on slot 0 cancelled"), shown("Steve", "click Steve 0 RIGHT"));
        assertEquals(List.of(ChatColor.YELLOW + "§l§nClick here to go to the support Discord server! (https://chat.example/invite/support)",
                "click on slot 0 cancelled"), shown("Steve", "click Steve 0 LEFT"));
        assertEquals(List.of("Coming soon!", "click on slot 18 cancelled"), shown("Steve", "click Steve 18 LEFT"));
        // After Alex opens a window of his own, Steve's click on slot 20 gives only the cancel
        // line and no message.
        run("join Alex", "Alex /stats");
        assertEquals(List.of("click on slot 20 cancelled"), shown("Steve", "click Steve 20 LEFT"));

        // A plain 27-slot chest is not handled as the stats window, so its clicks stay
        // uncancelled.
        player("Steve").openInventory(Bukkit.createInventory(null, 27, "Chest"));
        assertEquals(List.of("click on slot 18 not cancelled"), shown("Steve", "click Steve 18 LEFT"));
    }
}
