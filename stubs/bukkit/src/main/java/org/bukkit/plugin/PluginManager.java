// Stand-in for the Bukkit API (see README).
package org.bukkit.plugin;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final PrintStream out;
    private final List<Object[]> handlers = new ArrayList<Object[]>();

    public PluginManager(PrintStream out) {
        this.out = out;
    }

    /**
     * Ignores the plugin argument, priority and ignoreCancelled, and finds only public methods;
     * Bukkit also registers non-public handlers and calls them in priority order.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
                handlers.add(new Object[] {listener, method});
            }
        }
    }

    /** Calls every handler whose one parameter takes the event; a handler's exception is printed. */
    public void callEvent(Object event) {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                method.invoke(handler[0], event);
            } catch (InvocationTargetException e) {
                e.getCause().printStackTrace(out);
            } catch (IllegalAccessException e) {
                e.printStackTrace(out);
            }
        }
    }
}
