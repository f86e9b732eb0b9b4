// Stand-in for Bukkit's chat colours.
package org.bukkit;

public class ChatColor {
	public static final String DARK_GREEN = "\u00a72", DARK_RED = "\u00a74";

	/**
	 * Bukkit lowercases the code letter; this keeps its case.
	 */
	public static String translateAlternateColorCodes(char alt, String text) {
		return text.replaceAll("\\Q" + alt + "\\E([0-9a-fk-orA-FK-OR])", "\u00a7$1");
	}
}
