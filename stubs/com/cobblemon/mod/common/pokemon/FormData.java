// Stand-in for Cobblemon's FormData: the form's aspects, such as "alolan".
package com.cobblemon.mod.common.pokemon;

import java.util.List;

public record FormData(List<String> aspects) {
    public List<String> getAspects() {
        return aspects;
    }
}
