// Stand-in for Minecraft's MutableComponent (class_5250).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the style setter and appending are modelled here, whereas Minecraft's MutableComponent has
 * more helpers.
 */
public class class_5250 implements class_2561 {
    private final class_8828 contents;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    private class_5250(class_8828 contents) {
        this.contents = contents;
    }

    public static class_5250 method_43477(class_8828 contents) {
        return new class_5250(contents);
    }

    public class_5250 method_27696(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public class_8828 method_10851() {
        return contents;
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public List<class_2561> method_10855() {
        return siblings;
    }
}
