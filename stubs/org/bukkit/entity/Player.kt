// Stand-in for the Bukkit API; the UUID is derived from the name, as on an offline-mode server.
package org.bukkit.entity

import org.bukkit.command.CommandSender
import java.util.UUID

class Player(name: String, isOp: Boolean) : CommandSender(name, isOp) {
    val uniqueId: UUID = UUID.nameUUIDFromBytes("OfflinePlayer:$name".toByteArray())
    var displayName = name
}
