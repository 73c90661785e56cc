// Stand-in for org.bukkit's Plugin: a loaded plug-in, as others see it.
package org.bukkit.plugin;

import org.bukkit.configuration.file.YamlConfiguration;

public interface Plugin {
	YamlConfiguration getConfig();
}
