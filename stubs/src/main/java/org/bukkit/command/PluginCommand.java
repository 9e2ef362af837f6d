// Stand-in for the game server's API (not the real one): only what the plug-in calls.
package org.bukkit.command;

/** A command declared in plugin.yml; the server hands it the label as typed. */
public class PluginCommand extends Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }
}
