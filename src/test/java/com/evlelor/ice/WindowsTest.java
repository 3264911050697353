/*
 * Checks the windows and flows around a level: the paged level select and its swipe snapping, the
 * footer buttons that ask for web pages, pause and resume, and the finish dialog on a win, on a
 * fail and from level 11, where a comment window may take its place. finish stores the hearts in
 * realExpense and calls showFinishDialog directly, so an outcome is set without playing. State is
 * read through call(...), and the screen is driven by touching fixed points.
 */
package com.evlelor.ice;

import com.game.theflash.ImageFont;
import org.junit.Test;

import static com.evlelor.ice.GameDriver.*;
import static org.junit.Assert.*;

public class WindowsTest {
    GameScreen gs;

    /**
     * Extra preferences go to show as alternating key and value arguments.
     */
    void showLevel(int level, Object... prefs) throws Exception {
        show(() -> new GameScreen(level), prefs);
        gs = (GameScreen) screen();
    }

    /** Ends the level with the given hearts and waits for the closing tag to drop. */
    void finish(int hearts) throws Exception {
        call(() -> {
            gs.realExpense = hearts;
            gs.showFinishDialog();
            return null;
        });
        // Waits 1.5 seconds for the closing tag to drop before the next screenshot or touch.
        sleep(1.5f);
    }

    @Test
    public void levelSelectMovesAPageAtATimeAndSnapsAfterASwipe() throws Exception {
        // The key is Settings.BURGER joined with CURRENT_LEVEL; a value of 7 is 0-based, so level
        // 8's button is unlocked.
        show(SelectScreen::new, Settings.BURGER + Settings.CURRENT_LEVEL, 7);
        SelectScreen select = (SelectScreen) screen();
        SelectScreen.PagedScrollPane pane = call(() -> find(select.stage, SelectScreen.PagedScrollPane.class).get(0));
        SelectScreen.Indicator dots = call(() -> find(select.stage, SelectScreen.Indicator.class).get(0));
        // A touch at the right edge moves one page, 1280 pixels, with the indicator on dot 1; the
        // left edge moves back to 0.
        touch(1220, 360);
        waitCall(() -> pane.getVisualScrollX() == 1280 && dots.current == 1, 3);
        touch(60, 360);
        waitCall(() -> pane.getVisualScrollX() == 0 && dots.current == 0, 3);

        // a swipe past half a page settles on the next page, though it starts on level 8's button
        drag(1100, 300, 300, 300);
        waitCall(() -> pane.getVisualScrollX() == 1280 && dots.current == 1, 3);
        // The swipe must not have opened level 8.
        assertSame(select, screen());
    }

    @Test
    public void userPrivacyAndFeedbackButtonsRequestTheirPages() throws Exception {
        show(SelectScreen::new);
        String out = output(() -> {
            touch(65, 690);
            touch(185, 690);
            touch(305, 690);
        });
        // The captured output is given as the failure message.
        assertTrue(out, out.contains("page requested: user agreement\n") && out.contains("page requested: privacy policy\n")
                && out.contains("page requested: feedback\n"));
    }

    @Test
    public void pauseFreezesTheGameAndResumeGoesOn() throws Exception {
        showLevel(0);
        // Waits up to 20 seconds for the customer in slot 1 to be ready, so its patience timer is
        // running.
        waitCall(() -> gs.customerManager.customers[1] != null && gs.customerManager.customers[1].isReady, 20);
        Animal customer = gs.customerManager.customers[1];
        touch(1207, 652);
        assertTrue(gs.isPause);
        sleep(0.4f);
        screenshot("pause");
        float left = call(() -> customer.left_time);
        sleep(0.5f);
        // While paused, left_time must not change at all over half a second; after resuming it
        // must go down.
        assertEquals(left, call(() -> customer.left_time), 0);

        touch(762, 272);
        assertFalse(gs.isPause);
        sleep(0.3f);
        assertTrue(call(() -> customer.left_time) < left);
    }

