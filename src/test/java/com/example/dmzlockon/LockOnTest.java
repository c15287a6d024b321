package com.example.dmzlockon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import launcher.Launcher;

import org.junit.jupiter.api.Test;

/** One test per job; each case plays its own game in target/game. */
class LockOnTest {

    private static final Path FILE = Path.of("config/dmzlockon/config.json");

    private static void check(String locked, String settings, String... args) throws Exception {
        Files.deleteIfExists(FILE);
        if (settings != null) {
            Files.writeString(FILE, settings);
        }
        assertEquals(locked, Launcher.run(args));
    }

    @Test
    void settingsAreWrittenWhenMissingElseRead() throws Exception {
        check("0 0", null, "1");
        assertEquals("{\n  \"rangeMultiplier\": 3.0,\n  \"searchBoxWidth\": 4.0\n}", Files.readString(FILE));
        check("1 1", "{\"searchBoxWidth\": 1.5}", "1", "55,0", "5,3");
        check("1 1", "{", "1", "55,0");
    }

    @Test
    void activationRangeIsScaled() throws Exception {
        check("1 1", null, "1", "55,0");
    }

    @Test
    void searchBoxIsWidened() throws Exception {
        check("1 1", null, "1", "5,3");
    }

    @Test
    void targetBehindWallIsLockedAndKept() throws Exception {
        check("1 1", null, "1", "5,0w");
    }

    @Test
    void tickDropsLockByKiSenseRulesOnly() throws Exception {
        check("1 0", null, "0", "5,0");
        check("1 0", null, "1", "5,0d");
        check("1 0", null, "1", "62,0");
        check("1 1", null, "1a", "62,0");
    }
}
