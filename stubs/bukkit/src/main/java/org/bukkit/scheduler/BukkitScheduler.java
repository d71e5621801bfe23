// Stand-in for the Bukkit API (see README).
package org.bukkit.scheduler;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<long[]> times = new ArrayList<long[]>();
    private final List<Runnable> tasks = new ArrayList<Runnable>();
    private long now;

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        times.add(new long[] {now + delay, period});
        tasks.add(task);
        return tasks.size();
    }

    /** One game tick: runs the tasks that are due; a task's exception is printed. */
    public void tick(PrintStream out) {
        now++;
        for (int i = 0; i < tasks.size(); i++) {
            long[] time = times.get(i);
            if (time[0] > now) continue;
            time[0] = now + Math.max(1, time[1]);
            try {
                tasks.get(i).run();
            } catch (RuntimeException e) {
                e.printStackTrace(out);
            }
        }
    }
}
