/*
 * Routes the game's platform requests on desktop to three service objects held for the handler's
 * lifetime: ads, a store and web pages. Rewarded videos and purchases answer later through
 * callbacks, which change saved settings and the screens or windows passed in. The level screen
 * stored by setLevelScreen is the only screen a purchase refreshes.
 */
package com.evlelor.ice.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.evlelor.ice.GameScreen;
import com.evlelor.ice.LevelScreen;
import com.evlelor.ice.Settings;
import com.evlelor.ice.stubs.AdService;
import com.evlelor.ice.stubs.StoreService;
import com.evlelor.ice.stubs.WebPages;
import com.game.theflash.IActivityRequestHandler;

/**
 * The desktop platform: ads, the store and web pages go to their services.
 */
public class DesktopHandler implements IActivityRequestHandler {
    AdService ads = new AdService();
    StoreService store = new StoreService();
    WebPages webPages = new WebPages();
    LevelScreen levelScreen;

    @Override
    public void initAd() {
        ads.init();
    }

    @Override
    public void showAds() {
        ads.showBanner();
    }

    @Override
    public void gamePause(int state, int level) {
        // Any state other than pause or pass is reported as failed, so level 3 with GAME_PASS
        // becomes the label "level 3 passed".
        String reason = state == Settings.GAME_PAUSE ? "paused" : state == Settings.GAME_PASS ? "passed" : "failed";
        ads.showInterstitial("level " + level + " " + reason);
    }

    @Override
    public boolean isAdOpen() {
        return ads.isEnabled();
    }

    @Override
    public String getCommentKey() {
        return Settings.COMMENT;
    }

    /**
     * The video earns the cream upgrade: it is saved, shown, and the window closes on the game
     * going on.
     */
    @Override
    public void playVideoAd(final GameScreen gs, final Group window) {
        // No close callback is given, so closing the video without the reward leaves the window
        // open and the game paused.
        ads.playRewardedVideo(new Runnable() {
            @Override
            public void run() {
                // Flushing at once writes the upgrade to storage before the screen changes, not at
                // some later flush.
                Settings.prefs.putBoolean(Settings.CREAM_UPGRADE, true).flush();
                gs.upgrade();
                window.remove();
                gs.isPause = false;
            }
        }, null);
    }

    @Override
    public void playVideoAd(int type, Runnable onRewarded, Runnable onClosed) {
        ads.playRewardedVideo(onRewarded, onClosed);
    }

    /**
     * A paid product adds its gold or diamonds; the waiting overlay goes either way.
     */
    @Override
    public void purchase(String productId, final Group waiting) {
        store.purchase(productId, new StoreService.PurchaseListener() {
            @Override
            public void onResult(String productId, boolean paid) {
                waiting.remove();
                if (!paid)
                    return;
                // Product ids start at slot 1 while the amount arrays start at slot 0, hence i +
                // 1: "gold_2" at i = 1 adds BUY_GOLDS[2], which is 1300 gold.
                for (int i = 0; i < IOS_IAP_ITEMS1.length; i++) {
                    if (IOS_IAP_ITEMS1[i].equals(productId))
                        Settings.addGold(BUY_GOLDS[i + 1]);
                    if (IOS_IAP_ITEMS2[i].equals(productId))
                        Settings.addDiamond(BUY_DIAMONDS[i + 1]);
                }
                // Before setLevelScreen has run, the amounts are still added but no label is
                // refreshed.
                if (levelScreen != null)
                    levelScreen.updateLabel();
            }
        });
    }

    @Override
    public void setLevelScreen(LevelScreen levelScreen) {
        this.levelScreen = levelScreen;
    }

    @Override
    public void showPrivacy(int type) {
        // Any type other than 0 or 1 opens the feedback page.
        webPages.open(type == 0 ? "user agreement" : type == 1 ? "privacy policy" : "feedback");
    }

    @Override
    public void esc() {
        Gdx.app.exit();
    }
}
