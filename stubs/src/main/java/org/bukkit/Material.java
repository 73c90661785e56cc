// Stand-in for org.bukkit's Material: the item types that the plug-ins use.
package org.bukkit;

public enum Material {
	APPLE, BOOK, BRICK, COOKED_BEEF, DIAMOND, FEATHER, GRASS, INK_SACK, RED_ROSE, TNT, WOOL
}
