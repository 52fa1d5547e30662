/*
 * Runs the in-round controls: the question text, zoom buttons, pass and solution buttons with
 * counters, a row of sound buttons and two rows of per-question indicators. onStateChanged drives
 * it by phase: CREATE fills the sound row and zeroes the counters, START builds the indicators,
 * sets the text size and moves the game to RESUME, and RESUME repaints indicators, question text
 * and counters from game. Pass and solution taps reach game.submitAnswer only while the game is in
 * RESUME.
 */
package com.lansanex.wordquiz

import android.content.Context
import android.view.ViewGroup
import com.lib.media.MediaManager
import com.lib.view.ItemGroup
import com.lib.view.ItemSize
import com.lib.with.vtil.ViewEffects.EffectBuilder
import com.mcu.game.puzzle.quiz.free.R
import com.lansanex.area.AudioManager
import screen.BaseScreen

class FamNavScreen(pCon: Context, root: ViewGroup) : BaseScreen(pCon, root, R.layout.fam) {

    private val store = FamStore(pCon)

    /**
     * Set by onStateChanged; every handler reads it, so a tap before the first state change would
     * throw.
     */
    private lateinit var game: FamGame

    private val questionText = find(R.id.groQuestText)
    private val zoomPlus = find(R.id.groZoomPlus)
        .bindClickAction { this.onZoomPlus() }
    private val zoomMinus = find(R.id.groZoomMinus)
        .bindClickAction { this.onZoomMinus() }
    private val nextPass = find(R.id.groNextPass)
        .centerButton()
        .bindClickAction { this.onNextPass() }
    private val nextSolution = find(R.id.groNextSol)
        .centerButton()
        .bindClickAction { this.onNextSolution() }


    /**
     * Holds the sound buttons; each button's index picks the sound in playSoundFor.
     */
    private val soundView = ItemGroup.with(pCon,root,
        R.id.groNextSound,
        ItemSize.of(pCon, 150)
            .inner().width(120)
            .done())
    /**
     * Indicator rows, cleared and rebuilt in enterRound with cells sized from game.questionCount.
     */
    private val indiLeftView = ItemGroup.with(pCon,root,
        R.id.groIndiLeft,
        ItemSize.of(pCon, 60)
            .inner().width(50)
            .done())
    private val indiRightView = ItemGroup.with(pCon,root,
        R.id.groIndiRight,
        ItemSize.of(pCon, 60)
            .inner().width(50)
            .done())

    private fun submitAnswer(correct: Boolean) {
        // Taps outside RESUME are dropped, so no answer is counted.
        if(game.isInPhase(GamePhase.RESUME)) {
            game.submitAnswer(correct)
        }
    }

    private fun setZoom(pZoom: Boolean) {
        val type = QuizType.fromCode(game.baseScore)
        // Zoom in asks for depth 120 and zoom out for 80. The value is stored as the time of the
        // QuizType found from game.baseScore.
        type.time = questionText.scaleTextSize(if (pZoom) 120 else 80)
    }

    private fun playSoundFor(code: Int) {
        // Codes 0 to 3 map to the game sounds, 4 plays through MediaManager, and any other code,
        // e.g. 5, plays the default sound.
        when(code) {
            0 -> AudioManager.getInstance(context).playTap()
            1 -> AudioManager.getInstance(context).playStart()
            2 -> AudioManager.getInstance(context).playNext()
            3 -> AudioManager.getInstance(context).playEnd()
            4 -> MediaManager.getInstance(context).play()
            else -> AudioManager.getInstance(context).playDefault()
        }
    }

    private fun onNextSound(i: Int, effect: EffectBuilder) {
        playSoundFor(i)
    }

    private fun bindNextSound(i: Int, effect: EffectBuilder) {
        // Art name comes from the index, e.g. 2 gives fam_next_sound2.
        effect.textBackgroundByName("fam_next_sound" + i)
    }

    private fun onZoomPlus() {
        setZoom(true)
    }

    private fun onZoomMinus() {
        setZoom(false)
    }

    /**
     * Pass counts as a correct answer and solution as a wrong one.
     */
    private fun onNextPass() {
        submitAnswer(true)
    }

    private fun onNextSolution() {
        submitAnswer(false)
    }

    private fun initSounds() {
        soundView.clear()
            .addItems(1, 6) { i, effect  -> onNextSound(i, effect) }
            .bindEach { i, effect -> bindNextSound(i, effect) }

        // Both counters restart at 0 on CREATE; updateIndicators fills them later from game.
        nextPass.setButtonNumber(0)
        nextSolution.setButtonNumber(0)
    }

    fun enterRound() {
        indiLeftView.clear().addCells(game.questionCount, 1)
        indiRightView.clear().addCells(game.questionCount, 1)
        // Text size comes from the stage in store.progress, setting it afresh for the new round.
        questionText.setTextSize(QuizType.fromCode(store.progress).textSize)
        // Comes last: answers are accepted only once the phase is RESUME.
        game.changePhase(GamePhase.RESUME)
    }

    fun updateIndicators() {
        // Right row marks only questions in state 0; any other state clears the cell.
        // game.questions must not have more entries than the cells built in enterRound.
        game.questions.forEachIndexed { index, q  ->
            indiRightView.getItem(index).setBackgroundDrawable(
                when(q.state)  {
                    0 -> R.drawable.fam_indi0
                    else->R.drawable.empty
                }
            )
        }
        // Left row shows states 1 and 2 with their own art and clears state 0; any other state
        // leaves the cell unchanged.
        game.questions.forEachIndexed { i, q ->
            when(q.state) {
                0 -> indiLeftView.getItem(i).setBackgroundDrawable(R.drawable.empty)
                1 -> indiLeftView.getItem(i).setBackgroundDrawable(R.drawable.fam_indi1)
                2 -> indiLeftView.getItem(i).setBackgroundDrawable(R.drawable.fam_indi2)
            }
        }
        questionText.text(game.currentQuestionText)
        nextPass.setButtonNumber(game.correctCount)
        nextSolution.setButtonNumber(game.wrongCount)
    }

    fun onStateChanged(game: FamGame) {
        this.game = game
        when (game.phase) {
            GamePhase.CREATE -> {
                initSounds()
            }
            GamePhase.START -> {
                enterRound()
            }
            GamePhase.RESUME -> updateIndicators()
            else -> {}
        }
    }


}
