// Stand-in for the Bukkit API: a task the server's timer runs.
package org.bukkit.scheduler;

import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    /**
     * Unlike Bukkit, this stub returns no BukkitTask and does not throw when already scheduled.
     */
    public void runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
        Bukkit.getServer().timer.scheduleAtFixedRate(() -> {
            try {
                run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, delay * 50, period * 50, TimeUnit.MILLISECONDS);
    }
}
