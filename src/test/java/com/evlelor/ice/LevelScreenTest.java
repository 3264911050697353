/*
 * Drives the level screen and the menu by touching fixed screen points, then checks the saved
 * preferences and the stage's actors. It covers the daily login reward, the login-streak counter,
 * the gold shop, the settings switches and the menu's play button. showLevelScreen hands
 * preference pairs to show and keeps the opened screen in ls. Later reads of ls, Settings and
 * MyUtils all go through call(...).
 */
package com.evlelor.ice;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.MyUtils;
import org.junit.Test;

import static com.evlelor.ice.GameDriver.*;
import static org.junit.Assert.*;

public class LevelScreenTest {
    /**
     * One day in milliseconds, 86,400,000; subtracting it from the current time makes the last
     * login read as yesterday.
     */
    static final long DAY = 24 * 3600 * 1000L;
    LevelScreen ls;

    /**
     * Preferences come as alternating key and value arguments, for example Settings.GOLD, 50.
     */
    void showLevelScreen(Object... prefs) throws Exception {
        show(LevelScreen::new, prefs);
        ls = (LevelScreen) screen();
        sleep(0.4f);
    }

    @Test
    public void dailyRewardIsClaimedOnceOnTheFirstVisitOfTheDay() throws Exception {
        // A last login one day back with a streak of 2 makes this the third consecutive day, so
        // the daily item is shown on opening.
        showLevelScreen("guide_first_in", false, Settings.GOLD, 50,
                Settings.LAST_LOGIN_TIME, System.currentTimeMillis() - DAY, Settings.CONTINUE_LOGIN_DAYS, 2);
        assertTrue(call(() -> shows(ls.stage, "daily_item")));
        screenshot("daily_reward");

        // day 3 of the streak pays 600 gold
        touch(706, 251);
        // 50 starting gold plus the 600 paid on day 3 gives 650.
        assertEquals(650, (int) call(Settings::getGold));
        assertTrue(call(() -> shows(ls.stage, "tick")));
        // The label and the window's exit are polled for up to 3 seconds, while the stored balance
        // is asserted at once.
        waitCall(() -> ls.goldLabel.getText().toString().equals("650") && !shows(ls.stage, "daily_item"), 3);

        call(() -> {
            // A new LevelScreen on the same day must not offer the reward again, because the claim
            // is kept in the preferences.
            MyGame.mGame.setScreen(ls = new LevelScreen());
            return null;
        });
        sleep(0.4f);
        assertFalse(call(() -> shows(ls.stage, "daily_item")));
    }

    @Test
    public void loginStreakGrowsOnConsecutiveDaysAndStartsAgainAfterAGap() throws Exception {
        start();
        // Expected trace: the streak reads 2; the first check on a new day returns true and raises
        // it to 3; a second check the same day returns false and leaves 3; a last login three days
        // back returns true and restarts the streak at 1.
        assertEquals("2 true 3 false 3 true 1", call(() -> {
            Settings.prefs.putLong(Settings.LAST_LOGIN_TIME, System.currentTimeMillis() - DAY);
            Settings.prefs.putInteger(Settings.CONTINUE_LOGIN_DAYS, 2);
            String streak = MyUtils.getContinueLoginDays() + " " + MyUtils.shouldUpdateLoginDays() + " "
                    + MyUtils.getContinueLoginDays() + " " + MyUtils.shouldUpdateLoginDays() + " " + MyUtils.getContinueLoginDays();
            Settings.prefs.putLong(Settings.LAST_LOGIN_TIME, System.currentTimeMillis() - 3 * DAY);
            return streak + " " + MyUtils.shouldUpdateLoginDays() + " " + MyUtils.getContinueLoginDays();
        }));
    }

    @Test
    public void shopPurchaseGoesUnpaidAndLeavesTheBalances() throws Exception {
        // 100 gold and 5 diamonds give known balances to compare after the purchase.
        showLevelScreen(Settings.GOLD, 100, Settings.DIAMOND, 5);
        touch(286, 445);
        sleep(0.4f);
        assertNotNull(call(() -> ls.downGroup.findActor(Settings.GoldShopWindow)));
        screenshot("gold_shop");
        // the diamond counter opens no second shop
        touch(585, 445);
        assertNull(call(() -> ls.downGroup.findActor(Settings.DiamondShopWindow)));

        // The purchase answers unpaid, so gold, diamonds and the gold label must keep their values
        // and no waiting actor may remain.
        touch(634, 254);
        assertEquals(100, (int) call(Settings::getGold));
        assertEquals(5, (int) call(Settings::getDiamond));
        assertFalse(call(() -> shows(ls.stage, "waiting")));
        assertEquals("100", call(() -> ls.goldLabel.getText().toString()));

        // Closes the gold shop; after half a second the window must be gone from downGroup.
        touch(912, 397);
        sleep(0.5f);
        assertNull(call(() -> ls.downGroup.findActor(Settings.GoldShopWindow)));
    }

    @Test
    public void settingsSwitchesSlideAndPersist() throws Exception {
        showLevelScreen();
        touch(721, 445);
        sleep(0.4f);
        // The first touch switches music off and the second switches sound off.
        touch(600, 279);
        touch(600, 214);
        sleep(0.3f);
        screenshot("settings");
        assertFalse(call(Settings::getMusic));
        assertFalse(call(Settings::getSound));
        // The default of true means a missing key would also fail this check.
        assertFalse(call(() -> Settings.prefs.getBoolean(Settings.MUSIC_ON, true)));
        SoundDialog dialog = call(() -> find(ls.stage, SoundDialog.class).get(0));
        // The second Image in the dialog moves with the music switch: x 60 when off and x 125 when
        // on, after the 0.3-second slide.
        assertEquals(60, call(() -> find(dialog, Image.class).get(1).getX()), 0.01f);

        touch(600, 279);
        sleep(0.3f);
        assertTrue(call(Settings::getMusic));
        assertEquals(125, call(() -> find(dialog, Image.class).get(1).getX()), 0.01f);
    }

    @Test
    public void menuPlayButtonAsksForAVideo() throws Exception {
        show(MenuScreen::new);
        screenshot("menu");
        // The play touch must print a line containing "rewarded video", captured by output(...).
        assertTrue(output(() -> touch(640, 150)).contains("rewarded video"));
    }
}
