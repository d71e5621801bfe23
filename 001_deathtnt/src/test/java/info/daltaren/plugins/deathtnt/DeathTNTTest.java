/*
 * Each test builds a fresh org.bukkit.Server over a JUnit temporary folder, may first write a
 * config.yml into plugins/DeathTNT, then feeds the server console lines, stops it and checks the
 * printed transcript. Runs within one test share that folder, so a later run sees files an earlier
 * run left. The expected powers are TNT count × multiplier, capped at maxExplosionSize: 6 × 0.5
 * gives 3.0, 3 × 2 gives 6.0, and 128 × 0.5 = 64 is cut to 10.0.
 */
package info.daltaren.plugins.deathtnt;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Loads DeathTNT from target/classes into a stand-in server, as it loads the jar, and reads the transcript.
class DeathTNTTest {
    @TempDir
    Path dir;

    String run(String config, String... lines) throws Exception {
        // With null nothing is written, so the plug-in's own default config applies, or a config
        // left by an earlier run in the same test.
        if (config != null) {
            Files.createDirectories(dir.resolve("plugins/DeathTNT"));
            Files.write(dir.resolve("plugins/DeathTNT/config.yml"), config.getBytes("UTF-8"));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Server server = new Server(dir.toFile(), new PrintStream(bytes, true, "UTF-8"));
        // The compiled plug-in and its plugin.yml must already be in target/classes, so the main
        // classes have to be built before these tests run.
        server.load(new File("target/classes"));
        for (String line : lines) server.line(line);
        // Stopping runs each plug-in's onDisable before the transcript is read, so anything
        // printed on disable is included.
        server.stop();
        return bytes.toString("UTF-8");
    }

    static final String CONFIG = "chance: 100\nremoveOnDeath: true\nmultiplier: 0.5\nmaxExplosionSize: 10\n";

    @Test
    void playerWithTntExplodesWithPowerFromCountTimesMultiplier() throws Exception {
        // DIRT takes slot 0, the hand, so TNT anywhere in the inventory is enough while handOnly
        // is off.
        String out = run(null, "join bob world", "give bob DIRT 5", "give bob TNT 6", "kill bob");
        assertTrue(out.contains("explosion 3.0 at world 0.0,64.0,0.0"), out);
    }

    @Test
    void removeOnDeathTakesOnlyTheTntFromTheDrops() throws Exception {
        String out = run(null, "join bob world", "give bob TNT 6", "give bob DIRT 5", "kill bob");
        assertTrue(out.contains("bob died, drops: [DIRT x5]"), out);
        out = run(CONFIG.replace("removeOnDeath: true", "removeOnDeath: false"),
                "join bob world", "give bob TNT 6", "kill bob");
        assertTrue(out.contains("bob died, drops: [TNT x6]"), out);
    }

    @Test
    void noExplosionWithoutPermissionTntOrChance() throws Exception {
        String out = run(null, "join bob world", "perm bob deathtnt.explode false", "give bob TNT 6", "kill bob",
                "join amy world", "give amy DIRT 1", "kill amy");
        assertFalse(out.contains("explosion"), out);
        assertTrue(out.contains("bob died, drops: [TNT x6]"), out);
        out = run(CONFIG.replace("chance: 100", "chance: 0"), "join bob world", "give bob TNT 6", "kill bob");
        assertFalse(out.contains("explosion"), out);
    }

    @Test
    void configIsWrittenOnFirstStartAndEditsCountOnTheNext() throws Exception {
        run(null);
        Path config = dir.resolve("plugins/DeathTNT/config.yml");
        assertTrue(new String(Files.readAllBytes(config), "UTF-8").contains("multiplier: 0.5"));
        String out = run(CONFIG.replace("0.5", "2"), "join bob world", "give bob TNT 3", "kill bob");
        assertTrue(out.contains("explosion 6.0"), out);
    }

    @Test
    void powerIsCappedAtMaxExplosionSize() throws Exception {
        // Two 64 stacks make 128 TNT, and 128 × 0.5 = 64 is over the cap of 10.
        String out = run(null, "join bob world", "give bob TNT 64", "give bob TNT 64", "kill bob");
        assertTrue(out.contains("explosion 10.0"), out);
    }

    @Test
    void handOnlyNeedsTntInHandThenCountsAllTnt() throws Exception {
        String handOnly = CONFIG + "handOnly: true\n";
        // DIRT fills slot 0, so the hand holds no TNT, nothing explodes and the six TNT still
        // drop.
        String out = run(handOnly, "join bob world", "give bob DIRT 1", "give bob TNT 6", "kill bob");
        assertFalse(out.contains("explosion"), out);
        assertTrue(out.contains("bob died, drops: [DIRT x1, TNT x6]"), out);
        // TNT is in hand here, and then every TNT counts: (2 + 4) × 0.5 = 3.0.
        out = run(handOnly, "join bob world", "give bob TNT 2", "give bob DIRT 1", "give bob TNT 4", "kill bob");
        assertTrue(out.contains("explosion 3.0"), out);
    }
}
