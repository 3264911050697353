/*
 * Static helpers for the game: finding names in the cream, ingredient and juice lists of Constant,
 * distances, centering origins, sound and music gated by the settings, cutting texture strips, and
 * a daily login streak. The streak lives in two preference keys, the last visit time and the day
 * count, which shouldUpdateLoginDays writes together and getContinueLoginDays reads.
 */
package com.game.theflash;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.evlelor.ice.Assets;
import com.evlelor.ice.Constant;
import com.evlelor.ice.Settings;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

public class MyUtils {

    public static boolean isCream(String name) {
        return getCreamIndex(name) >= 0;
    }

    public static boolean isIngredient(String name) {
        return getIngredientIndex(name) >= 0;
    }

    public static boolean isJuice(String name) {
        return getJuiceIndex(name) >= 0;
    }

    public static int getCreamIndex(String name) {
        return indexOf(Constant.creamMat, name);
    }

    public static int getIngredientIndex(String name) {
        return indexOf(Constant.ingredientMat, name);
    }

    public static int getJuiceIndex(String name) {
        return indexOf(Constant.juiceMat, name);
    }

    /**
     * Linear search returning the first matching position, or -1 when the name is absent, which
     * the is... checks test for.
     */
    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name))
                return i;
        }
        return -1;
    }

    public static float getDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public static void setCenterOrigin(Actor actor) {
        actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
    }

    public static void playSound(String name) {
        playSound(Assets.getSound(name));
    }

    public static void playSound(Sound sound) {
        if (sound != null && Settings.getSound())
            sound.play();
    }

    public static void playBgMusic(Music music) {
        if (music != null && Settings.getMusic()) {
            // Looping is set before play so the track repeats from its first play.
            music.setLooping(true);
            music.play();
        }
    }

    public static void stopMusic(Music music) {
        if (music != null)
            music.stop();
    }

    /**
     * Cuts a strip into count regions of equal width, left to right.
     */
    public static TextureRegion[] getSplitTextureRegions(TextureRegion region, int count) {
        // Integer division drops leftover pixels: a 105-wide strip cut into 10 gives cells 10
        // pixels wide and leaves 5 unused; only the single row of the split is returned.
        return region.split(region.getRegionWidth() / count, region.getRegionHeight())[0];
    }

    /**
     * The streak of days in a row on which the game was visited, counting today.
     */
    public static int getContinueLoginDays() {
        return Settings.prefs.getInteger(Settings.CONTINUE_LOGIN_DAYS, 0);
    }

    /**
     * True on the first visit of a new day, which also records the visit: the day after the last
     * visit raises the streak, a later day starts it again at 1.
     */
    public static boolean shouldUpdateLoginDays() {
        LocalDate today = LocalDate.now();
        long last = Settings.prefs.getLong(Settings.LAST_LOGIN_TIME, 0);
        LocalDate lastDay = Instant.ofEpochMilli(last).atZone(ZoneId.systemDefault()).toLocalDate();
        // No saved time means a first visit; a last day equal to or after today, as with a clock
        // set back, counts as already visited and writes nothing.
        if (last != 0 && !lastDay.isBefore(today))
            return false;
        // With a streak of 3 saved yesterday this gives 4; a last visit two or more days ago gives
        // 1.
        int days = last != 0 && lastDay.plusDays(1).equals(today) ? getContinueLoginDays() + 1 : 1;
        Settings.prefs.putLong(Settings.LAST_LOGIN_TIME, System.currentTimeMillis());
        Settings.prefs.putInteger(Settings.CONTINUE_LOGIN_DAYS, days).flush();
        return true;
    }
}
