// Stand-in for YACL's ListOption: an option holding a list, whose pending list is a copy.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;

public class ListOption<T> extends Option.Impl<List<T>> {
    private final T initial;

    private ListOption(class_2561 name, List<T> pending, Consumer<List<T>> setter, T initial) {
        super(name, pending, setter);
        this.initial = initial;
    }

    public static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    /** Adds an entry that starts at the initial value, as the list's add button does. */
    public void insertNewEntry() {
        pendingValue().add(initial);
    }

    public static class Builder<T> {
        private class_2561 name;
        private Supplier<List<T>> getter;
        private Consumer<List<T>> setter;
        private T initial;

        public Builder<T> name(class_2561 name) {
            this.name = name;
            return this;
        }

        /**
         * The description is dropped here, where YACL keeps it to show with the option.
         */
        public Builder<T> description(OptionDescription description) {
            return this;
        }

        /**
         * The default is dropped here, where YACL keeps it for resetting the list.
         */
        public Builder<T> binding(List<T> def, Supplier<List<T>> getter, Consumer<List<T>> setter) {
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        /** Each entry's controller draws the entry; nothing is drawn here. */
        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            return this;
        }

        public Builder<T> initial(T initial) {
            this.initial = initial;
            return this;
        }

        public ListOption<T> build() {
            return new ListOption<>(name, new ArrayList<>(getter.get()), setter, initial);
        }
    }
}
