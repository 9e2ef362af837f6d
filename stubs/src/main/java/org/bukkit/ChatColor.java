// Stand-in for the game server's API (not the real one): only what the plug-in calls.
package org.bukkit;

public enum ChatColor {
    RED('c'), GREEN('a'), GOLD('6'), WHITE('f'), LIGHT_PURPLE('d'), YELLOW('e'), AQUA('b');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
