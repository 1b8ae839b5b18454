/** Stand-in for Minecraft's ServerCommandSource, printing feedback. */
package net.minecraft;

public record class_2168(int level) {
    public boolean method_9259(int required) { return level >= required; }

    public void method_9226(class_2561 feedback, boolean broadcastToOps) { System.out.println(feedback.text()); }
}
