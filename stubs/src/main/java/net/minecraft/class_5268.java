/** Stand-in for Minecraft's ServerWorldProperties. */
package net.minecraft;

public class class_5268 {
    public long time;
    public boolean raining, thundering;

    public long method_217() { return time; }

    /**
     * Durations are discarded here, where Minecraft stores them.
     */
    public void method_164(int rainTime) {}

    public void method_157(boolean raining) { this.raining = raining; }

    public void method_173(int thunderTime) {}

    public void method_147(boolean thundering) { this.thundering = thundering; }
}
