// Stand-in for YACL's DoubleSliderControllerBuilder (see ControllerBuilder).
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public class DoubleSliderControllerBuilder implements ControllerBuilder<Double> {
    public static DoubleSliderControllerBuilder create(Option<Double> option) {
        return new DoubleSliderControllerBuilder();
    }

    /**
     * The bounds are ignored here, whereas YACL limits the slider to them.
     */
    public DoubleSliderControllerBuilder range(Double min, Double max) {
        return this;
    }

    /**
     * The step is ignored here, whereas YACL snaps the slider to it.
     */
    public DoubleSliderControllerBuilder step(Double step) {
        return this;
    }
}
