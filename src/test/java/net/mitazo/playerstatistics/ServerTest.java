package net.mitazo.playerstatistics;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in on the stand-in server, loaded from plugin.yml, and feeds it console lines. */
abstract class ServerTest {
    @TempDir
    File folder;
    Server server;

    @BeforeEach
    void start() throws ReflectiveOperationException {
        server = new Server(folder);
        server.enable();
    }

    @AfterEach
    void stop() {
        server.disable();
    }

    void run(String... lines) {
        for (String line : lines) {
            server.line(line);
        }
    }

    Player player(String name) {
        return (Player) Bukkit.getOfflinePlayer(name);
    }

    /** What the one line showed the player. */
    List<String> shown(String name, String line) {
        List<String> output = player(name).getOutput();
        int before = output.size();
        server.line(line);
        return List.copyOf(output.subList(before, output.size()));
    }
}
