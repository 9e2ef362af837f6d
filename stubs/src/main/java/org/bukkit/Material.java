// Stand-in for the game server's API (not the real one): only what the plug-in calls.
package org.bukkit;

/** Every material here is an item; those made with true can also be placed as blocks. */
public enum Material {
    OAK_SIGN(true), RED_CONCRETE(true), WOODEN_PICKAXE, END_CRYSTAL, NAME_TAG, BARRIER(true), CLOCK, BONE,
    RED_BED(true), WHEAT(true), TROPICAL_FISH, DROPPER(true), BARREL(true), CHEST(true), EMERALD, DIAMOND_SWORD,
    FERMENTED_SPIDER_EYE, SHIELD, ZOMBIE_HEAD(true), PLAYER_HEAD(true), SKELETON_SKULL(true), RABBIT_FOOT,
    COMPASS, POTION, FEATHER, WATER_BUCKET, OAK_BOAT, ELYTRA;

    private final boolean block;

    Material() {
        this(false);
    }

    Material(boolean block) {
        this.block = block;
    }

    public boolean isBlock() {
        return block;
    }

    public boolean isItem() {
        return true;
    }
}
