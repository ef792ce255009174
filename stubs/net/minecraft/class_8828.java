// Stand-in for Minecraft's PlainTextContents (class_8828) and its literal form (class_2585).
package net.minecraft;

public interface class_8828 {
    String text();

    record class_2585(String text) implements class_8828 {
    }
}
