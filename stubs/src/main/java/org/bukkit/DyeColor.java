// Stand-in for org.bukkit's DyeColor: the colours that the plug-ins use, with their dye data values.
package org.bukkit;

public enum DyeColor {
	LIME(10), SILVER(7);

	private final byte dyeData;

	DyeColor(int dyeData) {
		this.dyeData = (byte) dyeData;
	}

	public byte getDyeData() {
		return dyeData;
	}
}
