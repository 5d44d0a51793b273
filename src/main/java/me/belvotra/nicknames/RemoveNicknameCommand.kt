package me.belvotra.nicknames

import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

class RemoveNicknameCommand(private val storage: NicknameStorage) : CommandExecutor {
    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean {
        // Only a Player has a nickname stored under its UUID, so other senders are refused. Any
        // argument is ignored.
        if (sender is Player) {
            // A null nickname removes the key. The display name goes back to the account name
            // straight away.
            storage.setNickname(sender.uniqueId, null)
            sender.displayName = sender.name
            sender.sendMessage("§aYour nickname has been removed.")
        } else {
            sender.sendMessage("§cOnly players can use this command.")
        }
        return true
    }
}
