/*
 * Seeds the config from the jar's bundled config.yml only when no file exists, then registers
 * PingCommand; a failed copy throws before registration.
 */
package quaneno;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import net.md_5.bungee.api.plugin.Plugin;

/**
 * Proxy plugin: writes a missing GlobalHub/config.yml and registers /ping.
 */
public class GlobalHub extends Plugin {
	
	@Override
	public void onEnable() {
		// A relative path, so it resolves against the process working directory.
		File file = new File("GlobalHub/", "config.yml");
		if(!file.exists()) {
			file.getParentFile().mkdirs();
			try(InputStream in = getResourceAsStream("config.yml")) {
				Files.copy(in, file.toPath());
			} catch(Exception e) {
				throw new RuntimeException(e);
			}
		}
		getProxy().getPluginManager().registerCommand(this, new PingCommand("ping"));
	}
}
