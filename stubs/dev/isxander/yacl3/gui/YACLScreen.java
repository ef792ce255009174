// Stand-in for YACL's config screen: its options can be found by name, and Save applies them.
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import net.minecraft.class_437;

public class YACLScreen extends class_437 {
    public final YetAnotherConfigLib config;

    public YACLScreen(YetAnotherConfigLib config) {
        super(config.title());
        this.config = config;
    }

    /** The option with this name, in any category. */
    @SuppressWarnings("unchecked")
    public <T> Option<T> option(String name) {
        for (ConfigCategory category : config.categories()) {
            for (Option<?> option : category.options()) {
                if (option.name().getString().equals(name)) {
                    return (Option<T>) option;
                }
            }
        }
        throw new IllegalArgumentException("No option named " + name);
    }

    /** The Save button: every pending value goes through its setter, then the save action runs. */
    public void finishOrSave() {
        config.categories().forEach(category -> category.options().forEach(Option::applyValue));
        config.saveFunction().run();
    }
}
