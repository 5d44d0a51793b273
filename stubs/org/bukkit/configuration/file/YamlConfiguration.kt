// Stand-in for the Bukkit API.
package org.bukkit.configuration.file

import org.yaml.snakeyaml.Yaml
import java.io.File

class YamlConfiguration {
    private var values: MutableMap<String, Any> = HashMap()

    fun load(file: File) {
        values = file.reader().use { Yaml().load(it) } ?: HashMap()
    }

    fun save(file: File) = file.writeText(Yaml().dump(values))

    /**
     * Paths are flat keys here, whereas Bukkit nests a section at each dot.
     */
    fun set(path: String, value: Any?) {
        if (value == null) values.remove(path) else values[path] = value
    }

    fun getString(path: String): String? = values[path]?.toString()

    fun getKeys(deep: Boolean): Set<String> = values.keys
}
