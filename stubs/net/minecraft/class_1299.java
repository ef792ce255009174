// Stand-in for Minecraft's EntityType (class_1299): the name its entities are shown by.
package net.minecraft;

public record class_1299(String name) {
}
