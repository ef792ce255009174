// Stand-in for the marker Architectury's transformer leaves on a method it has already pointed at
// its platform class; the mod's sources import it by this name.
package dev.architectury.injectables.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface ExpectPlatform$Transformed {
}
