package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.evlelor.ice.GameScreen;
import com.evlelor.ice.LevelScreen;

/**
 * What the game asks of the platform it runs on: ads, the store, web pages and leaving.
 */
public interface IActivityRequestHandler {
    /** Shop amounts; slot 0 is the free video slot. */
    int[] BUY_GOLDS = {100, 600, 1300, 3500, 7500, 16000};
    int[] BUY_DIAMONDS = {5, 30, 65, 175, 380, 800};
    /** Prices of slots 1 to 5. */
    int[] GOLD_PRICE = {6, 12, 30, 68, 128};
    int[] DIAMOND_PRICE = {6, 12, 30, 68, 128};
    /** Product ids of slots 1 to 5. */
    String[] IOS_IAP_ITEMS1 = {"gold_1", "gold_2", "gold_3", "gold_4", "gold_5"};
    String[] IOS_IAP_ITEMS2 = {"diamond_1", "diamond_2", "diamond_3", "diamond_4", "diamond_5"};

    void initAd();

    void showAds();

    /** state is Settings.GAME_PAUSE, GAME_PASS or GAME_FAIL; level is one-based. */
    void gamePause(int state, int level);

    boolean isAdOpen();

    /** The preference key that is set once the player has commented. */
    String getCommentKey();

    /** Rewarded video for the cream upgrade; window is the comment window's overlay. */
    void playVideoAd(GameScreen gs, Group window);

    void playVideoAd(int type, Runnable onRewarded, Runnable onClosed);

    /** waiting is the overlay shown while the store answers. */
    void purchase(String productId, Group waiting);

    void setLevelScreen(LevelScreen levelScreen);

    /** 0 user agreement, 1 privacy policy, -1 feedback. */
    void showPrivacy(int type);

    void esc();
}
