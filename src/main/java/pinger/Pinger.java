/*
 * A Bukkit plugin that answers the ping command with a player's current latency, taken from the
 * server's internal player handle and written into message templates from the plugin config.
 * onEnable registers this class as the command's executor and makes sure the config file exists.
 * onCommand then branches on sender type, argument count, permission and, for another player,
 * whether they are online. Each reply joins a prefix and a template, both with '&' colour codes
 * translated.
 */
package pinger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Pinger extends JavaPlugin {
	@Override
	public void onDisable() {
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.DARK_RED + "[Pinger] Is Now Disabled!");
	}
	
	@Override
	public void onEnable() {
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "[Pinger] Is Now Enabled!");
		// The command must be declared in plugin.yml, or getCommand returns null and enabling
		// fails here.
		getCommand("ping").setExecutor(this);
		// saveDefaultConfig writes the bundled config.yml only when none exists; copyDefaults plus
		// saveConfig then adds any keys missing from an existing file without overwriting values
		// already there.
		saveDefaultConfig();
		getConfig().options().copyDefaults(true);
		saveConfig();
		reloadConfig();
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args)	{
		
		if(cmd.getName().equalsIgnoreCase("ping")) {
			
			if(cs instanceof Player) {
				
				Player p = (Player) cs;
			
				// Two or more arguments match neither branch, so no message is sent.
				if(args.length == 0) {
					// Operators pass even without the permission node, unlike the proxy version of
					// this command.
					if(p.hasPermission("pinger.self") || p.isOp()) {
						// The cast to the version-specific CraftPlayer ties this line to that
						// server build; ping is the latency the server records for the connection.
						int ping = ((CraftPlayer) p).getHandle().ping;
						// replaceAll reads %ping% as a regex, which here matches literally; e.g.
						// PingSelf "&aPing: %ping%" with ping 42 becomes green "Ping: 42".
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("NormalPrefix")) +
								ChatColor.translateAlternateColorCodes('&', getConfig().getString("PingSelf")).replaceAll("%ping%", String.valueOf(ping)));
					} else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ErrorPrefix")) +
								ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPermissions")));
					}		
				} else if(args.length == 1) {
					if(p.hasPermission("pinger.other") || p.isOp()) {
						// Bukkit's name lookup can match a name prefix, so target.getName() below
						// shows the player's full name.
						Player target = Bukkit.getPlayer(args[0]);
						if(target != null) {
							int ping = ((CraftPlayer) target).getHandle().ping; 
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("NormalPrefix")) +
									ChatColor.translateAlternateColorCodes('&', getConfig().getString("PingOther")).replaceAll("%player%", target.getName()).replaceAll("%ping%", String.valueOf(ping)));
						} else {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ErrorPrefix")) +
									ChatColor.translateAlternateColorCodes('&', getConfig().getString("NotOnline")));
						} 
					} else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ErrorPrefix")) +
								ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPermissions")));
					}
				}
			} else {
				// Reached for the console or any other non-player sender.
				cs.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ErrorPrefix")) +
							ChatColor.translateAlternateColorCodes('&', getConfig().getString("OnlyForPlayers")));
			}
		}
			
		// Returning true stops Bukkit from printing the usage text from plugin.yml.
		return true;
	}
}
