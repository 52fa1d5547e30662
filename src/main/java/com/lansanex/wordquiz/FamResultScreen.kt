/*
 * Controls the result and start overlays around a round, detaching the layout parts it animates
 * and moving them in and out as the game changes phase. The red and blue Start buttons both go
 * through showStartDialog, which starts the game for that side and moves to START when the message
 * returns a result. onStateChanged maps phases to view work and turns FAIL, CLEAR and RECREATE
 * into END_RETRY, END_NEXT and CREATE. The rank score text is read from store at construction and
 * again on START, RESUME and RESULT.
 */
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

    /**
     * These views are detached at construction and are then shown or hidden only through the
     * slide, scale, hide and remove calls below.
     */
    private val scoreView = find(R.id.groScore).detach()
    private val itemView = find(R.id.groItem).detach()
    private val descView = find(R.id.groDesc).detach()
    private val zoomView = find(R.id.groZoom).detach()
    private val questView = find(R.id.groQuest).detach()
    private val indiLeftView = find(R.id.groIndiLeft).detach()
    private val indiRightView = find(R.id.groIndiRight).detach()
    private val nextView = find(R.id.groNext).detach()
    private val resultView = find(R.id.groResult).detach()
    /**
     * Shows the saved TeamScore text from the first frame.
     */
    private val rankScoreView = find(R.id.groRankScore)
        .setDefaultFonts()
        .textShadowColor(R.color.this_wood)
        .setTextMarkup(store.getWonText(ScoreKind.TeamScore))
        .detach()

    private val redStartButton = find(R.id.groRedStart)
        .setTextMarkup("Start")
        .setDefaultFonts()
        .bindClickAction { this.onRedStart() }
    private val blueStartButton = find(R.id.groBlueStart)
        .setTextMarkup("Start")
        .setDefaultFonts()
        .bindClickAction { this.onBlueStart() }

    private fun showStartDialog(isRed: Boolean) {
        scoreView.scaleOut()
        itemView.hideRight()
        descView.hideLeft()
        nextView.scaleIn()
        zoomView.slideUp()
        // game must already be set by onStateChanged; red passes true and blue false.
        val data = game.startGame(isRed)
        val item = QuizType.fromCode(store.progress)
        // The message shows the title of the stage in store.progress.
        data.buildMessage(item.title).setOnResult { pOk ->
            onStartChosen(pOk)
        }
    }


    /**
     * Any result, whatever pOk is, moves the game to START.
     */
    private fun onStartChosen(pOk: Int) {
        game.changePhase(GamePhase.START)
    }

    private fun onBlueStart() {
        showStartDialog(false)
    }

    private fun onRedStart() {
        showStartDialog(true)
    }

    private fun resetViews() {
        scoreView.slideUp()
        itemView.slideLeft()
        descView.slideDown()
        rankScoreView.slideUp()
        resultView.remove()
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
            // FAIL and CLEAR are passed straight on as END_RETRY and END_NEXT, with no view change
            // here.
            GamePhase.FAIL -> game.changePhase(GamePhase.END_RETRY)
            GamePhase.CLEAR -> game.changePhase(GamePhase.END_NEXT)
            GamePhase.RECREATE -> {
                // Round views are hidden before CREATE, so resetViews starts from the pre-round
                // layout.
                hideRoundViews()
                game.changePhase(GamePhase.CREATE)
            }

            else -> {}
        }
    }

    fun finishRound() {
        // endGame runs first, so the won text below is read after the game has ended.
        game.endGame()
        resultView.scaleIn()
        rankScoreView.setTextMarkup(store.getWonText(ScoreKind.TeamScore))
        hideRoundViews()
    }

    private fun hideRoundViews() {
        questView.hideRight()
        indiLeftView.hideLeft()
        indiRightView.hideRight()
        nextView.remove()
        zoomView.scaleOut()
    }

    fun showScore() {
        rankScoreView.setTextMarkup(
            store.getWonText(ScoreKind.TeamScore)
        )
    }

    fun playResultEffects() {
        AudioManager.getInstance(context).playTap()
        questView.slideLeft()
        indiLeftView.slideDown()
        indiRightView.slideLeft()
        rankScoreView.setTextMarkup(
            store.getWonText(ScoreKind.TeamScore)
        )
    }

}
