/*
 * Tracks the player's coins as a settled balance under "gold_mid", which reads 600 when unset, and
 * pending income under "goldIng", which collectIncome moves into the balance. Each getInstance
 * call returns a new GoldWallet over the same store, so balances carry across objects. Score
 * rewards are computed by calcGoldForScore, while fixed bonuses and spendGold change the balance
 * directly.
 */
package com.comm.game;

import android.content.Context;

import com.lib.base.cont.ContextBaseManager;
import com.lib.with.util.DebugLogger;
import com.lib.with.util.MathHelper;
import com.lib.with.util.NumberText;

public class GoldManager {


    /**
     * Fixed amounts added by addSmallBonus, addLargeBonus and addHugeBonus.
     */
    public static final int GOLD_REWARD_SMALL = 200;
    public static final int GOLD_REWARD_LARGE = 4000;
    public static final int GOLD_REWARD_HUGE = 12000;

    public final static int SCORE_CAP = 999;

    public final static int SCORE_LIMIT_LOW = 1990;
    public final static int  SCORE_LIMIT_HIGH = 2990;

    public final static int LEVEL_ONE = 1;
    public final static int LEVEL_TWO = 2;
    public final static int LEVEL_THREE = 3;

    public final static int GOLD_STEP = 200;
    public final static int GOLD_HALF = 50;
    public final static int GOLD_SEVEN = 7;


    private static GoldManager instance = null;
    private GoldManager(){}
    public static GoldWallet getInstance(Context context) {

        if (instance == null) instance = new GoldManager();

        return instance.newWallet(context);
    }
    private GoldWallet newWallet(Context context) {
        return new GoldWallet(context);
    }

    public class GoldWallet extends ContextBaseManager {

        private GoldWallet(Context context) {
            super(context);
        }

        // 현재 확보된 골드량.
        public int getGoldMid() {
            return loadInt("gold_mid", 600);
        }

        private void storeGoldMid(int mid)
        {
            saveInt("gold_mid", mid);
        }

        // 예상 수익
        public int getGoldIng() {
            return loadInt("goldIng", 0);
        }

        // 예상 수익
        public String getGoldIngText() {
            return NumberText.of(GoldManager.getInstance(context).getGoldIng()).format();
        }

        public void setGoldIng(int goldIng) {
            saveInt("goldIng", goldIng);
        }

        public void setGoldMid(int goldMid) {
            storeGoldMid(goldMid);
        }

        // 예상수익 누적.
        public void addGoldIng(int goldIng) {
            setGoldIng(getGoldIng() + goldIng);
        }

        // Mid에 예상수익을 적용.
        public void collectIncome() {
            // Adds the pending income to the balance and clears "goldIng", so it is added once.
            storeGoldMid(getGoldMid() + getGoldIng());
            setGoldIng(0);
        }

        // Mid에 금화를 누적.
        public int addGold(int goldMid) {
            storeGoldMid(getGoldMid() + goldMid);
            // Returns the amount that was added, not the new balance.
            return goldMid;
        }

        // score에 따라 mid값을 정리
        public int addGoldForScore(int score) {

            // The computed reward is added to the balance and also returned to the caller.
            int goldMid = calcGoldForScore(score);

            storeGoldMid(getGoldMid() + goldMid);

            return goldMid;
        }

        // score에 따라 mid 금화 계산값을 반환.
        public int calcGoldForScore(int score) {
            if (score == 0) return 0;
            // A score of 0 returns 0 before percent is called. For larger scores, base comes from
            // MathHelper.percent of GOLD_HALF and the score.
            double base = MathHelper.getInstance().percent(GOLD_HALF, score);
            // Only a base above 1 has a positive log. The result is base divided by its log10,
            // scaled and truncated: a base of 100 gives 100 / 2 = 50 and 50 * 0.5714285714285714 =
            // 28.57, stored as 28; a base of 2 gives 6.64 and then 3. A base of 1 or less,
            // including a negative one whose log is NaN, returns 1.
            if (Math.log10(base) > 0 ) {
                return (int) ((base / Math.log10(base)) * 0.5714285714285714);
            }
            return 1;
        }

        public String getGoldMidText() {
            return NumberText.of(GoldManager.getInstance(context).getGoldMid()).format();
        }

        public void addLargeBonus() {
            storeGoldMid(getGoldMid() + GOLD_REWARD_LARGE);
        }
        public void addHugeBonus() {
            storeGoldMid(getGoldMid() + GOLD_REWARD_HUGE);
        }

        public void addSmallBonus() {
            storeGoldMid(getGoldMid() + GOLD_REWARD_SMALL);
        }

        /**
         * Deducts only when canAfford allows it, and an equal balance is enough because of the >=
         * test. Otherwise it returns false and leaves the balance unchanged.
         */
        public boolean spendGold(int amount) {
            if (canAfford(amount)) {
                storeGoldMid(getGoldMid() - amount);
                return true;
            }
            return false;
        }

        public boolean canAfford(int amount) {
            return getGoldMid() >= amount;
        }

        public void logGoldTable() {
            // Logs the reward for every score from 0 to 100 inclusive.
            for (int i = 0; i < 101; i++) {
                DebugLogger.d("score: " + i, "gold_mid: " + calcGoldForScore(i));
            }
        }
    }
}
