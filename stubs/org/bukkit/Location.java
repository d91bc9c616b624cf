// Stand-in of the Bukkit API (1.7.10) for builds here; not in the jar.
package org.bukkit;

public class Location {
    private final World world;

    public Location(World world) {
        this.world = world;
    }

    public World getWorld() {
        return world;
    }
}
