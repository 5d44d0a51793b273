/*
 * Rewrites each chat message's format so the stored nickname, or the account name when none is
 * stored, appears in angle brackets before the text.
 */
package me.belvotra.nicknames

import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.player.AsyncPlayerChatEvent

class NicknameChatListener(private val storage: NicknameStorage) : Listener {
    @EventHandler
    fun onChat(event: AsyncPlayerChatEvent) {
        val nickname = storage.getNickname(event.player.uniqueId)
        // The format is passed through String.format, so literal '%' must be escaped
        if (nickname != null) {
            // Name and message are written into the format directly, so it carries no placeholders
            // for the player or the message.
            event.format = "<${nickname.replace("%", "%%")}> ${event.message.replace("%", "%%")}"
        } else {
            event.format = "<${event.player.name.replace("%", "%%")}> ${event.message.replace("%", "%%")}"
        }
    }
}
