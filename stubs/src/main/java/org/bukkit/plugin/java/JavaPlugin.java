// Stand-in for Bukkit's plugin base.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private final Map<String, Command> commands = new HashMap<>();
	private File file;
	private FileConfiguration config;

	public static class FileConfiguration {
		private Map<String, Object> values, defaults;
		private boolean copyDefaults;

		public FileConfiguration options() {
			return this;
		}

		public void copyDefaults(boolean copyDefaults) {
			this.copyDefaults = copyDefaults;
		}

		public String getString(String path) {
			return (String) values.getOrDefault(path, defaults.get(path));
		}
	}

	public void init(File dataFolder, Set<String> names) {
		file = new File(dataFolder, "config.yml");
		names.forEach(name -> commands.put(name, new Command(name)));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public void saveDefaultConfig() {
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void saveConfig() {
		Map<String, Object> all = new LinkedHashMap<>(getConfig().copyDefaults ? config.defaults : config.values);
		all.putAll(config.values);
		try (Writer out = new FileWriter(file)) {
			new Yaml().dump(all, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void reloadConfig() {
		config = new FileConfiguration();
		// Bukkit's reloadConfig tolerates a missing config.yml, giving an empty config backed by
		// defaults; here it throws UncheckedIOException.
		try (InputStream in = new FileInputStream(file); InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
			config.values = new Yaml().load(in);
			config.defaults = new Yaml().load(defaults);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
