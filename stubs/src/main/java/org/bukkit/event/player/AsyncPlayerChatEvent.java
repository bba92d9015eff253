// Stand-in for the Bukkit API: a player's chat line.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent {

    private final Player player;
    private String format = "<%1$s> %2$s";

    public AsyncPlayerChatEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public String getFormat() {
        return format;
    }

    /**
     * No format check is made here, unlike Bukkit, which throws.
     */
    public void setFormat(String format) {
        this.format = format;
    }
}
