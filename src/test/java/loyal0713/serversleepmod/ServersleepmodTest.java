/*
 * Runs the mod end to end through MinecraftServer.main: run feeds the given lines to it as
 * standard input and returns what it printed. The tests assert on command feedback, tick reports
 * and the config file, and that file stays on disk between runs.
 */
package loyal0713.serversleepmod;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import org.junit.Test;

public class ServersleepmodTest {
    private static final Path CONFIG = Path.of("config/serversleepmod.cfg");

    private static String run(String... lines) throws Exception {
        // The listener lists are static, and main registers the mod's listeners again on every
        // call, so listeners from earlier runs would otherwise fire too.
        CommandRegistrationCallback.EVENT.clear();
        ServerTickEvents.END_SERVER_TICK.clear();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(printed));
        MinecraftServer.main(null);
        System.setOut(out);
        return printed.toString();
    }

    @Test
    public void commandsShowSetSaveAndReloadThePercentage() throws Exception {
        assertEquals("Sleep percentage set to 40\nExpected a whole number from 0 to 100, found '101'\nCurrent sleep percentage: 40\n",
                run("serversleep percent 40", "serversleep percent 101", "serversleep"));
        assertEquals("sleepPercentage=40", Files.readString(CONFIG));
        Files.writeString(CONFIG, "sleepPercentage=150");
        // The 150 written to the file comes back as 100 after the reload.
        assertEquals("Config reloaded. Sleep percentage is now 100\n", run("serversleep reloadConfig"));
    }

    @Test
    public void enoughSleepersSkipTheNightAndTheRain() throws Exception {
        // With one of three players asleep (under 50%), 13000 ticks pass with no change. Once two
        // of three are asleep, the night and the rain end. 2147496000 is 89479 × 24000, the first
        // multiple of 24000 after 2147485100, and it is past the int maximum.
        assertEquals("Sleep percentage set to 50\n"
                + "time 2147485000, raining true, thundering true, players [asleep 13000 {}, awake 0 {}, awake 0 {}]\n"
                + "time 2147496000, raining false, thundering false, players [awake 0 {time_since_rest=0}, awake 0 {}, awake 0 {time_since_rest=0}]\n",
                run("serversleep percent 50", "join", "join", "join", "rain", "time 2147472000", "sleep 0", "tick 13000", "sleep 2", "tick 100"));
    }
}
