/*
 * Opens level select on a fresh save and checks that 13 pages hold 100 level buttons with only
 * level 1 unlocked. Touching that button opens a GameScreen whose mLevel is 0.
 */
package com.evlelor.ice;

import com.game.theflash.ImageFont;
import org.junit.Test;

import java.util.List;

import static com.evlelor.ice.GameDriver.*;
import static org.junit.Assert.*;

public class StartTest {

    @Test
    public void gameStartsOnLevelSelectAndOpensLevelOne() throws Exception {
        show(SelectScreen::new);
        SelectScreen select = (SelectScreen) screen();
        List<SelectScreen.Page> pages = call(() -> find(select.stage, SelectScreen.Page.class));
        List<SelectScreen.Page.LevelButton> buttons = call(() -> find(select.stage, SelectScreen.Page.LevelButton.class));
        assertEquals(13, pages.size());
        assertEquals(100, buttons.size());
        // only level 1 shows its number; the others are locked
        assertEquals(1, (int) call(() -> find(select.stage, ImageFont.class).size()));
        screenshot("level_select");

        touch(235, 485);
        waitCall(() -> MyGame.mGame.getScreen() instanceof GameScreen, 5);
        // Level 1 is index 0.
        assertEquals(0, ((GameScreen) screen()).mLevel);
    }
}
