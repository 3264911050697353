/*
 * Builds the desktop window settings and runs the game on them with the desktop platform handler.
 */
package com.evlelor.ice.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.evlelor.ice.MyGame;
import com.evlelor.ice.Settings;

/**
 * Starts the game in a 1280x720 desktop window.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        new Lwjgl3Application(new MyGame(new DesktopHandler()), createConfig());
    }

    /**
     * Kept apart from main so other starters can reuse and change these settings, as the test
     * driver does for its preferences folder.
     */
    public static Lwjgl3ApplicationConfiguration createConfig() {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Ice Cream Shop");
        config.setWindowedMode(Settings.WIDTH, Settings.HEIGHT);
        config.setResizable(false);
        config.setForegroundFPS(60);
        return config;
    }
}
