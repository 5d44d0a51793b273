package me.belvotra.nicknames

import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.plugin.java.JavaPlugin
import java.io.File
import java.util.UUID

class NicknameStorage(private val plugin: JavaPlugin) {
    private val file = File(plugin.dataFolder, "nicknames.yml")
    private val config = YamlConfiguration()
    /**
     * An empty file is created on first run so that load has something to read.
     */
    init {
        if (!file.exists()) {
            file.parentFile.mkdirs()
            file.createNewFile()
        }
        config.load(file)
    }
    /**
     * Every change is written to disk at once. A null nickname removes the key.
     * Chat reads nicknames on its own thread, so reads and writes share one lock.
     */
    @Synchronized
    fun setNickname(uuid: UUID, nickname: String?) {
        config.set(uuid.toString(), nickname)
        config.save(file)
    }
    @Synchronized
    fun getNickname(uuid: UUID): String? {
        return config.getString(uuid.toString())
    }
    fun getAllNicknames(): Map<UUID, String> {
        // Every top-level key must be a UUID string with a string value.
        return config.getKeys(false).associate { UUID.fromString(it) to config.getString(it)!! }
    }
}
