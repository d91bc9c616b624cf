/*
 * Implements the display interface with empty methods, so action bars and titles sent through this
 * handler show nothing.
 */
package io.github.RentaVel.RRanks.nms.handlers;

import io.github.RentaVel.RRanks.nms.NMS;

import org.bukkit.entity.Player;

public class V1_7_R4 implements NMS {

    @Override
    public void sendActionBar(Player player, String s) {

    }

    @Override
    public void sendTitle(Player player, int fadein, int stay, int fadeout, String title, String subtitle) {

    }
}
