/*
 * Holds one food's upgrade table, a list of steps indexed by upgrade level. The player's current
 * level and first-unlock flag are kept in Settings.prefs under keys built from the food's id. The
 * current-value getters read the saved step and look up num, time and price in that table.
 * upgrade() writes the step plus one and flushes it.
 */
package com.evlelor.ice;

import com.badlogic.gdx.Gdx;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class FoodItem {

    String name;
    int id;
    int unlock_level;

    ArrayList<UpgradeStep> upgradeSteps = new ArrayList<UpgradeStep>();

    boolean debug = true;
    public FoodItem (JSONObject row) {
    }

    private void log(String s) {
        if (debug) {
            Gdx.app.log(getClass().getName(), s);
        }
    }

    /**
     * Reads the entry after the saved step, so the list needs an entry at getStep() + 1.
     */
    public int getUpgradeGold() {
        return upgradeSteps.get(getStep() + 1).gold;
    }
    public int getUpgradeDiamond() {
        return upgradeSteps.get(getStep() + 1).diamond;
    }

    public class UpgradeStep {
        int gold;
        int diamond;
        int num;
        int time;
        int price;
        int xp;

        public UpgradeStep (int gold, int diamond, int num, int time, int price, int xp) {
            this.gold = gold;
            this.diamond = diamond;
            this.num = num;
            this.time = time;
            this.price = price;
            this.xp = xp;
        }

        public int[] getValue() {
            // The order num, time, price is what getCurrentNum, getCurrentTime and getCurrentPrice
            // index as 0, 1 and 2.
            return new int[]{num, time, price};
        }
    }

    public void addStep(UpgradeStep upgradeStep) {
        upgradeSteps.add(upgradeStep);
    }

    public int getInt(JSONObject json, String name) {
        try {
            // A missing or non-integer key gives 0 instead of an exception.
            return json.getInt(name);
        } catch (JSONException e) {
            return 0;
        }
    }

    public boolean isLock () {
        // The current level is offset by one before comparing, so at current level 2 a food with
        // unlock_level 4 is locked and one with 3 is not.
        return Settings.getCurrentLevel() + 1 < unlock_level;
    }

    public boolean isFirstUnlock () {
        // The flag defaults to true, so a food counts as first-unlocked until unLock() stores
        // false.
        return Settings.getCurrentLevel() + 1 == unlock_level && Settings.prefs.getBoolean(Settings.FIRST_UNLOCK + id, true);
    }

    public void unLock () {
        Settings.prefs.putBoolean(Settings.FIRST_UNLOCK + id, false).flush();
    }

    public int getStep () {
        return Settings.prefs.getInteger(Settings.BURGER + id, 0);
    }
    public int getNextStep () {
        int next = getStep() + 1;
        // Clamps to the last index, so with four steps, step 3 gives 3 rather than 4.
        return next > getMaxStep() ? getMaxStep() : next;
    }

    public int getMaxStep () {
        return upgradeSteps.size() - 1;
    }

    public int[] getStepValue(int step) {
        return upgradeSteps.get(step).getValue();
    }


    public int getCurrentNum () {
        return getStepValue(getStep())[0];
    }

    public int getCurrentTime () {
        return getStepValue(getStep())[1];
    }

    public int getCurrentPrice () {
        return getStepValue(getStep())[2];
    }

    public void upgrade () {
        Settings.prefs.putInteger(Settings.BURGER + id, Settings.prefs.getInteger(Settings.BURGER + id, 0) + 1).flush();
    }
}