    @Test
    public void winSavesTheBestStarsAndOpensTheNextLevel() throws Exception {
        showLevel(0);
        // Reaching exactly targetScore saves 2 stars for level index 0 and moves the current level
        // to 1.
        finish(call(() -> gs.targetScore));
        screenshot("finish_win");
        assertEquals(2, (int) call(() -> Settings.getLevelStar(0)));
        assertEquals(1, (int) call(Settings::getCurrentLevel));

        touch(533, 267);
        waitCall(() -> MyGame.mGame.getScreen() instanceof SelectScreen, 3);
        SelectScreen select = (SelectScreen) screen();
        // levels 1 and 2 show their numbers
        assertEquals(2, (int) call(() -> find(select.stage, ImageFont.class).size()));
        screenshot("level_select_after_win");
    }

    @Test
    public void failSavesNothingAndRetryStartsTheLevelAgain() throws Exception {
        showLevel(0);
        // Zero hearts fails: no stars are saved and the current level stays at 0.
        finish(0);
        screenshot("finish_fail");
        assertTrue(call(() -> shows(gs.stage, "word_fail")));
        assertEquals(0, (int) call(() -> Settings.getLevelStar(0)));
        assertEquals(0, (int) call(Settings::getCurrentLevel));

        touch(731, 267);
        waitCall(() -> MyGame.mGame.getScreen() != gs, 3);
        GameScreen again = (GameScreen) screen();
        assertEquals(0, again.mLevel);
        // The retried screen's score bar has the width of the game_progress1 region.
        assertEquals(PopWindows.getRegion("game_progress1").getRegionWidth(), again.scoreProgressBar.getWidth(), 0);
    }

    /** From level 11 a finish with left_count 0 shows the comment window over the closing tag. */
    @Test
    public void fromLevelElevenTheCommentWindowTakesOneFinishInFive() throws Exception {
        // Level index 10 is level 11.
        showLevel(10);
        finish(0);
        sleep(0.4f);
        screenshot("comment_window_at_finish");
        assertTrue(call(() -> shows(gs.stage, "word_comment")));
        assertFalse(call(() -> shows(gs.stage, "word_fail")));
        // LEFT_COUNT reads 4 after the comment window shows. The next level-11 finish lowers it to
        // 3 and shows the fail tag instead.
        assertEquals(4, (int) call(() -> Settings.prefs.getInteger(Settings.LEFT_COUNT)));

        // "no" closes the window; the pause button's menu button then reaches level select
        touch(759, 428);
        waitCall(() -> !shows(gs.stage, "word_comment"), 2);
        assertFalse(gs.isPause);
        touch(1207, 652);
        sleep(0.4f);
        touch(529, 272);
        waitCall(() -> MyGame.mGame.getScreen() instanceof SelectScreen, 3);

        call(() -> {
            MyGame.mGame.setScreen(gs = new GameScreen(10));
            return null;
        });
        finish(0);
        assertTrue(call(() -> shows(gs.stage, "word_fail")));
        assertEquals(3, (int) call(() -> Settings.prefs.getInteger(Settings.LEFT_COUNT)));

        // the video button gives the cream upgrade
        showLevel(10);
        finish(0);
        sleep(0.4f);
        touch(628, 428);
        assertTrue(call(() -> Settings.prefs.getBoolean(Settings.CREAM_UPGRADE)));
        assertTrue(call(() -> gs.upgrade.isVisible() && !gs.arrow.isVisible()));
        assertFalse(call(() -> shows(gs.stage, "word_comment")));
    }

    @Test
    public void commentWindowVideoGivesTheCreamUpgrade() throws Exception {
        showLevel(0);
        // The arrow is visible before any upgrade; touching at 319,250 opens the comment window
        // and pauses the game.
        assertTrue(call(() -> gs.arrow.isVisible()));
        touch(319, 250);
        assertTrue(gs.isPause);
        sleep(0.4f);
        screenshot("comment_window");

        touch(628, 428);
        assertTrue(call(() -> Settings.prefs.getBoolean(Settings.CREAM_UPGRADE)));
        assertTrue(call(() -> gs.upgrade.isVisible() && !gs.arrow.isVisible()));
        // Taking the video reward also clears the pause.
        assertFalse(gs.isPause);
        assertFalse(call(() -> shows(gs.stage, "word_comment")));

        call(() -> {
            MyGame.mGame.setScreen(gs = new GameScreen(0));
            return null;
        });
        // With the upgrade saved, a new level-1 screen starts with cream_time at 1.5.
        assertEquals(1.5f, gs.cream_time, 0);
    }
}
