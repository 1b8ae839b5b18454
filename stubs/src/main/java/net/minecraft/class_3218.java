/** Stand-in for Minecraft's ServerWorld, holding its own properties. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_5268 {
    public final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_18456() { return players; }

    /**
     * The world is its own properties object here.
     */
    public class_5268 method_8401() { return this; }

    public class_1928 method_8450() { return new class_1928(); }

    public void method_29199(long time) { this.time = time; }
}
