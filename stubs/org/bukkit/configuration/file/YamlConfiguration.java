// Stand-in for the Minecraft 1.5.2 server's plugin API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.AbstractConstruct;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.nodes.MappingNode;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.nodes.Tag;
import org.yaml.snakeyaml.representer.Representer;

/** Item stacks are kept as mappings tagged !item. */
public class YamlConfiguration extends FileConfiguration {
	private static final Tag ITEM = new Tag("!item");

	static Yaml yaml() {
		final DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Representer representer = new Representer(options) {
			{
				// Item stacks are written as !item-tagged mappings here; Bukkit marks them with a
				// "==" key naming the class.
				representers.put(ItemStack.class, data -> representMapping(ITEM, ((ItemStack) data).serialize(), options.getDefaultFlowStyle()));
			}
		};
		SafeConstructor constructor = new SafeConstructor(new LoaderOptions()) {
			{
				yamlConstructors.put(ITEM, new AbstractConstruct() {
					public Object construct(Node node) {
						return ItemStack.deserialize(constructMapping((MappingNode) node));
					}
				});
			}
		};
		return new Yaml(constructor, representer, options);
	}

	public static YamlConfiguration loadConfiguration(File file) {
		try (InputStream in = new FileInputStream(file)) {
			return loadConfiguration(in);
		} catch (IOException e) {
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(InputStream stream) {
		YamlConfiguration config = new YamlConfiguration();
		Map<String, Object> loaded = yaml().load(stream);
		if (loaded != null) config.values.putAll(loaded);
		return config;
	}
}
