// Stand-in for YACL's IntegerFieldControllerBuilder (see ControllerBuilder).
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public class IntegerFieldControllerBuilder implements ControllerBuilder<Integer> {
    public static IntegerFieldControllerBuilder create(Option<Integer> option) {
        return new IntegerFieldControllerBuilder();
    }

    /**
     * The minimum is ignored here, whereas YACL rejects smaller values.
     */
    public IntegerFieldControllerBuilder min(Integer min) {
        return this;
    }
}
