// Stand-in for YACL's Option: a named option whose pending value starts from its binding's getter
// and reaches the setter when applied.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;

public interface Option<T> {
    class_2561 name();

    T pendingValue();

    void requestSet(T value);

    void applyValue();

    static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    class Impl<T> implements Option<T> {
        private final class_2561 name;
        private final Consumer<T> setter;
        private T pending;

        public Impl(class_2561 name, T pending, Consumer<T> setter) {
            this.name = name;
            this.pending = pending;
            this.setter = setter;
        }

        @Override
        public class_2561 name() {
            return name;
        }

        @Override
        public T pendingValue() {
            return pending;
        }

        @Override
        public void requestSet(T value) {
            pending = value;
        }

        @Override
        public void applyValue() {
            setter.accept(pending);
        }
    }

    class Builder<T> {
        private class_2561 name;
        private Supplier<T> getter;
        private Consumer<T> setter;
        private Function<Option<T>, ControllerBuilder<T>> controller;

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

        /** The default is what a reset would give; the screen here has no reset. */
        public Builder<T> binding(T def, Supplier<T> getter, Consumer<T> setter) {
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        public Option<T> build() {
            Option<T> option = new Impl<>(name, getter.get(), setter);
            // The controller builder is only made and then dropped, where YACL builds the option's
            // widget from it.
            controller.apply(option);
            return option;
        }
    }
}
