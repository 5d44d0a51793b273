// Stand-in for the Bukkit API.
package org.bukkit.event.player

import org.bukkit.entity.Player

open class PlayerEvent(val player: Player)

class AsyncPlayerChatEvent(player: Player, val message: String) : PlayerEvent(player) {
    var format = "<%1\$s> %2\$s"
}

class PlayerJoinEvent(player: Player) : PlayerEvent(player) {
    /**
     * This is null by default here, whereas the real server supplies a default message.
     */
    var joinMessage: String? = null
}

class PlayerQuitEvent(player: Player) : PlayerEvent(player) {
    var quitMessage: String? = null
}
