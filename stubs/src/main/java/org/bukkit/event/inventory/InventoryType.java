// Stand-in for the game server's API (not the real one): only what the plug-in calls.
package org.bukkit.event.inventory;

public enum InventoryType {
    HOPPER(5);

    private final int size;

    InventoryType(int size) {
        this.size = size;
    }

    public int getDefaultSize() {
        return size;
    }
}
