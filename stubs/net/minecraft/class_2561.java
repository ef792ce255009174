// Stand-in for Minecraft's Component (class_2561): contents, style and appended parts.
package net.minecraft;

import java.util.List;

public interface class_2561 {
    class_8828 method_10851();

    class_2583 method_10866();

    List<class_2561> method_10855();

    /** The text of this part followed by that of its appended parts. */
    default String getString() {
        StringBuilder text = new StringBuilder(method_10851().text());
        method_10855().forEach(part -> text.append(part.getString()));
        return text.toString();
    }

    static class_5250 method_43470(String text) {
        return class_5250.method_43477(new class_8828.class_2585(text));
    }
}
