/*
 * These tests run NightAttack the same way, but config(from, to) first writes the compiled default
 * config.yml, with one text replaced, into plugins/NightAttack. run maps the section sign back to
 * & so that assertions can use the &-colour codes of the messages. The tests move world time with
 * time and tick lines, read world state through the worlds line, and check PVP, difficulty,
 * sounds, command answers, cancellations and messages in the transcript.
 */
package info.daltaren.plugins.nightattack;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Loads NightAttack as the DeathTNT test loads DeathTNT.
class NightAttackTest {
    @TempDir
    Path dir;

    /**
     * Each call starts again from the packaged config.yml, so edits do not stack: a later call
     * undoes an earlier one, and a from text that is not found writes the default unchanged.
     */
    void config(String from, String to) throws Exception {
        String text = new String(Files.readAllBytes(new File("target/classes/config.yml").toPath()), "UTF-8");
        Files.createDirectories(dir.resolve("plugins/NightAttack"));
        Files.write(dir.resolve("plugins/NightAttack/config.yml"), text.replace(from, to).getBytes("UTF-8"));
    }

    String run(String... lines) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Server server = new Server(dir.toFile(), new PrintStream(bytes, true, "UTF-8"));
        server.load(new File("target/classes"));
        for (String line : lines) server.line(line);
        server.stop();
        // Colour codes print as § plus a code, and turning § back into & lets expected strings use
        // &a, &c and so on.
        return bytes.toString("UTF-8").replace("\u00a7", "&");
    }

    static int count(String out, String text) {
        // The text is a regular expression, hence the escaped brackets. Limit -1 keeps trailing
        // empty pieces, so a match at the very end still counts: three matches give four pieces,
        // so the result is 3.
        return out.split(text, -1).length - 1;
    }

    @Test
    void timeMonitorSwitchesPvpOncePerChangeAtTheDayBounds() throws Exception {
        // Time goes 12279 + 20 = 12299, still off and NORMAL, then 12319, on and HARD, so night
        // starts between the two. 23850 is still on and 23870 is off again. The two off messages
        // come from the start by day and from 23870.
        String out = run("join bob world", "tick 40", "worlds", "time world 12279", "tick 20", "worlds", "tick 20",
                "worlds", "time world 23830", "tick 20", "worlds", "tick 20", "worlds");
        assertEquals(2, count(out, "\\[bob\\] &aPVP is now &aoff."), out);
        assertEquals(1, count(out, "\\[bob\\] &cPVP is now &con!"), out);
        assertEquals(1, count(out, "\\[bob\\] sound AMBIENCE_THUNDER 10.0 1.0"), out);
        assertTrue(out.contains("world: time 12299, pvp false, difficulty NORMAL"), out);
        assertTrue(out.contains("world: time 12319, pvp true, difficulty HARD"), out);
        assertTrue(out.contains("world: time 23850, pvp true, difficulty HARD"), out);
        assertTrue(out.contains("world: time 23870, pvp false, difficulty NORMAL"), out);
    }

    @Test
    void enableAtNightFalseTurnsPvpOnByDay() throws Exception {
        config("enableAtNight: true", "enableAtNight: false");
        // With enableAtNight false the halves swap: 13000 + 20 = 13020 has PVP off, and 100 + 20 =
        // 120 has it on.
        String out = run("time world 13000", "tick 20", "worlds", "time world 100", "tick 20", "worlds");
        assertTrue(out.contains("world: time 13020, pvp false"), out);
        assertTrue(out.contains("world: time 120, pvp true"), out);
    }

    @Test
    void pvpStatus() throws Exception {
        // eve starts in world_nether, which does not follow the time by default. The last line
        // comes from the console, which has to name a world.
        String out = run("join bob world", "join eve world_nether", "time world 13000", "tick 20",
                "as bob pvpstatus", "as eve pvpstatus", "as eve pvpstatus world", "as eve pvpstatus Nowhere",
                "perm eve nightattack.status.others false", "as eve pvpstatus world", "pvpstatus");
        assertTrue(out.contains("[bob] &eIt is night and PVP is &con.\n"
                + "[eve] &7PVP does not follow the time in this world.\n"
                + "[eve] &eIn world it is night and PVP is &con.\n"
                + "[eve] &cThere is no such world.\n"
                + "[eve] You do not have the permission required to use an argument with this command.\n"
                + "Please specify a world\n"), out);
    }

    @Test
    void pvpSwitchMakesPvpFollowTheOtherHalfOfTheDay() throws Exception {
        // At time 20 it is day and PVP is off. After the switch, 20 more ticks end at 40 with PVP
        // on and difficulty HARD.
        String out = run("join bob world", "tick 20", "as bob pvpswitch", "tick 20", "worlds");
        assertTrue(out.contains("[bob] &ePVP switches to the other half of the day; it is &aoff now.\n"
                + "[bob] &cPVP is now &con!"), out);
        assertTrue(out.contains("world: time 40, pvp true, difficulty HARD"), out);
    }

    @Test
    void joinAndChangeWorldMessagesOnlyInEnabledWorldsWithPermission() throws Exception {
        // Only bob's join and eve's first move into world happen in a followed world while the
        // player has permission, so the day message appears twice.
        String out = run("join bob world", "join eve world_nether", "move eve world", "move eve world_the_end",
                "perm eve nightattack.change false", "move eve world");
        assertEquals(2, count(out, "&eIt is day and PVP is &con in this world."), out);
        assertTrue(out.contains("[eve] &eIt"), out);
        config("sendJoinMessages: true", "sendJoinMessages: false");
        assertFalse(run("join bob world").contains("[bob]"));
    }

    @Test
    void restrictionsCancelListedBlocksFireAndLavaAtTheRestrictedHalf() throws Exception {
        // At 13000 bob's TNT, fire, lava and ignite are refused. DIRT, water, an ignite with no
        // player and TNT at time 0 are let through.
        String[] lines = {"join bob world", "perm bob nightattack.norestrict false", "time world 13000",
            "place bob TNT", "place bob FIRE", "bucket bob LAVA_BUCKET", "ignite bob", "place bob DIRT",
            "bucket bob WATER_BUCKET", "ignite", "time world 0", "place bob TNT"};
        String out = run(lines);
        assertEquals(4, count(out, "\\[bob\\] &cYou may not do that now."), out);
        assertTrue(out.replace("[bob] &cYou may not do that now.\n", "").endsWith("day and PVP is &con in this world.\n"
                + "cancelled\ncancelled\ncancelled\ncancelled\nnot cancelled\nnot cancelled\nnot cancelled\nnot cancelled\n"), out);
        config("restrictDay: false", "restrictDay: true");
        // With restrictDay on, the last TNT, placed at time 0, is refused instead.
        assertTrue(run(lines).endsWith("not cancelled\n[bob] &cYou may not do that now.\ncancelled\n"));
    }

    @Test
    void worldChoice() throws Exception {
        assertTrue(run("tick 20", "worlds").endsWith("pvp false, difficulty NORMAL\n"
                + "world_nether: time 20, pvp true, difficulty NORMAL\nworld_the_end: time 20, pvp true, difficulty NORMAL\n"));
        config("allWorlds: false", "allWorlds: true");
        assertEquals(3, count(run("tick 20", "worlds"), "pvp false"));
        // allWorlds is back to false here, and blacklist true turns the list around: world is left
        // alone while the other two follow the time.
        config("blacklist: false", "blacklist: true");
        assertTrue(run("tick 20", "worlds").endsWith("world: time 20, pvp true, difficulty NORMAL\n"
                + "world_nether: time 20, pvp false, difficulty NORMAL\nworld_the_end: time 20, pvp false, difficulty NORMAL\n"));
        // An unknown name ahead of world in the list must not stop world from following the time.
        config("- world", "- wrld\n  - world");
        assertTrue(run("tick 20", "worlds").contains("world: time 20, pvp false"));
    }

    @Test
    void messagesAndConfigAreWrittenOnFirstStartAndEditsCountOnTheNext() throws Exception {
        run();
        Path messages = dir.resolve("plugins/NightAttack/messages.yml");
        String text = new String(Files.readAllBytes(messages), "UTF-8");
        // The run above wrote messages.yml. The edited text must be read on the next start and
        // sent when PVP turns off at tick 20.
        Files.write(messages, text.replace("'&aPVP is now %pvp%.'", "Day breaks").getBytes("UTF-8"));
        assertTrue(run("join bob world", "tick 20").contains("[bob] Day breaks\n"));
    }
}
