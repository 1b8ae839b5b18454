/** Replacement for Brigadier's command context. */
package com.mojang.brigadier.context;

import java.util.Map;

public record CommandContext<S>(S source, Map<String, Integer> arguments) {
    public S getSource() { return source; }
}
