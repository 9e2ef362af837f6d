/*
 * Checks what the playtime and checkping commands show Steve about himself, other online players,
 * offline players and unknown names.
 */
package net.mitazo.playerstatistics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

    @Test
    void playtimeOfSelfOthersOfflinePlayersAndUnknownNames() {
        // Each 20 of PLAY_ONE_MINUTE show as one second: 72000 gives 3600 s, "0d 1h 0m 0s";
        // 1801220 gives 90061 s, "1d 1h 1m 1s"; 144000 gives 7200 s, "0d 2h 0m 0s".
        run("join Steve", "join Alex", "join Bob", "stat Steve PLAY_ONE_MINUTE 72000",
                "stat Alex PLAY_ONE_MINUTE 1801220", "stat Bob PLAY_ONE_MINUTE 144000", "quit Bob");
        assertEquals(List.of("Your playtime is " + ChatColor.GREEN + "0d 1h 0m 0s"), shown("Steve", "Steve /playtime"));
        assertEquals(List.of("Alex's playtime is " + ChatColor.GREEN + "1d 1h 1m 1s"), shown("Steve", "Steve /playtime Alex"));
        // Bob has quit, so his playtime comes from his stats file.
        assertEquals(List.of("Bob's playtime is " + ChatColor.GREEN + "0d 2h 0m 0s"), shown("Steve", "Steve /playtime Bob"));
        assertEquals(List.of(ChatColor.RED + "That player has never played before!"), shown("Steve", "Steve /playtime Nobody"));
    }

    @Test
    void pingIsGreenUnder300AndRedFrom300() {
        // 299 and 300 sit on either side of the point where the colour changes.
        run("join Steve", "join Alex", "ping Steve 299", "ping Alex 300");
        assertEquals(List.of("Steve's ping is " + ChatColor.GREEN + "299 ms"), shown("Steve", "Steve /checkping"));
        assertEquals(List.of("Alex's ping is " + ChatColor.RED + "300 ms"), shown("Steve", "Steve /checkping Alex"));
        run("quit Alex");
        // checkping needs the target online, while playtime also answers for offline players.
        assertEquals(List.of(ChatColor.RED + "That player isn't online!"), shown("Steve", "Steve /checkping Alex"));
    }
}
