/** Stand-in for Minecraft's Stats: a statistic is its name. */
package net.minecraft;

public class class_3468 {
    public static final class_3468 field_15419 = new class_3468();
    public static final String field_15429 = "time_since_rest";

    public String method_14956(String name) { return name; }
}
