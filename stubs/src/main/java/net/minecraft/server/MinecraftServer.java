/** Stand-in for Minecraft's server, run from the console. */
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class MinecraftServer {
    private final class_3218 overworld = new class_3218();

    public class_3218 method_30002() { return overworld; }

    public static void main(String[] args) throws Exception {
        // Unlike the real server, startup here only constructs the mod entrypoint named under
        // "main" in fabric.mod.json and calls onInitialize.
        String mod = new String(MinecraftServer.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
        Matcher entrypoint = Pattern.compile("\"main\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(mod);
        entrypoint.find();
        ((ModInitializer) Class.forName(entrypoint.group(1)).getConstructor().newInstance()).onInitialize();
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.forEach(listener -> listener.register(dispatcher, null, null));
        MinecraftServer server = new MinecraftServer();
        class_3218 world = server.overworld;
        Scanner console = new Scanner(System.in);
        while (console.hasNextLine()) {
            String line = console.nextLine();
            String[] words = line.split(" ");
            switch (words[0]) {
                case "join" -> world.players.add(new class_3222());
                case "sleep" -> world.players.get(Integer.parseInt(words[1])).sleeping = true;
                case "rain" -> world.raining = world.thundering = true;
                case "time" -> world.time = Long.parseLong(words[1]);
                case "tick" -> {
                    // A tick here only advances the clock and the timers of sleeping players, then
                    // runs end-tick listeners; a real server tick also updates the world and its
                    // entities.
                    for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
                        world.time++;
                        world.players.forEach(player -> player.sleepTimer += player.sleeping ? 1 : 0);
                        ServerTickEvents.END_SERVER_TICK.forEach(listener -> listener.onEndTick(server));
                    }
                    System.out.println("time " + world.time + ", raining " + world.raining + ", thundering " + world.thundering + ", players " + world.players);
                }
                default -> {
                    try {
                        dispatcher.execute(line, new class_2168(4));
                    } catch (CommandSyntaxException e) {
                        System.out.println(e.getMessage());
                    }
                }
            }
        }
    }
}
