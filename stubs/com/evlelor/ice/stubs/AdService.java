package com.evlelor.ice.stubs;

/**
 * Stand-in for the ad network (banners, interstitials, rewarded videos), which this machine
 * cannot reach: each request is reported, and a rewarded video counts as watched to its end.
 */
public class AdService {

    public void init() {
        report("ads ready");
    }

    public boolean isEnabled() {
        return true;
    }

    public void showBanner() {
        report("banner shown");
    }

    public void showInterstitial(String reason) {
        report("interstitial shown: " + reason);
    }

    /** Either callback may be null. */
    public void playRewardedVideo(Runnable onRewarded, Runnable onClosed) {
        report("rewarded video played to its end");
        if (onRewarded != null)
            onRewarded.run();
        if (onClosed != null)
            onClosed.run();
    }

    private void report(String message) {
        System.out.println("[ads] " + message);
    }
}
