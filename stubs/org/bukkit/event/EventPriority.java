// Stand-in of the Bukkit API (1.7.10) for builds here; not in the jar.
package org.bukkit.event;

/** Handlers are called in this order. */
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
