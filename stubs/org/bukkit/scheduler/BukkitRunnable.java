// Stand-in for the Bukkit API's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	public long next, period;
	public boolean cancelled;

	public BukkitRunnable runTaskTimer(Plugin plugin, long delay, long period) {
		this.period = period;
		return runTaskLater(plugin, delay);
	}

	public BukkitRunnable runTaskLater(Plugin plugin, long delay) {
		next = Bukkit.getServer().currentTick + Math.max(delay, 1);
		Bukkit.getServer().tasks.add(this);
		return this;
	}

	/**
	 * Never throws here, unlike Bukkit, for a task not yet scheduled.
	 */
	public void cancel() {
		cancelled = true;
	}
}
