// Stand-in for the Bukkit API's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader in = new FileReader(file)) {
			// Malformed YAML throws here, unlike Bukkit, which logs it.
			Map<String, Object> loaded = new Yaml().load(in);
			if (loaded != null) {
				config.values.putAll(loaded);
			}
		} catch (IOException e) {
		}
		return config;
	}
}
