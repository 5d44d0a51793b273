// Stand-in for the Bukkit API.
package org.bukkit.plugin.java

import org.bukkit.Server
import org.bukkit.command.PluginCommand
import java.io.File

open class JavaPlugin {
    lateinit var server: Server
    lateinit var dataFolder: File

    /**
     * No owner check here, unlike Bukkit.
     */
    fun getCommand(name: String): PluginCommand? = server.commands[name]

    open fun onEnable() {}

    open fun onDisable() {}
}
