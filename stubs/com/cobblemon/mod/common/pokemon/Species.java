// Stand-in for Cobblemon's Species: its name, whether it is legendary, and its id.
package com.cobblemon.mod.common.pokemon;

import net.minecraft.class_2960;

public record Species(String name, boolean legendary) {
    public class_2960 getResourceIdentifier() {
        return class_2960.method_60655("cobblemon", name.toLowerCase());
    }
}
