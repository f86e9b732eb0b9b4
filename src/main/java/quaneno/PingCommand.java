/*
 * A BungeeCord proxy command with the same replies as the Bukkit plugin. It checks only permission
 * nodes, with no operator shortcut. On every run it loads GlobalHub/config.yml, rejects non-player
 * senders, and then shows either the sender's own ping or that of a named player found anywhere on
 * the proxy. Messages are built from config templates with '&' codes translated and wrapped in a
 * TextComponent. Any failure, including a config that cannot be loaded, is rethrown unchecked.
 */
package quaneno;

import java.io.File;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class PingCommand extends Command {
	
	public PingCommand(String name) {
		// The name given is the label the proxy matches when a player types the command.
		super(name);
	}
	
	@Override
	public void execute(CommandSender cs, String[] args) {
		
		// The path is relative to the proxy's working directory, and the file is read again on
		// each call, so edits take effect without a restart.
		File file = new File("GlobalHub/", "config.yml");
		
		try {
			Configuration config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
			
			if(!(cs instanceof ProxiedPlayer)) {
				cs.sendMessage(new TextComponent(ChatColor.translateAlternateColorCodes('&', config.getString("ErrorPrefix")) + ChatColor.translateAlternateColorCodes('&', config.getString("OnlyForPlayers"))));
				return;
			}
			
			ProxiedPlayer player = (ProxiedPlayer) cs;
			
			// Read before the argument check but used only in the zero-argument branch.
			int Ping = player.getPing();
			
			// Any count above one falls through and sends nothing.
			if(args.length == 0) {
				if(cs.hasPermission("pinger.self")) {
					cs.sendMessage(new TextComponent(ChatColor.translateAlternateColorCodes('&', config.getString("NormalPrefix")) + ChatColor.translateAlternateColorCodes('&', config.getString("PingSelf")).replaceAll("%ping%", String.valueOf(Ping))));
				} else {
					cs.sendMessage(new TextComponent(ChatColor.translateAlternateColorCodes('&', config.getString("ErrorPrefix")) + ChatColor.translateAlternateColorCodes('&', config.getString("NoPermissions"))));
				}
			} else if(args.length == 1) {
				if(cs.hasPermission("pinger.other")) {
					// Searches players on every server behind the proxy, not only the sender's
					// server.
					ProxiedPlayer target = ProxyServer.getInstance().getPlayer(args[0]);
					if(target != null) {
						int PingTarget = target.getPing();
						cs.sendMessage(new TextComponent(ChatColor.translateAlternateColorCodes('&', config.getString("NormalPrefix")) + ChatColor.translateAlternateColorCodes('&', config.getString("PingOther")).replaceAll("%player%", target.getName()).replaceAll("%ping%", String.valueOf(PingTarget))));
					} else {
						cs.sendMessage(new TextComponent(ChatColor.translateAlternateColorCodes('&', config.getString("ErrorPrefix")) + ChatColor.translateAlternateColorCodes('&', config.getString("NotOnline"))));
					}
				} else {
					cs.sendMessage(new TextComponent(ChatColor.translateAlternateColorCodes('&', config.getString("ErrorPrefix")) + ChatColor.translateAlternateColorCodes('&', config.getString("NoPermissions"))));
				}
			}
		} catch(Exception e) {
			// load throws a checked IOException that execute cannot declare, so it is wrapped;
			// other runtime failures inside the block are wrapped in the same way.
			throw new RuntimeException(e);
		}
	}
}
