// Stand-in for the BungeeCord proxy; see README.
package net.md_5.bungee;

import static org.mockito.Mockito.*;

import java.io.File;
import java.util.*;
import java.util.logging.Logger;
import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.*;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.PluginManager;

public class BungeeCord {
	public static void main(String[] args) {
		Map<String, ProxiedPlayer> players = new HashMap<>();
		// The real BungeeCord class is itself the ProxyServer; here the proxy is a deep-stubbed
		// Mockito mock that answers only logger, player lookup and plugin manager, with other
		// calls giving Mockito defaults.
		ProxyServer proxy = mock(ProxyServer.class, RETURNS_DEEP_STUBS);
		when(proxy.getLogger()).thenReturn(Logger.getGlobal());
		when(proxy.getPlayer(anyString())).thenAnswer(call -> players.get(call.<String>getArgument(0)));
		PluginManager manager = new PluginManager(proxy);
		when(proxy.getPluginManager()).thenReturn(manager);
		ProxyServer.setInstance(proxy);
		CommandSender console = sender(mock(CommandSender.class), "console:");
		for (int i = 1; i < args.length; i++) {
			ProxiedPlayer player = sender(mock(ProxiedPlayer.class), args[i]);
			when(player.getPing()).thenReturn(Integer.parseInt(args[i].split(":")[1]));
			players.put(player.getName(), player);
		}
		manager.detectPlugins(new File(args[0]));
		manager.loadPlugins();
		manager.enablePlugins();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().trim().split(" +", 2);
			manager.dispatchCommand(words[0].equals("console") ? console : players.get(words[0]), words[1]);
		}
	}

	private static <T extends CommandSender> T sender(T mock, String player) {
		String[] fields = (player + "::").split(":", -1);
		when(mock.getName()).thenReturn(fields[0]);
		when(mock.hasPermission(anyString())).thenAnswer(call -> Arrays.asList(fields[2].split(",")).contains(call.getArgument(0)));
		doAnswer(call -> {
			System.out.println("[" + fields[0] + "] " + BaseComponent.toLegacyText(call.<BaseComponent>getArgument(0)));
			return null;
		}).when(mock).sendMessage(any(BaseComponent.class));
		doAnswer(call -> { mock.sendMessage(new TextComponent(call.<String>getArgument(0))); return null; }).when(mock).sendMessage(anyString());
		return mock;
	}
}
