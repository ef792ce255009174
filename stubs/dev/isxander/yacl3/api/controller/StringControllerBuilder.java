// Stand-in for YACL's StringControllerBuilder (see ControllerBuilder).
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public class StringControllerBuilder implements ControllerBuilder<String> {
    /**
     * The option is ignored here, unlike YACL, which binds the controller to it.
     */
    public static StringControllerBuilder create(Option<String> option) {
        return new StringControllerBuilder();
    }
}
