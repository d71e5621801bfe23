/*
 * Makes a player who dies carrying TNT explode, with power scaled by the TNT they held. On each
 * death, onPlayerDeath checks permission, a random chance and the handOnly setting, then counts
 * inventory TNT and strips it via removeTNT before capping the size and exploding at the death
 * location, all driven by plugin config values.
 */
package info.daltaren.plugins.deathtnt;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class DeathTNT extends JavaPlugin implements Listener {
    ArrayList<String> items = new ArrayList<String>();
    Random r = new Random();

    public DeathTNT() {
    }

    public void onDisable() {
    }

    public void onEnable() {
        this.getServer().getPluginManager().registerEvents(this, this);
        saveDefaultConfig();
    }

    /**
     * Removes TNT from the death drops
     *
     * @param input The death drops from the PlayerDeathEvent.getDrops()
     */
    public void removeDrops(List<ItemStack> input) {
        for (int i = 0; i < input.size(); i++) {
            if (input.get(i) != null) {
                if (input.get(i).getType() == Material.TNT) {
                    // Nulling the slot instead of removing it keeps indices stable while the loop
                    // walks the list.
                    input.set(i, null);
                }
            }
        }
    }

    /**
     * Removes TNT from the player's inventory and the death drops from the PlayerDeathEvent,
     * if removeOnDeath is enabled in the config
     *
     * @param event The PlayerDeathEvent
     */
    public void removeTNT(PlayerDeathEvent event) {
        if (getConfig().getBoolean("removeOnDeath")) {
            // Clears the inventory and the drop list separately, so TNT neither stays behind nor
            // falls to the ground.
            event.getEntity().getInventory().remove(Material.TNT);
            removeDrops(event.getDrops());
        }
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        if (!event.getEntity().hasPermission("deathtnt.explode")) {
            return;
        }
        if (event.getEntityType() != EntityType.PLAYER) {
            return;
        }
        // Explode only with a "chance" percent probability
        if (this.r.nextInt(100) > getConfig().getInt("chance") - 1) {
            return;
        }
        int itemCount = 0;
            // With handOnly on and no TNT in hand, itemCount stays 0 and no explosion follows.
            if ((getConfig().getBoolean("handOnly") && event.getEntity().getItemInHand().getType() == Material.TNT) || !getConfig().getBoolean("handOnly")) {
                for (ItemStack s : event.getEntity().getInventory().getContents()) {
                    if (s != null) {
                        if (s.getType() == Material.TNT)
                            itemCount += s.getAmount();
                    }
                }
                // Runs after counting, since removal first would leave nothing to count.
                removeTNT(event);
            }
        // For example, 5 TNT with multiplier 0.5 gives 2.5, before capping at maxExplosionSize.
        float size = itemCount * (float) getConfig().getDouble("multiplier");
        if (size > (float)getConfig().getDouble("maxExplosionSize")) {
            size = (float)getConfig().getDouble("maxExplosionSize");
        }
        if (size > 0)
            event.getEntity().getWorld().createExplosion(event.getEntity().getLocation(), size);
    }
}
