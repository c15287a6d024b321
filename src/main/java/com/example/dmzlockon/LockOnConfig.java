/*
 * Lazily loads two tuning values from config.json under the Forge config directory, a range
 * multiplier and a search box width, and writes the current defaults there when the file is
 * absent. Both getters call ensureLoaded first, so the first read from any caller triggers the
 * load and later calls return at once through the loaded flag. The method is synchronized so
 * concurrent first reads cannot load twice. Read and parse failures are logged to stderr, and any
 * field not yet assigned keeps its default.
 */
package com.example.dmzlockon;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

public final class LockOnConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * These initial values are also what writeDefault puts into a new config.json, so changing
     * them changes the generated file.
     */
    private static double rangeMultiplier = 3.0;
    private static double searchBoxWidth = 4.0;
    /**
     * Set even after a read or parse failure, so a broken file is not retried for the rest of the
     * run.
     */
    private static boolean loaded = false;

    private LockOnConfig() {}

    public static synchronized void ensureLoaded() {
        if (loaded) {
            return;
        }
        Path configDir = FMLPaths.CONFIGDIR.get().resolve("dmzlockon");
        try {
            // A failure here is only logged; the following exists check then fails and the default
            // write fails and is logged too.
            Files.createDirectories(configDir);
        } catch (IOException e) {
            System.err.println("[DMZ Lock-On Addon] Failed to create config directory: " + e.getMessage());
        }

        Path file = configDir.resolve("config.json");
        if (Files.exists(file)) {
            try {
                String content = Files.readString(file, StandardCharsets.UTF_8);
                JsonObject root = JsonParser.parseString(content).getAsJsonObject();
                // A missing key keeps its current value, so a file holding only one key overrides
                // just that one.
                if (root.has("rangeMultiplier")) {
                    rangeMultiplier = root.get("rangeMultiplier").getAsDouble();
                }
                if (root.has("searchBoxWidth")) {
                    searchBoxWidth = root.get("searchBoxWidth").getAsDouble();
                }
            } catch (IOException e) {
                System.err.println("[DMZ Lock-On Addon] Failed to read config.json, using defaults: " + e.getMessage());
            } catch (RuntimeException e) {
                System.err.println("[DMZ Lock-On Addon] config.json is malformed, using defaults: " + e.getMessage());
            }
        } else {
            writeDefault(file);
        }

        loaded = true;
        System.out.println("[DMZ Lock-On Addon] rangeMultiplier = " + rangeMultiplier
                + ", searchBoxWidth = " + searchBoxWidth);
    }

    private static void writeDefault(Path file) {
        JsonObject root = new JsonObject();
        root.addProperty("rangeMultiplier", rangeMultiplier);
        root.addProperty("searchBoxWidth", searchBoxWidth);
        try {
            Files.writeString(file, GSON.toJson(root), StandardCharsets.UTF_8);
        } catch (IOException e) {
            System.err.println("[DMZ Lock-On Addon] Failed to write default config.json: " + e.getMessage());
        }
    }

    public static double getRangeMultiplier() {
        ensureLoaded();
        return rangeMultiplier;
    }

    public static double getSearchBoxWidth() {
        ensureLoaded();
        return searchBoxWidth;
    }
}
