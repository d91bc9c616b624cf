// Stand-in of the Bukkit API (1.7.10) for builds here; not in the jar.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.projectiles.ProjectileSource;

public interface Player extends Entity, CommandSender, ProjectileSource {
}
