/** Replacement for Brigadier's dispatcher: a tree of literal words and integer arguments. */
package com.mojang.brigadier;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Predicate;

public class CommandDispatcher<S> {
    private final Node<S> root = new Node<>(null, null);

    public void register(Node<S> node) { root.then(node); }

    public int execute(String line, S source) throws CommandSyntaxException {
        Node<S> node = root;
        HashMap<String, Integer> arguments = new HashMap<>();
        for (String word : line.split(" ")) {
            // Takes the first child in registration order whose requirement passes, and any
            // argument child matches any word, whereas Brigadier prefers a matching literal over
            // argument nodes.
            node = node.children.stream().filter(child -> child.requirement.test(source) && (child.type != null || child.name.equals(word)))
                    .findFirst().orElseThrow(() -> new CommandSyntaxException("Unknown command at '" + word + "'"));
            if (node.type != null) arguments.put(node.name, node.type.parse(word));
        }
        if (node.command == null) throw new CommandSyntaxException("Incomplete command");
        return node.command.run(new CommandContext<>(source, arguments));
    }

    public interface Command<S> {
        int run(CommandContext<S> context) throws CommandSyntaxException;
    }

    public static class Node<S> {
        final String name;
        final IntegerArgumentType type;
        final ArrayList<Node<S>> children = new ArrayList<>();
        Predicate<S> requirement = source -> true;
        Command<S> command;

        public Node(String name, IntegerArgumentType type) { this.name = name; this.type = type; }

        public Node<S> then(Node<S> child) { children.add(child); return this; }

        public Node<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }

        public Node<S> executes(Command<S> command) { this.command = command; return this; }
    }
}
