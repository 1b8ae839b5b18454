/** Stand-in for Minecraft's ServerPlayerEntity and its statistics. */
package net.minecraft;

import java.util.HashMap;

/**
 * Unlike Minecraft's player, statistics are kept in this object's own map.
 */
public class class_3222 extends HashMap<String, Integer> {
    public boolean sleeping;
    public int sleepTimer;

    public int method_7297() { return sleepTimer; }

    public boolean method_6113() { return sleeping; }

    public void method_7266(String stat) { put(stat, 0); }

    public void method_18400() { sleeping = false; sleepTimer = 0; }

    @Override
    public String toString() { return (sleeping ? "asleep " : "awake ") + sleepTimer + " " + super.toString(); }
}
