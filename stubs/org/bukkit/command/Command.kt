// Stand-in for the Bukkit API.
package org.bukkit.command

import org.bukkit.Bukkit

open class Command

class PluginCommand : Command() {
    var executor: CommandExecutor? = null
        private set

    /**
     * A null executor stays null here, whereas Bukkit falls back to the owning plugin.
     */
    fun setExecutor(executor: CommandExecutor?) {
        this.executor = executor
    }
}

interface CommandExecutor {
    fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean
}

open class CommandSender(val name: String, val isOp: Boolean) {
    fun sendMessage(message: String) = Bukkit.server.show("[to $name] $message")
}
