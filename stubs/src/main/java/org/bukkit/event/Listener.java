// Stand-in for org.bukkit's Listener: a class whose @EventHandler methods receive events.
package org.bukkit.event;

public interface Listener {
}
