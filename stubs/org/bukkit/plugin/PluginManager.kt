// Stand-in for the Bukkit API.
package org.bukkit.plugin

import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.plugin.java.JavaPlugin

class PluginManager {
    private val listeners = mutableListOf<Listener>()

    fun registerEvents(listener: Listener, plugin: JavaPlugin) {
        listeners += listener
    }

    /**
     * Returns the event, unlike Bukkit's void callEvent, and ignores handler priorities.
     */
    fun <T : Any> callEvent(event: T): T {
        for (listener in listeners) for (method in listener.javaClass.methods) {
            if (method.isAnnotationPresent(EventHandler::class.java) && method.parameterTypes.singleOrNull()?.isInstance(event) == true) {
                method.invoke(listener, event)
            }
        }
        return event
    }
}
