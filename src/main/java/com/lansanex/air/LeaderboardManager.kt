/*
 * Keeps a locally stored running score and links it to a leaderboard client held in a process-wide
 * holder, so every LeaderboardManager instance shares one GameClient. Building the first manager
 * creates that client and starts its sign-in UI. Sign-in results flow from
 * GameClient.onSignInResult through its result listener into updateScoreFromCloud, which may raise
 * the local score to the remote best. Scores are read and written as the "score_main" integer
 * through the base manager's loadInt and saveInt, and every submission goes through
 * submitScoreIfAllowed, gated by AdManager.rewardEnabled.
 */
package com.lansanex.air

import android.content.Context
import com.base.AdManager
import com.wellerel.util.Delay
import com.wellerel.vtil.AlertDialogBuilder
import com.lib.base.cont.ContextBaseManager
import com.lib.google.game.GameClientBase
import com.lib.with.util.DebugLogger
import com.lib.with.vtil.ToastBuilder
import com.mcu.game.puzzle.quiz.free.R

class LeaderboardManager(pCon: Context) : ContextBaseManager(pCon) {

    interface ResumeListener {
        fun onResume()
    }

    /**
     * Holds the game client shared by all manager instances.
     */
    object GameClientHolder {
        /**
         * Null until the first manager's init block runs, and replaced whenever ensureSignedIn
         * takes its fallback branch; each new client's listener is bound to the manager instance
         * that created it.
         */
        var client: GameClient? = null
    }

    var context: Context = pCon

    /**
     * Only a construction made while the holder is empty builds a client; later managers reuse it,
     * so their own updateScoreFromCloud is not the one wired as the listener.
     */
    init {
        // create on demand Leaderboards connection
        if (GameClientHolder.client == null) {
            // The listener is attached before connectWithUi so that a result reported by this
            // sign-in reaches updateScoreFromCloud.
            GameClientHolder.client = GameClient(context)
                    .setResultListener{ updateScoreFromCloud(it) }
                    .connectWithUi()
        }
    }

    /**
     * Reconnects the shared client depending on its last result code,
     * or creates a new client that signs in silently.
     */
    fun ensureSignedIn() {
        if (AdManager.rewardEnabled) DebugLogger.log("code0fail1succ2logout3", GameClientHolder.client, GameClientHolder.client?.resultCode)

        // Null when no client exists; then neither numbered branch matches and the else branch
        // builds a fresh client.
        var resultCode: Int? = GameClientHolder.client?.resultCode

        when {
            // A client still at 0, which is either its initial value or a reported 0, is started
            // again through the sign-in UI.
            resultCode == 0 -> {
                GameClientHolder.client?.connectWithUi()
            }
            // With 2 the existing client is kept and asked to reconnect via retrySignIn.
            resultCode == 2 -> {
                GameClientHolder.client?.retrySignIn()
            }
            else -> { // no client yet, or any other result code
                GameClientHolder.client = GameClient(context)
                        .setResultListener{ updateScoreFromCloud(it) }
                        .connectSilently()
            }
        }
    }

    /**
     * Only a result of 3 does anything: it restarts the UI sign-in and shows a wait toast; every
     * other value is ignored.
     */
    fun onSignInInProgress(result: Int){
        if(result == 3) {

            GameClientHolder.client?.connectWithUi()

            ToastBuilder.make(context, context.getString(R.string.mcu_please_wait_a_second)).show()
        }
    }


//--------------------------------------------------------------------------------
// [ Score Manager ] - local or cloud
//--------------------------------------------------------------------------------

    fun getSavedScore() = loadInt("score_main", 0)

    fun getScoreText() : String { return Delay(getSavedScore()).format()}

    /**
     * Runs as the client's result listener. Only on 2 does it compare scores, and the local value
     * only grows: local 120 with remote 300 saves 300 and shows a toast, while local 300 with
     * remote 120 keeps 300. The remote Long is narrowed with toInt before saving.
     */
    fun updateScoreFromCloud(result: Int) {
        if(result == 2) {
            val lastScore = getSavedScore().toLong()
            val bestScore = GameClientHolder.client!!.getRemoteBestScore()

            // if cloud has a score greater than local, update local
            if (lastScore < bestScore) {
                saveScore(bestScore.toInt())

                ToastBuilder.make(context, context.getString(R.string.mcu_updated_with_google_play_game_scores)).show()
            }
        }
    }

