/** Stand-in for Minecraft's GameRules, each at its default: on. */
package net.minecraft;

public class class_1928 {
    public static final String field_19396 = "doDaylightCycle";
    public static final String field_19406 = "doWeatherCycle";

    public boolean method_8355(String rule) { return true; }
}
