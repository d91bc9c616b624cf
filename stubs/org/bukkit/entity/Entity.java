// Stand-in of the Bukkit API (1.7.10) for builds here; not in the jar.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public interface Entity {
    Location getLocation();

    UUID getUniqueId();
}
