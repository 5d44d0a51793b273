/*
 * Handles the nickname command. With one argument, a player renames themselves. With two or more,
 * an operator renames an online player named by the second argument. Either way, the new name
 * becomes the display name and is written to storage, and any arguments past the second are
 * ignored.
 */
package me.belvotra.nicknames

import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

class NicknameCommand(private val storage: NicknameStorage) : CommandExecutor {
    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean {
        if (args.isEmpty()) {
            sender.sendMessage("§eUsage: /nickname <nickname> [player]")
            // Returning true keeps Bukkit from also printing the usage text from plugin.yml.
            return true
        }

        if (args.size == 1) {
            // The console or a command block has no display name or UUID to rename, so it must
            // name a target.
            if (sender is Player) {
                val nickname = args[0]
                sender.displayName = nickname
                storage.setNickname(sender.uniqueId, nickname)
                sender.sendMessage("§aYour nickname has been changed to §f$nickname§a.")
            } else {
                sender.sendMessage("§cOnly players can use this command without a target.")
            }
            return true
        }

        if (args.size >= 2) {
            // Renaming someone else is gated on operator status alone.
            if (sender.isOp) {
                // The nickname comes first and the target second: "/nickname Bob Steve" renames
                // Steve to Bob.
                val nickname = args[0]
                val targetName = args[1]
                // Only online players are found, so a player who is offline gets the not-found
                // reply.
                val target: Player? = Bukkit.getPlayerExact(targetName)
                if (target != null) {
                    target.displayName = nickname
                    storage.setNickname(target.uniqueId, nickname)
                    sender.sendMessage("§aChanged nickname of §f${target.name}§a to §f$nickname§a.")
                    target.sendMessage("§aYour nickname has been changed to §f$nickname§a by an operator.")
                } else {
                    sender.sendMessage("§cPlayer '$targetName' not found.")
                }
            } else {
                sender.sendMessage("§cYou do not have permission to change other players' nicknames.")
            }
            return true
        }
        return true
    }
}
