/*
 * Shows the question screen on the hun layout for the current round's level. On START it loads the
 * round's stats into the level, prize, topic image, accuracy line and three prize rows. Any of the
 * three buttons hides the panel and, from START, posts USER1_QUEST. onStateChanged must be called
 * first, since it sets the round used everywhere else.
 */
package com.lansanex.hun

import android.content.Context
import android.view.ViewGroup
import com.wellerel.util.Formatter
import com.wellerel.vtil.ViewList
import com.mcu.game.puzzle.quiz.free.R
import screen.BaseScreen
import com.lansanex.hun.ConfigProvider as UserProfile
import com.lansanex.hun.GameEvent as StageState

/**
 * 문제 화면
 */
class BodyStart(pCon: Context, root: ViewGroup) : BaseScreen(pCon, root, R.layout.hun) {
    /**
     * Set only in onStateChanged; pressing a button before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var round: GameRound
    private val assets = UserProfile(pCon)
    private val startLevelButton = find(R.id.groStartLevel).setOnPressClick { updateUserPanel() }
    private val startQuestButton = find(R.id.groStartQuest).setOnPressClick { updateUserPanel() }
    private val priceText = find(R.id.groStartPrice)
    /**
     * The three rows; their count bounds the loop in loadLevelBoard, which passes each index (0 to
     * 2) to the prize, background and colour lookups.
     */
    private val levelItems = ViewList(pCon, root).addItems(3, "groStartLevel").views
    private val quest0Text = find(R.id.groStartQuest0)
    private val startButton = find(R.id.groStartStart).setTextMarkup("문제풀기").onPressClick95 { updateUserPanel() }
    private val iconStartButton = find(R.id.groIconStart).detach().onPressClick95 { showCloseMenu() }

    /**
     * Removes the icon, relabels the start button to close, and brings the panel in front of the
     * shrinking user area.
     */
    private fun showCloseMenu() {
        iconStartButton.remove()
        startButton.setTextMarkup("닫기")
        find(R.id.groStart).bringToFront().scaleIn()
        find(R.id.groUser).scaleOut()
    }
    /**
     * Only START advances to USER1_QUEST; the USER states slide the user area up, and other states
     * only hide the panel.
     */
    private fun updateUserPanel() {
        round.mediaManager.refresh()
        find(R.id.groStart).remove()
        iconStartButton.scaleIn()
        if (round.state == StageState.START) round.postState(StageState.USER1_QUEST)
        if (round.state == StageState.USER1_QUEST) find(R.id.groUser).slideUp()
        if (round.state == StageState.USER2_SHOW) find(R.id.groUser).slideUp()
        if (round.state == StageState.USER3_SELECT) find(R.id.groUser).slideUp()
        if (round.state == StageState.USER4_RESULT) find(R.id.groUser).slideUp()
    }
    fun onStateChanged(round: GameRound) {
        this.round = round
        when(round.state) {
            StageState.START -> loadLevelBoard()
            StageState.FAIL -> round.postState(StageState.END_RETRY)
            StageState.CLEAR -> round.postState(StageState.END_NEXT)
            else -> { }
        }
    }
    /**
     * withCallback registers the fill-in step and load() starts the fetch. No view changes until
     * that callback receives the stats.
     */
    fun loadLevelBoard() {
        round.stats.withCallback {
            startLevelButton.setTextMarkup("${it.round} 레벨")
            priceText.setTextMarkup("${Formatter(it.prize).toNumber()}원")
            startQuestButton.setTextMarkup("주제 - ${it.getSolutionText()}").loadImageAuto(it.getQuizImagePath())
            quest0Text.setTextMarkup("정답률 ${it.getCorrectCount()}% - ${it.getDifficultyText()}")
            for (index: Int in 0 until levelItems.size) {
                // Each row gets text, background and text colour chosen by its own index.
                levelItems[index].setTextMarkup(it.getPrizeText(index)).setBackgroundDrawable(it.getBackgroundRes(index)).textColorRes(it.getTextColor(index))
            }
        }.load()
    }
}