    /**
     * Adds to the stored total without contacting the client; saved 40 plus 15 stores 55.
     */
    fun addScore(score: Int) {
        val total = getSavedScore() + score
        saveScore(total)
    }
    /**
     * Same addition as addScore, then submits the reread stored total, so 40 plus 15 submits 55;
     * nothing is sent when no client exists.
     */
    fun addScoreAndSubmit(score: Int) {
        val total = getSavedScore() + score
        saveScore(total)

        GameClientHolder.client?.submitScoreIfAllowed(AdManager.rewardEnabled, getSavedScore())
    }

    fun saveScore(score: Int) {
        saveInt("score_main", score)
    }

    /**
     * Wraps the lambda in a ResumeListener and returns this for chaining; a later call replaces
     * the earlier callback.
     */
    fun setResumeCallback(backFun: () -> Unit) : LeaderboardManager {
        resumeListener = object : ResumeListener {
            override fun onResume() {
                backFun()
            }
        }
        return this
    }
    var resumeListener : ResumeListener? = null


//--------------------------------------------------------------------------------
// [ GameClient Linker ]
//--------------------------------------------------------------------------------

    class GameClient(pCon: Context) : GameClientBase(pCon) {

        interface ResultListener {
            fun onResult(result: Int)
        }

        var context : Context = pCon
        var resultListener : ResultListener? = null
        /**
         * Last value passed to onSignInResult; it stays 0 until a result arrives.
         */
        var resultCode = 0

        /**
         * Returns this so it can be chained before connectWithUi or connectSilently, as the
         * manager does.
         */
        fun setResultListener(backFun: (Int) -> Unit) : GameClient {
            resultListener = object : ResultListener {
                override fun onResult(result: Int) {
                    backFun(result)
                }
            }
            return this
        }

        override fun getLeaderboardIds() = intArrayOf(
                R.string.leaderboard_total_best
        )

        /**
         * The code is stored before the listener runs, so resultCode is already current when
         * updateScoreFromCloud, ensureSignedIn or getLoginStatusText read it.
         */
        override fun onSignInResult(success: Int) {
            resultCode = success

            if (AdManager.rewardEnabled) DebugLogger.log("GoogleLogin", playerName, "code0fail1succ2logout3", success)
            resultListener?.onResult(success)

        }

        //================================================================================
        // --- disconnect - GameClient
        //================================================================================

        private fun disconnectClient() {
            startSignOut()
        }
        fun showSignOutDialog() {
            // Only the positive button leads to disconnectClient and startSignOut; the negative
            // button has no action attached.
            AlertDialogBuilder(context, R.layout.dia08_yesno)
                    .setTitle(context.getString(R.string.en61))
                    .setMessage(context.getString(R.string.mcu_your_score_will_not_be_reflected_when_you_sign_out))
                    .setPositiveButton(context.getString(R.string.en6)) { disconnectClient() }
                    .setNegativeButton(context.getString(R.string.en7))
                    .show()
        }

        //================================================================================
        // --- connect - GameClient
        //================================================================================

        fun connectWithUi() : GameClient {
            startSignIn()
            return this
        }

        fun retrySignIn() {
            // Delegates to the base class reconnect with the argument 0.
            reconnect(0)
        }

        fun connectSilently() : GameClient {
            // Uses connect() rather than startSignIn(), the path ensureSignedIn takes when it
            // builds a replacement client.
            connect()
            return this
        }

        /** submits the score only when the flag is off */
        fun submitScoreIfAllowed(adEnabled: Boolean, totalScoreVal: Int) : Boolean {
            if(!adEnabled) {
                // A true adEnabled skips this and returns false; otherwise the Boolean from
                // submitLeaderboardScore, called with 0 as its second argument, is the result.
                return submitLeaderboardScore(totalScoreVal, 0)
            }
            return false
        }

        /**
         * Each of these getters reads element 0 of its base-class array.
         */
        fun getPlayerBestScore() = playerBestScores[0]

        fun getRemoteBestScore() = remoteBestScores[0]

        fun getRemoteRecentScore() = remoteRecentScores[0]

    }

    /**
     * Shows the player name only when the last code is 2; otherwise it shows the label plus the
     * code, which prints as null when no client exists.
     */
    fun getLoginStatusText() = when {
            GameClientHolder.client?.resultCode == 2 -> GameClientHolder.client!!.playerName
            else -> "fail1succ2logout3: " + GameClientHolder.client?.resultCode
    }

    fun requestSignOut() {
        GameClientHolder.client?.showSignOutDialog()
    }

    /**
     * Submits the given value as is, unlike addScoreAndSubmit which submits the stored total; it
     * does nothing without a client.
     */
    fun submitScore(currentScore : Int) {
        GameClientHolder.client?.submitScoreIfAllowed(AdManager.rewardEnabled, currentScore)
    }
}
