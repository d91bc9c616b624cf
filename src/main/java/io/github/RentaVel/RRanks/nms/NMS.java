/*
 * Declares the two on-screen message calls that the version handlers implement.
 */
package io.github.RentaVel.RRanks.nms;

import org.bukkit.entity.Player;

public interface NMS {
    void sendActionBar(Player player, String msg);
    void sendTitle(Player player, int fadein, int stay, int fadeout, String title, String subtitle);
}
