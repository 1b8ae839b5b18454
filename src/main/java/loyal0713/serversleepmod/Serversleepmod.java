/*
 * Lets a configurable percentage of players in one world end the night by sleeping. Initialization
 * loads the percentage from a one-line config file, hooks a check onto the end of every server
 * tick, and registers a command to show, set or reload it. When enough players are asleep, the
 * tick check advances time, clears weather and wakes sleepers. requiredSleepPercentage is the
 * shared state: commands and the config reader write it, the tick check reads it, and failed reads
 * fall back to its current value.
 */
package loyal0713.serversleepmod;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1928;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3468;
import net.minecraft.class_5268;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Serversleepmod implements ModInitializer {
    public static final String MOD_ID = "serversleepmod";

    private static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Starts at 100 and stays within 0..100; it is the fallback whenever the config file is
     * missing, malformed or unreadable.
     */
    private int requiredSleepPercentage = 100;
    private String configFilePath = "config/serversleepmod.cfg";

    @Override
    public void onInitialize() {

        requiredSleepPercentage = readConfigFile();

        ServerTickEvents.END_SERVER_TICK.register(this::checkSleepStatus);

        // Builds /serversleep to show the value, /serversleep percent <0-100> to set and save it,
        // and /serversleep reloadConfig; the whole tree is gated by a level 2 check on the source.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
        dispatcher.register(class_2170.method_9247("serversleep")
            .requires(source -> source.method_9259(2))
            .executes(this::showSleepPercentCommand)
            .then(class_2170.method_9247("percent")
            .then(class_2170.method_9244("value", IntegerArgumentType.integer(0, 100))
            .executes(this::setSleepPercentCommand)))
            .then(class_2170.method_9247("reloadConfig")
            .executes(this::reloadConfigCommand))));
    }

    private int setSleepPercentCommand(CommandContext<class_2168> context) throws CommandSyntaxException {
        int value = IntegerArgumentType.getInteger(context, "value");
        // The field must be set before saving, because if the write fails the fallback creator
        // writes the field, not the argument.
        requiredSleepPercentage = value;
        saveConfigFile(value);
        context.getSource().method_9226(class_2561.method_30163("Sleep percentage set to " + value), false);
        return 1;
    }

    private int showSleepPercentCommand(CommandContext<class_2168> context) {
        context.getSource().method_9226(class_2561.method_30163("Current sleep percentage: " + requiredSleepPercentage), false);
        return 1;
    }

    private int reloadConfigCommand(CommandContext<class_2168> context) {
        requiredSleepPercentage = readConfigFile();
        context.getSource().method_9226(class_2561.method_30163("Config reloaded. Sleep percentage is now " + requiredSleepPercentage), false);
        return 1;
    }

    private void checkSleepStatus(MinecraftServer server) {
        List<class_3222> players = server.method_30002().method_18456();
        int sleepingPlayers = 0;
        // Count players whose sleep timer has reached 100 ticks
        for (class_3222 player : players) {
            if (player.method_7297() >= 100) {
                sleepingPlayers++;
            }
        }
    
        // Rounds up and never drops below one: 3 players at 50% gives ceil(1.5) = 2, and 0% still
        // needs one sleeper. With no players the count of 0 never reaches 1, so nothing happens.
        int required = Math.max(1, (int) Math.ceil(players.size() * requiredSleepPercentage / 100.0));
        if (sleepingPlayers >= required) {
            skipNight(server.method_30002(), players);
        }
    }

    private void skipNight(class_3218 world, List<class_3222> players) {
        class_5268 worldProps = (class_5268) world.method_8401();
        // Move the time forward to the start of the next day
        if (world.method_8450().method_8355(class_1928.field_19396)) {
            // Rounds down to whole days, then jumps to the next multiple of 24000: a time of 30000
            // gives day 1 and a new time of 48000.
            int numDays = (int)(worldProps.method_217() / 24000);
            long newTime = (numDays + 1) * 24000L;
            world.method_29199(newTime);
        }
        // Clear rain and thunder
        if (world.method_8450().method_8355(class_1928.field_19406)) {
            worldProps.method_164(0);
            worldProps.method_157(false);
            worldProps.method_173(0);
            worldProps.method_147(false);
        }
        // Reset the rest statistic and wake up every sleeping player
        for (class_3222 player : players) {
            if (player.method_6113()) {
                player.method_7266(class_3468.field_15419.method_14956(class_3468.field_15429));
                player.method_18400();
            }
        }
    }

    private int readConfigFile() {
        try {
            Path path = Paths.get(configFilePath);
            if (!Files.exists(path)) {
                createConfigFile();
            } else {
                // Only the first line is read, and an empty file throws here and lands in the
                // catch. A line such as sleepPercentage=75 yields 75, and out-of-range numbers are
                // clamped, so 150 becomes 100.
                String line = Files.readAllLines(path).get(0).trim();
                String[] parts = line.split("=");
                if (parts.length == 2 && parts[0].trim().equals("sleepPercentage")) {
                    int sleepPercentage = Integer.parseInt(parts[1].trim());
                    return Math.min(100, Math.max(0, sleepPercentage));
                }
            }
        } catch (Exception e) {
            // A failed read or parse leaves the current value in force and rewrites the file with
            // it.
            LOGGER.error("Error reading config file", e);
            saveConfigFile(requiredSleepPercentage);
        }
        // Reached when the file was missing and has just been created, or when its first line
        // lacks the sleepPercentage key; in that second case the file is left as it was.
        return requiredSleepPercentage;
    }

    private void saveConfigFile(int sleepPercentage) {
        try {
            Path path = Paths.get(configFilePath);
            String content = "sleepPercentage=" + sleepPercentage;
            Files.write(path, content.getBytes());
        } catch (Exception e) {
            LOGGER.error("Error saving config file", e);
            // The retry writes only when the file is absent, creating the parent directory first.
            // This covers a missing config folder and writes the field's value.
            createConfigFile();
        }
    }

    private void createConfigFile() {
        try {
            Path path = Paths.get(configFilePath);
            // Never overwrites an existing file.
            if (!Files.exists(path)) {
                String content = "sleepPercentage=" + requiredSleepPercentage;
                Files.createDirectories(path.getParent());
                Files.write(path, content.getBytes());
            }
        } catch (Exception e) {
            LOGGER.error("Error creating config file", e);
        }
    }
}
