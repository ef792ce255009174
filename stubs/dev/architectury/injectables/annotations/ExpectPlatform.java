// Stand-in for Architectury's ExpectPlatform: marks a method that a platform class implements, and
// Transformed marks one that has already been pointed at its platform class.
package dev.architectury.injectables.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface ExpectPlatform {
    @Target(ElementType.METHOD)
    @interface Transformed {
    }
}
