// Stand-in for the game server's API (not the real one): only what the plug-in calls.
package org.bukkit;

import java.io.File;

public class World {
    public enum Environment { NORMAL, NETHER, THE_END }

    private final String name;
    private final Environment environment;
    private final File folder;

    public World(String name, Environment environment, File folder) {
        this.name = name;
        this.environment = environment;
        this.folder = folder;
        folder.mkdirs();
    }

    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public File getWorldFolder() {
        return folder;
    }
}
