// Stand-in for the Bukkit API and the Minecraft server: loads the plug-in and runs typed lines.
package org.bukkit

import org.bukkit.command.CommandSender
import org.bukkit.command.PluginCommand
import org.bukkit.entity.Player
import org.bukkit.event.player.AsyncPlayerChatEvent
import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.event.player.PlayerQuitEvent
import org.bukkit.plugin.PluginManager
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml
import java.io.File

object Bukkit {
    lateinit var server: Server
    /**
     * Lookup here is case-sensitive, unlike Bukkit's getPlayerExact, which ignores case.
     */
    fun getPlayerExact(name: String) = server.players[name]
}

class Server(folder: File = File("plugins")) {
    val shown = mutableListOf<String>()
    val pluginManager = PluginManager()
    val players = HashMap<String, Player>()
    val commands = HashMap<String, PluginCommand>()
    val console = CommandSender("CONSOLE", true)
    val plugin: JavaPlugin

    init {
        Bukkit.server = this
        val description: Map<String, Any> = Yaml().load(javaClass.getResourceAsStream("/plugin.yml"))
        (description["commands"] as Map<*, *>).keys.forEach { commands["$it"] = PluginCommand() }
        plugin = Class.forName("${description["main"]}").getConstructor().newInstance() as JavaPlugin
        plugin.server = this
        plugin.dataFolder = File(folder, "${description["name"]}")
        plugin.onEnable()
    }

    fun show(line: String?) {
        if (line != null) shown += line.also(::println)
    }

    fun join(name: String, op: Boolean = false) = Player(name, op).also {
        players[name] = it
        show(pluginManager.callEvent(PlayerJoinEvent(it)).joinMessage)
    }

    fun leave(name: String) = players.remove(name)?.let { show(pluginManager.callEvent(PlayerQuitEvent(it)).quitMessage) }

    fun say(player: Player, text: String) {
        if (text.startsWith("/")) return dispatch(player, text.substring(1))
        val event = pluginManager.callEvent(AsyncPlayerChatEvent(player, text))
        show(String.format(event.format, player.displayName, event.message))
    }

    fun dispatch(sender: CommandSender, line: String) {
        val words = line.trim().split(Regex(" +"))
        // An unknown command or a false return does nothing here, whereas Bukkit answers with an
        // unknown-command or usage message.
        commands[words[0]]?.run { executor?.onCommand(sender, this, words[0], words.drop(1).toTypedArray()) }
    }
}

fun main() {
    val server = Server()
    generateSequence(::readLine).map { it.trim().split(" ", limit = 3) }.forEach {
        when (it.getOrNull(1)) {
            "joins" -> server.join(it[0], it.getOrNull(2) == "op")
            "leaves" -> server.leave(it[0])
            "says" -> server.say(server.players[it[0]] ?: return@forEach, it.getOrElse(2) { "" })
            else -> server.dispatch(server.console, it.joinToString(" "))
        }
    }
    server.plugin.onDisable()
}
