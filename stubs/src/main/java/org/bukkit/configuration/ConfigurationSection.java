// Spigot 1.12.2 stand-in.
package org.bukkit.configuration;

import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	private final Map<String, Object> values;
	public ConfigurationSection(Map<String, Object> values) {
		this.values = values;
	}
	private Object get(String path) {
		Object value = values;
		for (String key: path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}
	public Set<String> getKeys(boolean deep) {
		return values.keySet();
	}
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	/**
	 * Stores the path as one flat key, while Bukkit splits dotted paths into nested sections.
	 */
	public void set(String path, Object value) {
		values.put(path, value);
	}
}
