// Stand-in for the Play Games client (sign-in and leaderboards): sign-in is not available, so every
// sign-in attempt reports failure to onSignInResult, submitting a score answers false, showing a
// leaderboard does nothing and the score arrays read zero.
package com.lib.google.game;

import android.content.Context;
import android.net.Uri;

public abstract class GameClientBase {

    /** Results passed to onSignInResult: 1 failed, 2 signed in, 3 signed out. */
    private static final int SIGN_IN_FAILED = 1;
    private static final int SIGNED_OUT = 3;

    protected Context context;
    private String playerName = "";

    /** One value per id of getLeaderboardIds(). */
    protected long[] leaderboardRanks;
    protected long[] leaderboardScores;
    protected long[] leaderboardTopScores;
    protected long[] playerBestScores;
    protected long[] remoteBestScores;
    protected long[] remoteRecentScores;

    public GameClientBase(Context context) {
        this.context = context;
        int boards = getLeaderboardIds().length;
        leaderboardRanks = new long[boards];
        leaderboardScores = new long[boards];
        leaderboardTopScores = new long[boards];
        playerBestScores = new long[boards];
        remoteBestScores = new long[boards];
        remoteRecentScores = new long[boards];
    }

    /** String-resource ids of the leaderboards. */
    public abstract int[] getLeaderboardIds();

    public abstract void onSignInResult(int result);

    public void updateContext(Context context) {
        this.context = context;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setPlayerPhoto(Uri photo) {
    }

    public void startSignIn() {
        onSignInResult(SIGN_IN_FAILED);
    }

    public void connect() {
        onSignInResult(SIGN_IN_FAILED);
    }

    public void reconnect(int mode) {
        onSignInResult(SIGN_IN_FAILED);
    }

    public void startSignOut() {
        onSignInResult(SIGNED_OUT);
    }

    public void showLeaderboards() {
    }

    public void showLeaderboard(int index) {
    }

    public boolean submitLeaderboardScore(int score, int index) {
        return false;
    }
}
