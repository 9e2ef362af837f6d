// Stand-in for the game server's API (not the real one): only what the plug-in calls.
package org.bukkit;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import org.bukkit.entity.Player;

/**
 * A player known by name. While online their statistics are held in memory; quitting writes them
 * to &lt;world folder&gt;/stats/&lt;uuid&gt;.json, which is read when they are offline or join again. An
 * empty or missing file reads as zeros.
 */
public class OfflinePlayer {
    private static final Type STATS = new TypeToken<Map<String, Integer>>() {}.getType();

    private final String name;
    private final UUID uniqueId;
    private boolean online;
    private long firstPlayed;
    private long lastPlayed;
    protected Map<String, Integer> stats = new HashMap<>();

    public OfflinePlayer(String name) {
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public boolean hasPlayedBefore() {
        return firstPlayed != 0;
    }

    public boolean isOnline() {
        return online;
    }

    public Player getPlayer() {
        return online ? (Player) this : null;
    }

    public long getFirstPlayed() {
        return firstPlayed;
    }

    public long getLastPlayed() {
        return lastPlayed;
    }

    public int getStatistic(Statistic statistic) {
        return (online ? stats : readStats()).getOrDefault(statistic.name(), 0);
    }

    public void join() {
        if (firstPlayed == 0) {
            firstPlayed = System.currentTimeMillis();
        }
        stats = readStats();
        online = true;
    }

    public void quit() throws IOException {
        online = false;
        lastPlayed = System.currentTimeMillis();
        statsFile().getParentFile().mkdirs();
        try (Writer writer = new FileWriter(statsFile(), StandardCharsets.UTF_8)) {
            new Gson().toJson(stats, writer);
        }
    }

    private Map<String, Integer> readStats() {
        try (Reader reader = new FileReader(statsFile(), StandardCharsets.UTF_8)) {
            Map<String, Integer> read = new Gson().fromJson(reader, STATS);
            return read == null ? new HashMap<>() : read;
        } catch (IOException e) {
            return new HashMap<>();
        }
    }

    private File statsFile() {
        return new File(Bukkit.getServer().getWorld("world").getWorldFolder(), "stats/" + uniqueId + ".json");
    }
}
