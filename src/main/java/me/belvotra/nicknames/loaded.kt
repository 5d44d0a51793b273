/*
 * Starts the nickname plugin. It creates one shared storage, binds the nickname and removenickname
 * commands to it, and registers the chat listener and this class for join and quit events. On
 * join, a stored nickname is applied again as the display name. Join and quit messages show the
 * nickname when one exists.
 */
package me.belvotra.nicknames

import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.event.player.PlayerQuitEvent
import org.bukkit.plugin.java.JavaPlugin

class loaded: JavaPlugin(), Listener {
    lateinit var nicknameStorage: NicknameStorage
    override fun onEnable() {
        // Storage must exist before the commands and listeners are built, since each receives this
        // same instance.
        nicknameStorage = NicknameStorage(this)
        // The safe call skips binding when the command is missing from plugin.yml.
        getCommand("nickname")?.setExecutor(NicknameCommand(nicknameStorage))
        getCommand("removenickname")?.setExecutor(RemoveNicknameCommand(nicknameStorage))

        server.pluginManager.registerEvents(NicknameChatListener(nicknameStorage), this)
        server.pluginManager.registerEvents(this, this)
    }
    override fun onDisable() {}

    @EventHandler
    fun onPlayerJoin(event: PlayerJoinEvent) {
        val nickname = nicknameStorage.getNickname(event.player.uniqueId)
        if (nickname != null) {
            // The display name does not carry over between logins, so the stored nickname is set
            // again here.
            event.player.displayName = nickname
            event.joinMessage = "§e$nickname joined the game."
        } else {
            event.joinMessage = "§e${event.player.name} joined the game."
        }
    }

    @EventHandler
    fun onPlayerQuit(event: PlayerQuitEvent) {
        val nickname = nicknameStorage.getNickname(event.player.uniqueId)
        if (nickname != null) {
            event.quitMessage = "§e$nickname left the game."
        } else {
            event.quitMessage = "§e${event.player.name} left the game."
        }
    }
}
