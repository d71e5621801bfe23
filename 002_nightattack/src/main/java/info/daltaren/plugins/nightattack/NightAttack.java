/*
 * Plugin entry point that reads config.yml into mostly static fields, works out which worlds it
 * manages, loads the messages, and schedules PVPUtil.checkPVP on the server thread every 20 ticks.
 * The static fields and helpers (p, m, day, dayConfig, pvpStateString, timeStateString) let other
 * classes reach this state without holding the instance. switchPVP flips a world's PVP flag, then
 * notifies each player in it with a message and a sound and sets the world's difficulty. The
 * string helpers depend on m, so they work only after onEnable has run.
 */
package info.daltaren.plugins.nightattack;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class NightAttack extends JavaPlugin implements Listener
{
	public static Sound soundOn;
	public static Sound soundOff;
	public static Difficulty hardDif;
	public static Difficulty easyDif;
	public static boolean playSound;
	public static boolean changeDif;
	public static boolean sendMsg;
	public boolean allWorlds;
	public static boolean sendJoin;
	public static boolean nightPVP;
	public static boolean startSoundPlay;
	public static boolean endSoundPlay;
	public boolean blacklist;
	public static boolean changeWorldSend;
	public boolean changePVP;
	public List<World> worldList;
	public static boolean restrict, restrictDay, restrictBlocks, restrictFire, restrictLava;
	public static List<Integer> restrictList;
	public void onDisable()
	{
		
	}

	public static List<World> worldsToUse = new ArrayList<World>();
	static Messages m;
	static NightAttack p;
	public void onEnable()
	{
		// Set first so that anything started below can already reach the instance through the
		// static field.
		p = this;
		getServer().getPluginManager().registerEvents(new EventListen(), this);
		getCommand("pvpstatus").setExecutor(new CommandListen());
		getCommand("pvpswitch").setExecutor(new CommandListen());
		// Writes the bundled config.yml only if none exists, so setConfigs always has keys to
		// read.
		saveDefaultConfig();
		setConfigs();
		m = new Messages(this, "messages");
		
		getLogger().info("Starting time monitor.");
		// Both delays are in ticks; at 20 ticks per second the first check comes one second after
		// enabling.
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() 
		{
		    public void run() 
		    {
		    	PVPUtil.checkPVP(); //every second
		    }
		}, 20L, 20L);
	   //INITIAL DELAY    -    REPEAT DELAY
	}
	
	public static String pvpStateString(World world)
	{
		if (world.getPVP()) return m.get("pvpEnabled");
		return m.get("pvpDisabled");
	}
	
	public static String timeStateString(World world)
	{
		if (day(world)) return m.get("day");
		return m.get("night");
	}
	
	private void setConfigs()
	{
		nightPVP = getConfig().getBoolean("pvp.enableAtNight");
		// valueOf throws if the configured name is not an enum constant; trimming and upper-casing
		// let " easy " map to EASY.
		soundOn = Sound.valueOf(getConfig().getString("sound.startSound").trim().toUpperCase());
		soundOff = Sound.valueOf(getConfig().getString("sound.endSound").trim().toUpperCase());
		hardDif = Difficulty.valueOf(getConfig().getString("difficulty.pvpDifficulty").trim().toUpperCase());
		easyDif = Difficulty.valueOf(getConfig().getString("difficulty.normalDifficulty").trim().toUpperCase());
		playSound = getConfig().getBoolean("sound.playSound");
		changeDif = getConfig().getBoolean("difficulty.changeDifficulty");
		sendMsg = getConfig().getBoolean("messages.sendPVPChangeMessages");
		allWorlds = getConfig().getBoolean("worlds.allWorlds");
		sendJoin = getConfig().getBoolean("messages.sendJoinMessages");
		startSoundPlay = getConfig().getBoolean("sound.startPlaySound");
		endSoundPlay = getConfig().getBoolean("sound.endPlaySound");
		blacklist = getConfig().getBoolean("worlds.blacklist");
		changeWorldSend = getConfig().getBoolean("messages.sendChangeWorldMessages");
		// Names of worlds not loaded at this moment are dropped, so they are never managed until
		// the next enable.
		worldList = stringsToWorlds((List<String>)getConfig().getList("worlds.worldList"));
		// Must come after allWorlds, blacklist and worldList are set, because getWorlds reads all
		// three.
		worldsToUse = getWorlds();
		restrict = getConfig().getBoolean("restrictions.restrict");
		restrictDay = getConfig().getBoolean("restrictions.restrictDay");
		restrictBlocks = getConfig().getBoolean("restrictions.restrictBlocks");
		restrictList = (List<Integer>)getConfig().getList("restrictions.blockList");
		restrictFire = getConfig().getBoolean("restrictions.restrictFire");
		restrictLava = getConfig().getBoolean("restrictions.restrictLava");
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event)
	{
		if (event.getPlayer().hasPermission("nightattack.join"))
		{
			if (sendJoin && worldsToUse.contains(event.getPlayer().getWorld()))
			{
				event.getPlayer().sendMessage(m.get("join", event.getPlayer().getWorld()));
			}
		}
	}
	@EventHandler
	public void onPlayerChangedWorld(PlayerChangedWorldEvent event)
	{
		if (event.getPlayer().hasPermission("nightattack.change"))
		{
			if (changeWorldSend && worldsToUse.contains(event.getPlayer().getWorld()))
			{
				event.getPlayer().sendMessage(m.get("changeWorld", event.getPlayer().getWorld()));
			}
		}
	}
	/**
	 * Three modes: allWorlds returns the server's list; blacklist returns a copy of every loaded
	 * world minus worldList, e.g. world, nether and end with worldList [nether] gives world and
	 * end; otherwise worldList itself acts as the whitelist.
	 */
	public List<World> getWorlds()
	{
		Server server = getServer();
		List<World> worlds = new ArrayList<World>();
		if (allWorlds)
		{
			worlds = server.getWorlds();
		}
		else
		{
			if(blacklist)
			{
				worlds = new ArrayList<World>(server.getWorlds());
				worlds.removeAll(worldList);
				return worlds;
			}
			worlds = worldList;
		}
		return worlds;
	}
	public List<World> stringsToWorlds(List<String> stringWorlds)
	{
		List<World> worlds = new ArrayList<World>();
		Server server = getServer();
		for (String worldName: stringWorlds)
		{
			// getWorld returns null for a name that is not loaded, and such names are skipped.
			if (server.getWorld(worldName) != null)
			{
				worlds.add(server.getWorld(worldName));
			}
		}
		return worlds;
	}
	@SuppressWarnings("deprecation")
	public void switchPVP(boolean pvp, World world) //time for pvp or not?
	{
		// Messages, sounds and the difficulty change happen only on an actual change of the
		// world's PVP flag.
		if (world.getPVP() != pvp) 
		{
			world.setPVP(pvp); //if pvp is already set the correct setting, it won't try to change it.
			{
				for(Player player: world.getPlayers()) //notify everyone in the world
				{
					sendSwitchMessage(pvp, player);
					playPVPSound(pvp, player);
				}
			}
			switchDifficulty(pvp, world); //change the difficulty.
		}
	}
	
	public void logPVPSwitch(boolean state, World world)
	{
		if(state)
		{
			getLogger().info("Detected day/night switch, turning PVP on in world: "+ world.getName() +".");
		}
		else
		{
			getLogger().info("Detected day/night switch, turning PVP off in world: "+ world.getName() +".");
		}
	}
	
	public void playPVPSound(boolean state, Player player)
	{
		// Both the global switch and the player's permission are needed; the start and end sounds
		// each have their own switch, played at volume 10 and pitch 1.
		if (playSound&&player.hasPermission("nightattack.sound"))
		{
			if (state)
			{
				if (startSoundPlay) player.playSound(player.getLocation(), soundOn, 10, 1);
			}
			else
			{
				if (endSoundPlay) player.playSound(player.getLocation(), soundOff, 10, 1);
			}
		}
	}
	
	public void switchDifficulty(boolean state, World world)
	{
		// With changeDif off the world's difficulty is left as it is.
		if (changeDif)
		{
			if (state)
			{
				world.setDifficulty(hardDif);
			}
			else
			{
				world.setDifficulty(easyDif);
			}
			
		}
	}
	
	public void sendSwitchMessage(boolean state, Player player)
	{
		if (sendMsg&&player.hasPermission("nightattack.msg"))
		{
			if (state)
			{
				player.sendMessage(m.get("pvpStart", player.getWorld()));
			}
			else
			{
				player.sendMessage(m.get("pvpEnd", player.getWorld()));
			}
		}
	}
	
	/**
	 * With nightPVP on this equals day(world); otherwise it is inverted, e.g. time 13000 with
	 * nightPVP off returns true.
	 */
	public static boolean dayConfig(World world)
	{
		if (nightPVP) return day(world);
		return !day(world);
	}
	public static boolean day(World world)
	{
		// Time of day is in ticks from 0 to 23999; the night window is inclusive, so 12299 counts
		// as day, 12300 as night and 23851 as day again.
		long time = world.getTime();
		if ((time >= 12300) && (time <= 23850))
		{
			return false;
		}
		return true;
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (cmd.getName().equalsIgnoreCase("pvpstatus"))
		{
			if(!(sender instanceof Player))
			{
				sender.sendMessage("This command is currently only available to players");
			}
			else
			{
				if (sender.hasPermission("nightattack.status"))
				{
					// Players in unmanaged worlds get the worldDisabled text instead of the
					// status.
					if (worldsToUse.contains(((Player)sender).getWorld()))
					{
						sender.sendMessage(m.get("status", ((Player)sender).getWorld()));
					}
					else
					{
						sender.sendMessage(m.get("worldDisabled", ((Player)sender).getWorld()));
					}
				} 
			}
			
			return true;
		}
		if (cmd.getName().equalsIgnoreCase("pvpswitch"))
		{
			if (!(sender instanceof Player))
			{
				sender.sendMessage("This command is currently only available to players");
			}
			else if (sender.hasPermission("nightattack.switch"))
			{
				sender.sendMessage(m.get("switch", ((Player)sender).getWorld()));
				// Only the in-memory flag flips; it is not written to config, so the next enable
				// restores the configured value. The message is sent first, so its placeholders
				// show the state before the toggle.
				nightPVP = !nightPVP;
			}
			
			return true;
		}
		// Returning false for any other command name makes Bukkit show that command's usage.
		return false; 
	}
	
}
