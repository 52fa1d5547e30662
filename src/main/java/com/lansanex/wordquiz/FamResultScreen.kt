package com.lansanex.wordquiz

import android.content.Context
import android.view.ViewGroup
import com.mcu.game.puzzle.quiz.free.R
import com.base.main.GamePrefs.ScoreKey as ScoreKind
import com.lansanex.area.AudioManager
import screen.BaseScreen

class FamResultScreen(pCon: Context, root: ViewGroup) : BaseScreen(pCon, root, R.layout.fam) {

    private val store = FamStore(pCon)

    private lateinit var game: FamGame

    private val scoreView = find(R.id.groScore).ensureLayout()
    private val itemView = find(R.id.groItem).ensureLayout()
    private val descView = find(R.id.groDesc).ensureLayout()
    private val zoomView = find(R.id.groZoom).ensureLayout()
    private val questView = find(R.id.groQuest).ensureLayout()
    private val indiLeftView = find(R.id.groIndiLeft).ensureLayout()
    private val indiRightView = find(R.id.groIndiRight).ensureLayout()
    private val nextView = find(R.id.groNext).ensureLayout()
    private val resultView = find(R.id.groResult).ensureLayout()
    /**
     * The won text is read when the screen is built. finishRound, showScore and playResultEffects
     * read it again.
     */
    private val rankScoreView = find(R.id.groRankScore)
        .setDefaultEnd()
        .setShadowSide(R.color.this_wood)
        .setVersionTextAlt(store.getWonText(ScoreKind.TeamScore))
        .ensureLayout()

    private val redStartButton = find(R.id.groRedStart)
        .setVersionTextAlt("Start")
        .setDefaultEnd()
        .bindClickAction { this.onRedStart() }
    private val blueStartButton = find(R.id.groBlueStart)
        .setVersionTextAlt("Start")
        .setDefaultEnd()
        .bindClickAction { this.onBlueStart() }

    private fun showStartDialog(isRed: Boolean) {
        // The panels animate out before startGame(isRed) chooses the red or blue side.
        scoreView.startDoneFourth()
        itemView.startDoneThird()
        descView.startDoneAlt()
        nextView.animateQuit()
        zoomView.resetAlpha()
        val data = game.startGame(isRed)
        val item = QuizType.fromCode(store.progress)
        data.buildMessage(item.title).setOnResult { pOk ->
            onStartChosen(pOk)
        }
    }


    private fun onStartChosen(pOk: Int) {
        // The dialog result is ignored: every outcome moves to START.
        game.changePhase(GamePhase.START)
    }

    private fun onBlueStart() {
        showStartDialog(false)
    }

    private fun onRedStart() {
        showStartDialog(true)
    }

    private fun resetViews() {
        scoreView.resetAlpha()
        itemView.runPhaseA()
        descView.runPhaseM()
        rankScoreView.resetAlpha()
        resultView.ensureVisible()
    }


    fun onEnter() {

    }

    fun onExit() {

    }

    fun onStateChanged(game: FamGame) {
        this.game = game
        when (game.phase) {
            GamePhase.CREATE -> resetViews()
            GamePhase.START -> playResultEffects()
            GamePhase.RESUME -> showScore()

            GamePhase.RESULT -> finishRound()
            // FAIL and CLEAR pass straight on to END_RETRY and END_NEXT; this screen draws nothing
            // for them.
            GamePhase.FAIL -> game.changePhase(GamePhase.END_RETRY)
            GamePhase.CLEAR -> game.changePhase(GamePhase.END_NEXT)
            GamePhase.RECREATE -> {
                // RECREATE uses the same teardown as finishRound before going back to CREATE.
                hideRoundViews()
                game.changePhase(GamePhase.CREATE)
            }

            else -> {}
        }
    }

    fun finishRound() {
        game.endGame()
        resultView.animateQuit()
        // The label is read again after endGame().
        rankScoreView.setVersionTextAlt(store.getWonText(ScoreKind.TeamScore))
        hideRoundViews()
    }

    private fun hideRoundViews() {
        questView.startDoneThird()
        indiLeftView.startDoneAlt()
        indiRightView.startDoneThird()
        nextView.ensureVisible()
        zoomView.startDoneFourth()
    }

    fun showScore() {
        rankScoreView.setVersionTextAlt(
            store.getWonText(ScoreKind.TeamScore)
        )
    }

    fun playResultEffects() {
        AudioManager.getInstance(context).playTap()
        questView.runPhaseA()
        indiLeftView.runPhaseM()
        indiRightView.runPhaseA()
        rankScoreView.setVersionTextAlt(
            store.getWonText(ScoreKind.TeamScore)
        )
    }

}
