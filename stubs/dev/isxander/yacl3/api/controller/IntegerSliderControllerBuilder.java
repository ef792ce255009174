// Stand-in for YACL's IntegerSliderControllerBuilder (see ControllerBuilder).
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public class IntegerSliderControllerBuilder implements ControllerBuilder<Integer> {
    public static IntegerSliderControllerBuilder create(Option<Integer> option) {
        return new IntegerSliderControllerBuilder();
    }

    /**
     * The bounds are ignored here, whereas YACL limits the slider to them.
     */
    public IntegerSliderControllerBuilder range(Integer min, Integer max) {
        return this;
    }

    /**
     * The step is ignored here, whereas YACL snaps the slider to it.
     */
    public IntegerSliderControllerBuilder step(Integer step) {
        return this;
    }
}
