package com.evlelor.ice;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.evlelor.ice.desktop.DesktopHandler;
import com.evlelor.ice.desktop.DesktopLauncher;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWCursorPosCallback;
import org.lwjgl.glfw.GLFWMouseButtonCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Starts the game once for all tests, as the desktop launcher does but with its preferences in
 * target/test-prefs, and drives it with the mouse at stage coordinates.
 */
public class GameDriver {
    static final String PREFS_DIR = "target/test-prefs";
    static boolean started;

    /** Starts the game if needed and returns once it shows a screen. */
    public static synchronized void start() throws Exception {
        if (!started) {
            started = true;
            deleteAll(new File(PREFS_DIR));
            final Lwjgl3ApplicationConfiguration config = DesktopLauncher.createConfig();
            config.setPreferencesConfig(PREFS_DIR, Files.FileType.Local);
            Thread thread = new Thread(() -> new Lwjgl3Application(new MyGame(new DesktopHandler()), config));
            thread.setDaemon(true);
            thread.start();
        }
        waitFor(() -> Gdx.app != null, 30);
        waitCall(() -> MyGame.mGame.getScreen() != null, 60);
    }

    /**
     * Starts the game, sets the preferences to the given key-value pairs alone, then shows the
     * screen made by the given constructor.
     */
    public static void show(final Callable<Screen> screen, final Object... prefs) throws Exception {
        start();
        call(() -> {
            Settings.prefs.clear();
            for (int i = 0; i < prefs.length; i += 2) {
                String key = (String) prefs[i];
                Object value = prefs[i + 1];
                if (value instanceof Boolean)
                    Settings.prefs.putBoolean(key, (Boolean) value);
                else if (value instanceof Long)
                    Settings.prefs.putLong(key, (Long) value);
                else
                    Settings.prefs.putInteger(key, (Integer) value);
            }
            Settings.prefs.flush();
            MyGame.mGame.setScreen(screen.call());
            return null;
        });
    }

    public static Screen screen() throws Exception {
        return call(() -> MyGame.mGame.getScreen());
    }

    static void deleteAll(File file) {
        File[] files = file.listFiles();
        if (files != null)
            for (File f : files)
                deleteAll(f);
        file.delete();
    }

    /** Runs on the game's thread, between two frames, and returns the result. */
    public static <T> T call(Callable<T> callable) throws Exception {
        FutureTask<T> task = new FutureTask<T>(callable);
        Gdx.app.postRunnable(task);
        return task.get(30, TimeUnit.SECONDS);
    }

    public static void waitFor(BooleanSupplier condition, float seconds) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out after " + seconds + " s");
            Thread.sleep(50);
        }
    }

    public static void waitCall(Callable<Boolean> condition, float seconds) throws Exception {
        waitFor(() -> {
            try {
                return call(condition);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, seconds);
    }

    public static void sleep(float seconds) throws InterruptedException {
        Thread.sleep((long) (seconds * 1000));
    }

    /**
     * Hands a mouse event to the window's own GLFW callbacks, as the window system would: moves
     * the cursor to the stage point, then presses (0), only moves (1) or releases (2) the left
     * button. The backend gives the event to the stage on a following frame.
     */
    private static void input(final int type, final float x, final float y) throws Exception {
        call(() -> {
            Stage stage = (Stage) Gdx.input.getInputProcessor();
            Vector2 screen = stage.stageToScreenCoordinates(new Vector2(x, y));
            long window = ((Lwjgl3Graphics) Gdx.graphics).getWindow().getWindowHandle();
            ((GLFWCursorPosCallback) callback("cursorPosCallback")).invoke(window, screen.x, screen.y);
            if (type != 1)
                ((GLFWMouseButtonCallback) callback("mouseButtonCallback"))
                        .invoke(window, GLFW.GLFW_MOUSE_BUTTON_LEFT, type == 0 ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE, 0);
            return null;
        });
        call(() -> null);
        call(() -> null);
    }

    private static Object callback(String name) throws ReflectiveOperationException {
        Field field = DefaultLwjgl3Input.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(Gdx.input);
    }

    public static void touch(float x, float y) throws Exception {
        input(0, x, y);
        input(2, x, y);
    }

    /** Presses at the start, moves in steps, and lets go at the end. */
    public static void drag(float x1, float y1, float x2, float y2) throws Exception {
        input(0, x1, y1);
        for (int i = 1; i <= 10; i++)
            input(1, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
        input(2, x2, y2);
    }

    /** Every actor of the type in the stage, in drawing order. */
    public static <T> List<T> find(Stage stage, Class<T> type) {
        return find(stage.getRoot(), type);
    }

    public static <T> List<T> find(Actor root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        find(root, type, found);
        return found;
    }

    public interface Steps {
        void run() throws Exception;
    }

    /** What the game prints while the steps run. */
    public static String output(Steps steps) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            steps.run();
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }

    /** Whether the stage holds an image of the main atlas region. */
    public static boolean shows(Stage stage, String region) {
        for (Image image : find(stage, Image.class))
            if (image.getDrawable() instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) image.getDrawable()).getRegion() == PopWindows.getRegion(region))
                return true;
        return false;
    }

    private static <T> void find(Actor actor, Class<T> type, List<T> found) {
        if (type.isInstance(actor))
            found.add(type.cast(actor));
        if (actor instanceof Group)
            for (Actor child : ((Group) actor).getChildren())
                find(child, type, found);
    }

    /** Draws a frame and saves it as target/screenshots/name.png. */
    public static void screenshot(final String name) throws Exception {
        call(() -> {
            MyGame.mGame.render();
            int w = Gdx.graphics.getBackBufferWidth(), h = Gdx.graphics.getBackBufferHeight();
            byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, w, h, true);
            for (int i = 3; i < pixels.length; i += 4)
                pixels[i] = (byte) 255;
            Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
            BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
            PixmapIO.writePNG(Gdx.files.local("target/screenshots/" + name + ".png"), pixmap);
            pixmap.dispose();
            return null;
        });
    }
}
