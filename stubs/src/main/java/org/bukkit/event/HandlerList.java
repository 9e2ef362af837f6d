// Stand-in for the game server's API (not the real one): only what the plug-in calls.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** The handlers of one event class. */
public class HandlerList {
    private static final List<HandlerList> ALL = new ArrayList<>();
    private final List<Consumer<Event>> handlers = new ArrayList<>();

    public HandlerList() {
        ALL.add(this);
    }

    public void register(Consumer<Event> handler) {
        handlers.add(handler);
    }

    public void call(Event event) {
        handlers.forEach(handler -> handler.accept(event));
    }

    /** Drops every handler of every event, as the server does when it stops. */
    public static void unregisterAll() {
        ALL.forEach(list -> list.handlers.clear());
    }
}
