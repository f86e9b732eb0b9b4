// Stand-in for the 1.8 R3 player entity.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
	public int ping;
}
