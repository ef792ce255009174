// Stand-in for YACL's ControllerBuilder. Controllers are the widgets that draw and edit an option;
// nothing is drawn here, so the controller builders only take the settings they are given.
package dev.isxander.yacl3.api.controller;

/**
 * Has no build method, unlike YACL's.
 */
public interface ControllerBuilder<T> {
}
