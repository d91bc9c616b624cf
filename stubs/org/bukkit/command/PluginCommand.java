// Stand-in of the Bukkit API (1.7.10) for builds here; not in the jar.
package org.bukkit.command;

public final class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor; when it returns false, the sender gets the usage from plugin.yml, if one is set. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        // No permission or enabled check first, unlike Bukkit's PluginCommand.
        boolean done = executor.onCommand(sender, this, label, args);
        if (!done && usage != null) {
            sender.sendMessage(usage.replace("<command>", label));
        }
        return done;
    }
}
