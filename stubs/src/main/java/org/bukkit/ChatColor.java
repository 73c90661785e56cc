// Stand-in for org.bukkit's ChatColor: each colour prints as § and its code.
package org.bukkit;

public enum ChatColor {
	BLACK('0'), DARK_PURPLE('5'), DARK_GRAY('8'), GREEN('a'), RED('c'), LIGHT_PURPLE('d');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
