/** Replacement for Brigadier's integer argument. */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record IntegerArgumentType(int min, int max) {
    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }

    public static int getInteger(CommandContext<?> context, String name) { return context.arguments().get(name); }

    public int parse(String word) throws CommandSyntaxException {
        if (word.matches("-?\\d{1,9}") && Integer.parseInt(word) >= min && Integer.parseInt(word) <= max) return Integer.parseInt(word);
        // Brigadier reports too low, too high and malformed integers with separate messages.
        throw new CommandSyntaxException("Expected a whole number from " + min + " to " + max + ", found '" + word + "'");
    }
}
