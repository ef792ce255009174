// Stand-in for YACL's BooleanControllerBuilder (see ControllerBuilder).
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public class BooleanControllerBuilder implements ControllerBuilder<Boolean> {
    /**
     * The option is ignored here, so the builder is not tied to it as it is in YACL.
     */
    public static BooleanControllerBuilder create(Option<Boolean> option) {
        return new BooleanControllerBuilder();
    }

    public BooleanControllerBuilder yesNoFormatter() {
        return this;
    }

    /**
     * The flag is dropped here, whereas YACL colours the true and false labels when it is set.
     */
    public BooleanControllerBuilder coloured(boolean coloured) {
        return this;
    }
}
