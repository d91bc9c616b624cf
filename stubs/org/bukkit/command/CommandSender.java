// Stand-in of the Bukkit API (1.7.10) for builds here; not in the jar.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);
}
