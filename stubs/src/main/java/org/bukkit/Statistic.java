// Stand-in for the game server's API (not the real one): only what the plug-in calls.
package org.bukkit;

public enum Statistic {
    LEAVE_GAME, PLAY_ONE_MINUTE, TIME_SINCE_DEATH, TIME_SINCE_REST, ANIMALS_BRED, FISH_CAUGHT, DROP_COUNT,
    OPEN_BARREL, CHEST_OPENED, TRADED_WITH_VILLAGER, DAMAGE_DEALT, DAMAGE_TAKEN, DAMAGE_BLOCKED_BY_SHIELD,
    MOB_KILLS, PLAYER_KILLS, DEATHS, JUMP, WALK_ONE_CM, WALK_ON_WATER_ONE_CM, WALK_UNDER_WATER_ONE_CM,
    SPRINT_ONE_CM, CROUCH_ONE_CM, FALL_ONE_CM, SWIM_ONE_CM, BOAT_ONE_CM, AVIATE_ONE_CM,
    MINE_BLOCK(Type.BLOCK), USE_ITEM(Type.ITEM), CRAFT_ITEM(Type.ITEM), BREAK_ITEM(Type.ITEM),
    DROP(Type.ITEM), PICKUP(Type.ITEM), KILL_ENTITY(Type.ENTITY), ENTITY_KILLED_BY(Type.ENTITY);

    /** What a statistic is counted per: nothing, a block, an item or an entity type. */
    public enum Type { UNTYPED, BLOCK, ITEM, ENTITY }

    private final Type type;

    Statistic() {
        this(Type.UNTYPED);
    }

    Statistic(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
