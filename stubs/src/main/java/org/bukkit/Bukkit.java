// Stand-in for the Bukkit server; see README.
package org.bukkit;

import java.io.File;
import java.net.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_8_R3.entity.*;
import org.bukkit.entity.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	private static final Map<String, Player> players = new HashMap<>();
	private static final CommandSender console = message -> System.out.println("[console] " + message);

	/**
	 * Real Bukkit.getServer returns the one running Server; this stub builds a new Bukkit each
	 * call, though all share the static console and player map.
	 */
	public static Bukkit getServer() {
		return new Bukkit();
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public static Player getPlayer(String name) {
		return players.get(name);
	}

	public static void main(String[] args) throws Exception {
		for (int i = 1; i < args.length; i++) {
			Player player = new CraftPlayer(args[i]);
			players.put(player.getName(), player);
		}
		File folder = new File(args[0]);
		URLClassLoader loader = new URLClassLoader(new URL[] {folder.listFiles((dir, name) -> name.endsWith(".jar"))[0].toURI().toURL()});
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.init(new File(folder, (String) description.get("name")), ((Map<String, ?>) description.get("commands")).keySet());
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().trim().split(" +");
			CommandSender sender = words[0].equals("console") ? console : players.get(words[0]);
			plugin.getCommand(words[1]).execute(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
		}
		plugin.onDisable();
	}
}
