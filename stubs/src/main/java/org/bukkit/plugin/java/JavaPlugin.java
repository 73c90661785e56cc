// Stand-in for org.bukkit's JavaPlugin: a plug-in's main class, created from its jar as a server loads it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin, CommandExecutor {
	private String name;
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private YamlConfiguration config;

	@SuppressWarnings("unchecked")
	public static JavaPlugin load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.name = (String) description.get("name");
		// Bukkit lets plugin.yml omit commands; here a missing commands key fails the load.
		for (String command : ((Map<String, Object>) description.get("commands")).keySet()) {
			plugin.commands.put(command, new Command(command, plugin));
		}
		return plugin;
	}

	/**
	 * Bukkit gives onEnable and onDisable empty bodies; this stub makes both abstract, so
	 * subclasses must define them.
	 */
	public abstract void onEnable();

	public abstract void onDisable();

	public String getName() {
		return name;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public YamlConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File("plugins/" + name, "config.yml"));
			config.defaults = YamlConfiguration.load(getClass().getClassLoader().getResourceAsStream("config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File("plugins/" + name, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
