/*
 * Hosts an older main screen. onCreate inflates the layout, registers a sign-in status listener
 * with GooglePlayManager, then builds a BodyView that wraps a MainScreen view and a TeamSelect
 * view and refreshes both. Three paths trigger a refresh: the sign-in listener, a team selection
 * that reports status 1 (main view only), and an OK activity result carrying resultRefresh. Pause
 * and resume are forwarded to BodyView, while the private helpers read quiz rows through the
 * AppDatabaseHelper DAO and report lengths, mismatches or text analysis through DebugLogger.
 */
package com.base.mainold

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.base.AppDatabaseHelper
import com.comm.game.GooglePlayManager
import com.solvetro.game.LanguageManager
import com.lib.with.ctil.TextAnalyzer
import com.lib.with.util.DebugLogger
import com.lib.with.util.TextMatcher
import com.mcu.game.puzzle.quiz.free.R
import screen.BaseScreen
import java.util.Locale

class ActOld : Activity() {
    /**
     * Nullable because it is built after the sign-in listener is registered, so every use goes
     * through a safe call.
     */
    private var bodyView: BodyView? = null

    lateinit var pCon: Context

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.old)

        pCon = this

        // A callback that arrives before BodyView is constructed finds bodyView null and skips the
        // refresh. Type 2 calls onSignedIn before refreshing, and every other type only refreshes.
        GooglePlayManager.getInstance(pCon).setCallback(
            GooglePlayManager.GooglePlayClient.StatusListener { callbackType ->
                if (callbackType == 2) {
                    GooglePlayManager.getInstance(pCon).onSignedIn()
                }
                bodyView?.show()
            }
        )

        // The non-null assertion throws if the inflated layout has no view with the id root.
        bodyView = BodyView(pCon, findViewById<ViewGroup>(R.id.root)!!)
        bodyView?.show()
    }

    @Override
    override fun onPause() {
        super.onPause()
        bodyView?.pause()
    }

    @Override
    override fun onResume() {
        super.onResume()
        bodyView?.resume()
    }

    internal class BodyView(pCon: Context, root: ViewGroup) :
        BaseScreen(pCon, root, R.layout.old) {
        private val teamScreen: TeamSelect.TeamSelectView
        private val mainScreen: MainScreen.MainView

        init {
            mainScreen = MainScreen.with(pCon, root)
            // Only status 1 refreshes the main view, and the team view is not refreshed by its own
            // listener.
            teamScreen = TeamSelect.forCreate(pCon, root).setListener { status ->
                if (status == 1) {
                    mainScreen.refresh()
                }
            }
        }

        fun show() {
            mainScreen.refresh()
            teamScreen.refresh()
        }

        fun pause() {}
        fun resume() {}
    }

    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, pIntent: Intent?) {
        // The screen refreshes here only when the result is OK, an intent is present and its
        // resultRefresh extra is true; a missing extra counts as false.
        if (resultCode == Activity.RESULT_OK) {
            if (pIntent != null) {
                if (pIntent.getBooleanExtra("resultRefresh", false)) {
                    bodyView?.show()
                }
            }
        }

        // Holds the same logic as the listener in onCreate. Only the request code and intent go to
        // handleActivityResult, so GooglePlayManager gets every result whatever its result code.
        val callback: GooglePlayManager.GooglePlayClient.StatusListener =
            GooglePlayManager.GooglePlayClient.StatusListener { callbackType ->
                if (callbackType == 2) {
                    GooglePlayManager.getInstance(pCon).onSignedIn()
                }
                bodyView?.show()
            }
        GooglePlayManager.getInstance(pCon)
            .handleActivityResult(requestCode, pIntent, callback)

        super.onActivityResult(requestCode, resultCode, pIntent)
    }

    /**
     * Calls the three localized getters on every row and discards what they return, so any effect
     * lies inside those getters.
     */
    private fun preloadQuestionText() {
        val arrQuiz = AppDatabaseHelper.getInstance(pCon).getGameEtyDao().listAll()
        val iTotal = arrQuiz.size
        for (i in 0 until iTotal) {
            arrQuiz.get(i).getLocalizedQuestion(pCon)
            arrQuiz.get(i).getLocalizedAnswer(pCon)
            arrQuiz.get(i).getLocalizedDesc(pCon)
        }
    }

    companion object {
        const val DEFAULT_MODE = 1
    }


    /**
     * For games 1 to 12, logs the first question of greatest length; the strict comparison keeps
     * the earliest of ties, so lengths 5, 9, 9 log 9 and the first 9-length question. A game with
     * no rows logs 0 and an empty string.
     */
    private fun logLongestQuestionPerGame() {
        var len: Int
        var max: Int
        var longest: String
        for (i in 0 until 12) {
            val arrQuiz = AppDatabaseHelper.getInstance(pCon).getGameEtyDao().listByGame(i + 1)
            max = 0
            len = arrQuiz.size
            longest = ""
            for (k in 0 until len) {
                if (max < arrQuiz.get(k).question.length) {
                    max = arrQuiz.get(k).question.length
                    longest = arrQuiz.get(k).question
                }
            }
            DebugLogger.log("game ", i.plus(1), " max: ", max, longest)
        }
    }

    /**
     * Scores each row as question plus answer plus desc length. An exception while reading answer
     * or desc is printed and that part is skipped, so the row still competes with a partial total.
     * With no rows, game, stage and max log as 0.
     */
    private fun logLongestQuestionOverall() {
        val arrQuiz = AppDatabaseHelper.getInstance(pCon).getGameEtyDao().listAll()
        var max = 0
        val len = arrQuiz.size
        var longest = ""
        var game = 0
        var stage = 0

        for (i in 0 until len) {
            var total: Int = arrQuiz.get(i).question.length
            try {
                total += arrQuiz.get(i).answer.length
            } catch (error: Exception) {
                error.printStackTrace()
            }
            try {
                total += arrQuiz.get(i).desc.length
            } catch (error: Exception) {
                error.printStackTrace()
            }

            if (max < total) {
                game = arrQuiz.get(i).game
                stage = arrQuiz.get(i).stage
                max = total
                longest = arrQuiz.get(i).question
            }
        }
        DebugLogger.log("game ", game, "stage", stage, " max: ", max, longest)
    }


    /**
     * Localized text is fetched for every row, but only game 8 rows whose lang matches en are
     * checked. Such a row is logged when its lowercased question does not contain its lowercased
     * answer, and a null question or answer there throws.
     */
    private fun checkEnglishAnswers() {
        val arrQuiz = AppDatabaseHelper.getInstance(pCon).getGameEtyDao().listAll()
        val iTotal = arrQuiz.size
        for (i in 0 until iTotal) {
            val question = arrQuiz.get(i).getLocalizedQuestion(pCon)
            val answer = arrQuiz.get(i).getLocalizedAnswer(pCon)
            val desc = arrQuiz.get(i).getLocalizedDesc(pCon)

            if (arrQuiz.get(i).game == 8 && TextMatcher.matches(arrQuiz.get(i).lang, "en")) {
                if (question!!.lowercase(Locale.getDefault())
                        .contains(answer!!.lowercase(Locale.getDefault())) == false
                ) {
                    DebugLogger.log(question, answer)
                }
            }
        }
        DebugLogger.log("Test End")
    }


    /**
     * Walks stages 1 to 40 of game 12 in the current language code. The inner loop index shadows
     * the outer one, so the outer i only selects the stage.
     */
    private fun logAllQuestionWords() {
        for (i in 0 until 40) {
            val arrQuiz = AppDatabaseHelper.getInstance(pCon).getGameEtyDao().listByGameStageLang(12,  i.plus(1), LanguageManager.getInstance(pCon).getLanguageCode())
            val iTotal = arrQuiz.size
            for (i in 0 until iTotal) {
                // Spaces are stripped before analysis, so TextAnalyzer and the log both see the
                // joined text.
                val question = arrQuiz.get(i).question.replace(" ", "")
                DebugLogger.logTagged(
                    TextAnalyzer.of(question).result(), question!!
                )
            }
        }
    }


}
