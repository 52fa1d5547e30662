/*
 * Stores per-game scores under keys that start with the game code: the running score, such as
 * "3score", the best score, and the rank and top score copied from the Google leaderboards. The
 * current-game helpers take that code from GameProgressManager's stored game. saveAndSubmit adds
 * the running score to the best score and sends the new total through GooglePlayManager, while
 * recordScore merges leaderboard data in. resetScore and saveScore use game code 0 as an extra
 * slot that receives a copy of the current game's score.
 */
package com.comm.game;

import android.content.Context;

import com.lib.base.cont.ContextBaseManager;
import com.lib.with.util.NumberText;

public class ScoreManager {

    private static ScoreManager instance = null;
    private ScoreManager() {

    }
    public static ScoreStore getInstance(Context context) {

        if (instance == null) instance = new ScoreManager();

        // Each call returns a new ScoreStore over the same store.
        return instance.newStore(context);
    }

    private ScoreStore newStore(Context context) {
        return new ScoreStore(context);
    }

    public class ScoreStore extends ContextBaseManager {
        private ScoreStore(Context context) {
            super(context);
        }

        // 점수를 베스트 스코어에 더하고 구글 리더보드에 제출한다.
        private void saveAndSubmit(int targetGameCode) {

            int score = getScore(targetGameCode);

            // The best score is a running total, not a maximum: a best of 100 plus a score of 40
            // stores 140, and 140 is what gets submitted.
            setBestScore(targetGameCode, (getBestScore(targetGameCode) + score));

            // The submission result is not checked. While rewards are enabled, nothing is sent.
            GooglePlayManager.getInstance(context).submitScoreIfNeeded(targetGameCode, getBestScore(targetGameCode));
        }

        public int getScore(int targetGameCode) {
            return loadInt( targetGameCode + "score", 0);
        }

        public String getScoreText(int targetGameCode) {
            return NumberText.of(getScore(targetGameCode)).format();
        }

        public String getCurrentScoreText() {
            return NumberText.of(getCurrentScore()).format();
        }

        public void addScore(int score) {
            // Adds to the selected game's running score; for example, 20 plus 5 stores 25.
            ScoreManager.getInstance(context).setCurrentScore(getCurrentScore() + score);
        }

        public int getCurrentScore(){
            return getScore(GameProgressManager.getInstance(context).getGame());
        }

        public int setCurrentScore(int score) {
            setScore(GameProgressManager.getInstance(context).getGame(), score);
            return getCurrentScore();
        }

        public void scaleCurrentScore(int factor) {
            // Multiplies in int arithmetic, so 30 times 2 stores 60, and products past the int
            // range wrap around.
            setScore(GameProgressManager.getInstance(context).getGame(), (getCurrentScore() * factor));
        }

        public void resetScore() {
            GameProgressManager.GameEntry entry = GameProgressManager.getInstance(context).getCurrentEntry();
            // Copies the current entry's score into slot 0 and then adds it to slot 0's best
            // score. The current game's own score is left as it is. The stored game code must
            // match an entry, or entry is null.
            ScoreManager.getInstance(context).setScore(0, getScore(entry.getId()));
            ScoreManager.getInstance(context).saveAndSubmit(0);
        }

        public void saveScore(boolean myTurn) {
            GameProgressManager.GameEntry entry = GameProgressManager.getInstance(context).getCurrentEntry();
            // Always banks the current game's score. When myTurn is true, the same score is also
            // copied into slot 0 and banked there.
            saveAndSubmit(entry.getId());

            if (myTurn) {
                ScoreManager.getInstance(context).setScore(0, getScore(entry.getId()));
                ScoreManager.getInstance(context).saveAndSubmit(0);
            }
        }


        public void setScore(int targetGameCode, int score) {
            saveInt(targetGameCode + "score", score);
        }

        public String getGoogleTopScoreText(int targetGameCode) {
            return NumberText.of(getGoogleTopScore(targetGameCode)).format();
        }

        public int getGoogleTopScore(int targetGameCode) {
            return loadInt( targetGameCode +"googleTopScore", 0);
        }

        public int getBestScore(int targetGameCode) {
            return loadInt( targetGameCode +"bestScore", 0);
        }

        public String getBestScoreText(int targetGameCode) {
            return NumberText.of(getBestScore(targetGameCode)).format();
        }

        public int getCurrentBestScoreValue() {
            return (getBestScore(GameProgressManager.getInstance(context).getGame()));
        }

        public String getCurrentBestScoreText() {
            return NumberText.of(getBestScore(GameProgressManager.getInstance(context).getGame())).format();
        }

        public void setCurrentBestScore(int score) {
            setBestScore(GameProgressManager.getInstance(context).getGame(), score);
        }

        public void setBestScore(int targetGameCode, int score) {
            saveInt(targetGameCode + "bestScore", score);
        }

        public int getGoogleRank(int targetGameCode) {
            return loadInt( targetGameCode +"googleRank", 0);
        }

        public String getGoogleRankText(int targetGameCode) {
            return NumberText.of(getGoogleRank(targetGameCode)).format();
        }

        public void setGoogleTopScore(int targetGameCode, int score) {
            saveInt(targetGameCode +"googleTopScore", score);
        }

        public void setGoogleRank(int targetGameCode, int rank) {
            saveInt(targetGameCode +"googleRank", rank);
        }

        public boolean recordScore(int targetGameCode, int score, int googleRank, int googleTopScore) {

            // 서버의 점수가 로컬보다 높다.
            if (getBestScore(targetGameCode) < score) {
                // 스코어
                setBestScore(targetGameCode, score);

                // 순위
                setGoogleRank(targetGameCode, googleRank);

                // 최고 기록
                setGoogleTopScore(targetGameCode, googleTopScore);

                return true;
            }
            // 서버 점수가 로컬보다 낮다면, 구글 정보만 갱신
            else {
                // 순위
                setGoogleRank(targetGameCode, googleRank);

                // 최고 기록
                setGoogleTopScore(targetGameCode, googleTopScore);

                return false;
            }
        }
    }
}
