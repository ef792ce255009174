// Stand-in for Minecraft's GuiGraphics (class_332): records each drawn text with its screen
// position, scale and the colour of each of its parts, instead of rendering it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Drawn(List<String> parts, List<Integer> colours, float x, float y, float scale) {
        public String text() {
            return String.join("", parts);
        }
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final class_4587 pose = new class_4587();

    public class_4587 method_51448() {
        return pose;
    }

    public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        List<String> parts = new ArrayList<>();
        List<Integer> colours = new ArrayList<>();
        collect(text, color, parts, colours);
        float[] m = pose.top();
        drawn.add(new Drawn(parts, colours, m[0] * x + m[2], m[1] * y + m[3], m[0]));
        // Returns the starting x, unlike Minecraft, which returns the x where the drawn text ends.
        return x;
    }

    private static void collect(class_2561 text, int color, List<String> parts, List<Integer> colours) {
        class_5251 own = text.method_10866().method_10973();
        int partColor = own == null ? color : own.method_27716();
        parts.add(text.method_10851().text());
        colours.add(partColor);
        text.method_10855().forEach(part -> collect(part, partColor, parts, colours));
    }
}
