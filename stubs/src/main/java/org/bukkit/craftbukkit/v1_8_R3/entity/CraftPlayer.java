// Stand-in for the 1.8 R3 player: "name:ping:permission,...".
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.*;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {
	private final String[] fields;
	private final EntityPlayer handle = new EntityPlayer();

	public CraftPlayer(String player) {
		fields = (player + "::").split(":", -1);
		handle.ping = Integer.parseInt(fields[1]);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return fields[0];
	}

	public boolean hasPermission(String permission) {
		return Arrays.asList(fields[2].split(",")).contains(permission);
	}

	/**
	 * Real op status comes from the server's operator list, not an "op" permission.
	 */
	public boolean isOp() {
		return hasPermission("op");
	}

	public void sendMessage(String message) {
		System.out.println("[" + getName() + "] " + message);
	}
}
