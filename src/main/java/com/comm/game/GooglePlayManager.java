/*
 * Wraps the Google Play Games client base class for sign-in, sign-out, leaderboard display and
 * score submission. One GooglePlayClient is cached statically, and each getInstance call hands it
 * the caller's context. Sign-in state is kept in the player-name string: handleStatus writes one
 * of two marker tags as the name, and getSignInState reads it back. The error tag gives 1, the
 * play tag or a name without text gives 3, and any other name with text gives 2, which counts as
 * signed in. Each action stores its listener as the single callback that handleStatus later
 * notifies with the state code.
 */
package com.comm.game;

import android.content.Context;
import android.content.Intent;

import com.base.AdManager;
import com.comm.fire.FireManager;
import com.wellerel.vtil.AlertDialogBuilder;
import com.lib.google.game.GameClientBase;
import com.lib.with.util.ResUtil;
import com.lib.with.util.TextUtil;
import com.lib.with.util.TextMatcher;
import com.lib.with.vtil.ToastBuilder;
import com.lib.with.vtil.ViewEffects;
import com.mcu.game.puzzle.quiz.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class GooglePlayManager  {


    private static GooglePlayManager googlePlayManager = null;
    /**
     * Shared by every caller. It always holds the context from the most recent getInstance call.
     */
    private static GooglePlayClient client = null;

    public static GooglePlayClient getInstance(Context context) {

        if (googlePlayManager == null) {
            googlePlayManager = new GooglePlayManager();
        }

        if (client == null) {
            client = googlePlayManager.newClient(context);
        }

        // Runs on every call, including the first, so the shared client follows whichever context
        // asked last.
        client.updateContext(context);

        return client;
    }

    private GooglePlayClient newClient(Context context) {
        return new GooglePlayClient(context);
    }

    private GooglePlayManager() {}

    public static class GooglePlayClient extends GameClientBase {


        public interface StatusListener {
            void onResult(int state);
        }

        private GooglePlayClient(Context context) {
            super(context);
        }

        private final static String TAG_PLAY = "Google Play Game >";
        private final static String TAG_ERROR = "Error >";

        private StatusListener callback = null;

        /**
         * States 1 and 3 overwrite the player name with a tag, so that getSignInState later
         * reports the same state. State 2 leaves the name untouched, and the callback, if set, is
         * told in every case.
         */
        private void handleStatus(int state) {

            switch (state) {
                case 1: {

                    setPlayerName(TAG_ERROR);

                    setPlayerPhoto(null);

                    break;
                }
                case 3: {

                    setPlayerName(TAG_PLAY);

                    setPlayerPhoto(null);

                    break;
                }
            }

            if (callback != null) {
                callback.onResult(state);
            }
        }

        // 다음 기능 수행을 위해 player가 google play에 등록되어 있는지 확인한다.
        // 만약 등록되어 있지 않다면 등록한다.
        public boolean ensureSignedIn() {

            boolean isSignedIn = false;

            // getInstance returns this same shared client, so these calls act on this object.
            // States 3 and 1 start a connect and return false at once; only state 2 returns true.
            if (GooglePlayManager.getInstance(context).getSignInState() == 3 || GooglePlayManager.getInstance(context).getSignInState() == 1) {
                GooglePlayManager.getInstance(context).connectClient();
            }
            else if (GooglePlayManager.getInstance(context).getSignInState() == 2) {
                isSignedIn = true;
            }

            return isSignedIn;
        }

        // 로그아웃 할 때 알림 다이얼로그를 표시해주는 메소드.
        public void confirmSignOut(final StatusListener listener) {

            // A yes/no dialog. Only the positive button's action is set here: it signs out and
            // passes the listener on.
            new AlertDialogBuilder(context, R.layout.dia08_yesno).setTitle(context.getString(R.string.en61)).setMessage(context.getString(R.string.mcu_your_score_will_not_be_reflected_when_you_sign_out))
                    .setPositiveButton(context.getString(R.string.en6), new Function1<ViewEffects.EffectBuilder, Unit>() {
                        @Override
                        public Unit invoke(ViewEffects.EffectBuilder effectBuilder) {


                            signOutNow(listener);


                            return null;
                        }
                    }).setNegativeButton(context.getString(R.string.en7)).show();


        }

        /**
         * Besides storing the listener, this starts sign-in, so calling it is a sign-in request.
         */
        public void setCallback(StatusListener listener) {

            this.callback = listener;

            startSignIn();
        }

        public void signOutNow(StatusListener listener) {
            this.callback = listener;

            startSignOut();
        }

        public void handleActivityResult(int requestCode, Intent data, StatusListener listener) {

            this.callback = listener;

            // Only request code 3 restarts sign-in with a wait toast; other codes just swap the
            // listener.
            switch (requestCode) {
                case 3: {

                    startSignIn();

                    ToastBuilder.make(context, ResUtil.getString(context, R.string.mcu_please_wait_a_second)).show();

                    break;
                }
            }
        }

        public void openLeaderboards(StatusListener listener) {
            this.callback = listener;
            showLeaderboards();
        }

        /**
         * Opens the leaderboard for gameCode and records that code through FireManager. The score
         * itself is sent by submitScoreIfNeeded.
         */
        public void submitScore(int gameCode, StatusListener listener) {
            this.callback = listener;
            showLeaderboard(gameCode);
            FireManager.getInstance(context).recordLeaderboard(gameCode);
        }

        public void connectClient() {
            connect();
        }

        public void showRankingHint() {
            ToastBuilder.make(context, ResUtil.getString(context, R.string.mcu_when_you_sign_in_to_google_play_game_you_can_see_the_ranking)).show();
        }

        public boolean submitScoreIfNeeded(int gameCode, int score) {

            // While AdManager.rewardEnabled is set, nothing is submitted and false is returned.
            // Otherwise the base class's result is passed back.
            if (AdManager.rewardEnabled) {
                return false;
            }

            return submitLeaderboardScore(score, gameCode);
        }

        /**
         * The order of this array sets the index that getLeaderboardRank, getLeaderboardScore and
         * getLeaderboardTopScore take as gameCode.
         */
        @Override
        public int[] getLeaderboardIds() {

            // onSignedIn uses array positions as game codes.
            return new int [] {R.string.leaderboard__1, R.string.leaderboard, R.string.leaderboard__2};
        }

        @Override
        public void onSignInResult(int result) {
            // Only results 1 to 3 reach handleStatus and the callback; any other value is dropped.
            switch (result) {
                case 1:
                case 2:
                case 3: {

                    handleStatus(result);

                    break;
                }
            }
        }

        public int getSignInState() {
            int status = 3;

            // The error tag is checked before the play tag. A name with neither tag but with text
            // is a real player and gives 2, and a name without text stays at the default 3.
            if (TextMatcher.of(getPlayerName()).contains(TAG_ERROR)) {
                status = 1;
            }
            else if (TextMatcher.of(getPlayerName()).contains(TAG_PLAY)) {
                status = 3;
            }
            else if (TextUtil.hasText(getPlayerName())) {
                status = 2;
            }

            return status;
        }

        public String getPlayerNameOr(String playerName) {
            // Returns the real name only in state 2, so the marker tags never come back from here.
            return (getSignInState() == 2) ? getPlayerName() : playerName;
        }

        public long getLeaderboardRank(int gameCode) {
            // Indexes the base class arrays by game code. A code outside the array throws
            // ArrayIndexOutOfBoundsException.
            return leaderboardRanks[gameCode];
        }

        public long getLeaderboardScore(int gameCode) {
            return leaderboardScores[gameCode];
        }

        public long getLeaderboardTopScore(int gameCode) {
            return leaderboardTopScores[gameCode];
        }

        // 리더보드 점수로 로컬 기록을 갱신하고, 하나라도 갱신되면 알린다.
        public void onSignedIn() {
            // Uses each array index as the game code for ScoreManager.recordScore, narrowing the
            // long values to int. recordScore returns true only when the server score beats the
            // local best, and the toast shows once if any slot did.
            boolean updated = false;
            for (int i = 0; i < leaderboardScores.length; i++) {
                if (ScoreManager.getInstance(context).recordScore(i, (int) getLeaderboardScore(i), (int) getLeaderboardRank(i), (int) getLeaderboardTopScore(i))) {
                    updated = true;
                }
            }
            if (updated) {
                ToastBuilder.make(context, ResUtil.getString(context, R.string.mcu_updated_with_google_play_game_scores)).show();
            }
        }
    }

}
