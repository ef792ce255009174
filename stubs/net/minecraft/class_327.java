// Stand-in for Minecraft's Font (class_327); nothing is rendered here.
package net.minecraft;

public class class_327 {
}
