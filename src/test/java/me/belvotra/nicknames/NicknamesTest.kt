/*
 * Drives the plug-in end to end through the stub Server. Each test builds a fresh Server over a
 * JUnit temporary folder, which loads the plug-in named in plugin.yml and calls onEnable. The test
 * then joins players, types chat lines and commands, and checks either the last line shown or the
 * stored nicknames. Messages sent to one sender appear with a "[to name]" prefix, while join, quit
 * and chat lines appear bare. Two Servers over one folder model a restart, because the second sees
 * what the first stored.
 */
package me.belvotra.nicknames

import org.bukkit.Server
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class NicknamesTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Every call loads the plug-in again over the same folder, which is how the restart test
     * reaches stored data.
     */
    private fun start() = Server(folder.root)
    /**
     * Only the newest line is checked, so each assertion must directly follow the action that
     * produced it.
     */
    private fun Server.shows(line: String) = assertEquals(line, shown.last())
    private fun Server.nicknames() = (plugin as loaded).nicknameStorage.getAllNicknames()

    @Test
    fun loadingCreatesAnEmptyFileAndGivesBothCommandsExecutors() {
        val server = start()
        // The data file exists right after loading and stays empty until a nickname is set.
        assertEquals("", folder.root.resolve("Nicknames/nicknames.yml").readText())
        server.dispatch(server.console, "nickname Foo")
        server.shows("[to CONSOLE] §cOnly players can use this command without a target.")
        server.dispatch(server.console, "removenickname")
        server.shows("[to CONSOLE] §cOnly players can use this command.")
    }

    @Test
    fun nicknameRenamesTheSender() {
        val server = start()
        val alice = server.join("Alice")
        server.say(alice, "/nickname")
        server.shows("[to Alice] §eUsage: /nickname <nickname> [player]")
        server.say(alice, "/nickname Ally")
        assertEquals("Ally", alice.displayName)
        assertEquals(mapOf(alice.uniqueId to "Ally"), server.nicknames())
    }

    @Test
    fun onlyAnOperatorRenamesAnOnlinePlayer() {
        val server = start()
        val op = server.join("Op", op = true)
        val bob = server.join("Bob")
        // A non-operator who names another player is refused, even though the target, Op, is
        // online.
        server.say(bob, "/nickname X Op")
        server.shows("[to Bob] §cYou do not have permission to change other players' nicknames.")
        server.say(op, "/nickname Bobby Bob")
        assertEquals("Bobby", bob.displayName)
        server.shows("[to Bob] §aYour nickname has been changed to §fBobby§a by an operator.")
        server.leave("Bob")
        // Bob has left, so even an operator's rename reports him as not found.
        server.say(op, "/nickname X Bob")
        server.shows("[to Op] §cPlayer 'Bob' not found.")
    }

    @Test
    fun chatShowsTheNicknameAndKeepsPercentSigns() {
        val server = start()
        val alice = server.join("Alice")
        server.say(alice, "/nickname 100%")
        server.say(alice, "hi %s")
        // The format is filled by String.format, so "100%" and "%s" must pass through literally
        // instead of being read as format codes.
        server.shows("<100%> hi %s")
    }

    @Test
    fun joinAndQuitUseTheStoredNicknameAfterARestart() {
        val first = start()
        first.say(first.join("Alice"), "/nickname Ally")
        first.leave("Alice")
        // The quit line shows the nickname rather than the account name.
        first.shows("§eAlly left the game.")
        val second = start()
        assertEquals("Ally", second.join("Alice").displayName)
        second.shows("§eAlly joined the game.")
    }

    @Test
    fun removeNicknameGoesBackToTheAccountName() {
        val server = start()
        val alice = server.join("Alice")
        // Bob's nickname is set first, so the final check proves that removal touches only Alice's
        // entry.
        server.say(server.join("Bob"), "/nickname Bobby")
        server.say(alice, "/nickname Ally")
        server.say(alice, "/removenickname")
        assertEquals("Alice", alice.displayName)
        server.say(alice, "50%")
        server.shows("<Alice> 50%")
        // With her entry removed, a fresh join shows the account name again.
        server.join("Alice")
        server.shows("§eAlice joined the game.")
        assertEquals(setOf("Bobby"), server.nicknames().values.toSet())
    }
}
