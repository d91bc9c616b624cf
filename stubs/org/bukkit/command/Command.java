// Stand-in of the Bukkit API (1.7.10) for builds here; not in the jar.
package org.bukkit.command;

public abstract class Command {
}
