// Stand-in for org.bukkit's DyeColor: the colours that the plug-ins use, with their wool data values.
package org.bukkit;

public enum DyeColor {
	LIME(5), SILVER(8);

	private final byte woolData;

	DyeColor(int woolData) {
		this.woolData = (byte) woolData;
	}

	public byte getWoolData() {
		return woolData;
	}
}
