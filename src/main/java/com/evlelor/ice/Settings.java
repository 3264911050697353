/*
 * Holds game-wide constants and static accessors over one libGDX Preferences store named kidsice.
 * Each setter writes one key and flushes at once. Each getter supplies a default when its key is
 * absent, so a fresh install reads sound and music on, zero gold and diamonds, and current level
 * 0. Level progress lives under a combined key plus per-level keys built from a prefix and the
 * level number.
 */
package com.evlelor.ice;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;

public class Settings {

    public static final int WIDTH = 1280;
    public static final int HEIGHT = 720;

    /**
     * When true, getCurrentLevel reports max_level, which unlocks every level in the select
     * screen.
     */
    static boolean DEBUG = false;

    /**
     * Preference keys; some are joined with a prefix when used, e.g. BURGER + CURRENT_LEVEL gives
     * burger_current_level.
     */
    public static final String GOLD = "gold"; 	// 已有金币
    public static final String DIAMOND = "diamond"; 	//已有钻石
    public static final String CURRENT_LEVEL = "current_level"; // 当前等级
    public static final String MUSIC_ON = "music_on"; //开启游戏音乐
    public static final String SOUND_ON = "sound_on"; //是否播放音效
    public static final String FIRST_LOGIN = "first_login"; // 首次登录游戏时间
    public static final String LAST_LOGIN_TIME = "last_login_time"; // 上次登录游戏时间
    public static final String CONTINUE_LOGIN_DAYS = "CONTINUE_LOGIN_DAYS"; // 连续登陆天数
    public static final String FIRST_UNLOCK = "burger_first_"; // 首次解锁，使用该食材
    public static final String BURGER = "burger_";
    public static final String CREAM_UPGRADE = "cream_upgrade"; // 奶油升级次数
    public static final String COMMENT = "comment";	//是否评价
    public static final String SHARED = "share";   //是否分享游戏
    public static final String ENDLESS_UNLOCK = "endless_unlock"; //无限模式是否解锁
    public static final String CHALLENGE_UNLOCK = "challenge_unlock"; //挑战模式是否解锁

    public static final String LEVEL = "level";    //关卡相关

    public static final String LEFT_COUNT = "left_count";

    public static final String SCORE_ENDLESS = "score_endless"; //无尽模式下的积分；
    public static final String SCORE_1min = "score_1min";
    public static final String SCORE_5min = "score_5min";
    public static final String SCORE_10min = "score_10min";

    public static final String HAS_BUY = "has_buy";
    public static final String LAST_REWARD_NUM = "LAST_REWARD_NUM";

    /**
     * Created when the class initialises, so Gdx.app must already exist the first time Settings is
     * touched.
     */
    public static Preferences prefs = Gdx.app.getPreferences("kidsice");

    public static final int hpNeedTimes = 900;
    /**
     * Level count; levels run 0 to 99 in code and are labelled 1 to 100 on screen.
     */
    public static final int max_level = 100;

    public static Color bgColor = Color.valueOf("#F080BA");

    public static final int GAME_PAUSE = 1;
    public static final int GAME_PASS = 2;
    public static final int GAME_FAIL = 4;

    public static final int[] RewardGolds = {500, 1000, 1500, 2000, 2500};

    /**
     * Rows match the day brackets in days, and columns match the level, 0 to 3, passed to
     * getDamonds.
     */
    public static final int[][] damonds = {{15, 30, 65, 90},{50,70,120,160},{120,160,220,300}};
    public static final int[] piggyTime = {0,2,4,6};
    public static final float[] ScoreRate = {0.5f, 0.8f, 1};
    public static final int[][] days = {{1,3},{4,6},{7,9}};
    public static final float[] starNumRate = {1,1.5f,2.2f};
    public static final String DiamondShopWindow = "Diamond_Shop";
    public static final String GoldShopWindow = "Gold_Shop";


    /**
     * Finds the diamond reward for a day count and level: days above 9 are capped at 9, then the
     * first bracket in days that contains the count picks the row. For days 5 and level 2 the
     * bracket is {4,6}, row 1, giving 120. Days below 1 match no bracket and return 0, and so does
     * any level above 3.
     */
    public static int getDamonds(int days, int level){
        if(level > 3)//超过3，不做处理
            return 0;
        if(days >= 9) days = 9;
        for(int i = 0; i < Settings.days.length; i++){
            if(days >= Settings.days[i][0] && days <= Settings.days[i][1])
                return damonds[i][level];
        }
        return 0;
    }

    public static boolean getSound(){
        return prefs.getBoolean(Settings.SOUND_ON, true);
    }

    public static void setSound(boolean isOpen){
        // Both flags default to true in their getters, so they read as on until first set.
        prefs.putBoolean(Settings.SOUND_ON, isOpen).flush();
    }

    public static boolean getMusic(){
        return prefs.getBoolean(Settings.MUSIC_ON, true);
    }

    public static void setMusic(boolean isOpen){
        prefs.putBoolean(Settings.MUSIC_ON, isOpen).flush();
    }

    public static int getGold(){
        return prefs.getInteger(Settings.GOLD, 0);
    }

    public static int getDiamond(){
        return prefs.getInteger(Settings.DIAMOND, 0);
    }

    public static void setGold(int num){
        prefs.putInteger(Settings.GOLD, num).flush();
    }

    public static boolean isFirstLevel(){
        return prefs.getBoolean("guide_first_level", true);
    }

    public static void setFirstLevel(boolean isfirst){
        prefs.putBoolean("guide_first_level", isfirst).flush();
    }

    /**
     * Adds num, which may be negative, to the stored balance and writes the sum back through
     * setGold.
     */
    public static void addGold(int num){
        setGold(getGold() + num);
    }

    public static void setDiamond(int num){
        prefs.putInteger(Settings.DIAMOND, num).flush();
    }

    public static void addDiamond(int num){
        setDiamond(getDiamond() + num);
    }

    public static int getCurrentLevel(){
        if(DEBUG)
            return max_level;
        // Stored under burger_current_level with a default of 0, so only level 0 starts unlocked.
        return prefs.getInteger(Settings.BURGER + CURRENT_LEVEL, 0);
    }

    public static void setCurrentLevel(int num){
        prefs.putInteger(Settings.BURGER + CURRENT_LEVEL, num).flush();
    }

    //获取某个关卡的星级
    public static int getLevelStar(int level) {
        // The key is levelstar_ plus the level number, and unset levels read 0 stars.
        return prefs.getInteger("levelstar_" + level, 0);
    }

    //记录某个关卡的星级结果
    public static void setLevelStar(int level, int star) {
        prefs.putInteger("levelstar_" + level, star).flush();
    }

    //设置该关卡的总花费
    public static void setLevelExpense(int level, int expense) {
        prefs.putInteger("levelexpense_" + level, expense).flush();
    }

    //设置该关卡的费用
    public static void setLevelFee(int level, int fee) {
        prefs.putInteger("levelfee_" + level, fee).flush();
    }

    /**
     * Returns 80, twenty below max_level.
     */
    public static int getMaxLevel(){
        return max_level - 20;
    }

}
