/*
 * Drives one quiz round's panel screen from the controller's state. Each call to onStateChanged
 * stores the round, reads controller.state and updates the panels, the timer panel and the judge
 * panel. Every panel shows the image "hun_panel" plus its frame number. Panels move to frame 3
 * while the sequencer ticks, some frame-3 panels become frame 4 as hits in the result step, and
 * showDesc turns 3 into 1 and 4 into 2. The click handlers and delayed actions read controller, so
 * onStateChanged must have run at least once before they fire.
 */
package com.lansanex.hun

import android.content.Context
import android.view.ViewGroup
import com.base.AdManager
import com.wellerel.util.DelayedAction
import com.wellerel.util.Sequencer
import com.wellerel.vtil.FlyingFrame
import com.wellerel.vtil.ViewBuilder
import com.lib.media.MediaManager
import com.lib.with.util.RandomUtil
import com.mcu.game.puzzle.quiz.free.R
import screen.BaseScreen
import com.lansanex.hun.GameRound as PlayController

class HunQuizPanel(pCon: Context, root: ViewGroup) : BaseScreen(pCon, root, R.layout.hun) {
    private lateinit var controller: PlayController
    private val host = ConfigProvider(pCon)
    /**
     * Started by the show step, stopped by the select step, and paused or resumed through pause
     * and resume.
     */
    private val sequencer = Sequencer()

    private val panels = FlyingFrame(pCon, root, R.id.groUserPanel).setup(100 / 10, 100 / 10, ViewBuilder(pCon).setParamSize(108, 70).sizeImageToParam().sizeTextToParam()).views()
    /**
     * The click brings in the judge panel only when AdManager has rewards enabled; otherwise it
     * does nothing.
     */
    private val timerPanel = find(R.id.groUserTimer).detach().bindClickAction {
        if (AdManager.rewardEnabled) {
            judgePanel.scaleIn()
        }
    }
    /**
     * Stops the controller's media and posts DESC; the DESC case below calls showDesc.
     */
    private val judgePanel = find(R.id.groUserJudge).detach().onPressClick95 {
        controller.mediaManager.stop()
        controller.postState(GameEvent.DESC)
    }

    val limit = 100
    private var batchSize = 30
    var progress = 0

    fun onStateChanged(round: PlayController) {
        // Stored before the when, so later handlers and delayed actions act on this round.
        controller = round
        when (controller.state) {
            GameEvent.USER1_QUEST -> {
                judgePanel.detach()
                timerPanel.image(R.drawable.hun_icon_timer).detach()
                // Resets each panel's image to match its current frame.
                panels.forEach { it.setImageByName("hun_panel" + it.frame) }
            }

            GameEvent.USER2_SHOW -> {
                timerPanel.scaleIn()
                MediaManager.getInstance(context).playStart()

                var list = panels.filter { it.frame != 2 }
                var selectable = list.size

                // This local limit shadows the field. With 90 selectable panels and batchSize 30,
                // floor(90/30) is 3, so n is 5 picks per tick. With 20 panels the floor is 0, so n
                // is 2.
                val limit = Math.floor((selectable.toDouble() / batchSize))
                val n = limit + 2

                sequencer.start(batchSize) { i, last ->
                    timerPanel.setFormattedNumber(i)

                    pickRandomPanels(i, n.toInt())

                    // Only the last tick moves the round on to USER3_SELECT.
                    if (last) {
                        controller.postState(GameEvent.USER3_SELECT)
                    }
                }
            }

            GameEvent.USER3_SELECT -> {
                sequencer.stop()
                beginSelect()
            }

            GameEvent.USER4_RESULT -> {
                timerPanel.hideLeft {
                    // At a level above 0 the counts are cleared and no hits play; only level 0
                    // runs the elimination.
                    if (controller.stats.getLevel() > 0) {
                        controller.stats.setSurvivorCount(0)
                        controller.stats.setEliminatedCount(0)
                        judgePanel.scaleIn()
                    } else {
                        timerPanel.image(R.drawable.hun_icon_man).setTextMarkup("탈락자는?").wobble {
                            var items = panels.filter { it.frame == 3 }
                            var size = items.size
                            // Example: 8 frame-3 panels and a roll of 5 give 3 eliminated and 5
                            // survivors.
                            var eliminated = size - RandomUtil.get().roll(size, controller.stats.getCorrectCount())

                            // At least one panel is always eliminated, so a roll equal to size
                            // still gives one hit.
                            if (eliminated==0) eliminated =1
                            controller.stats.setSurvivorCount(items.size - eliminated)
                            controller.stats.setEliminatedCount(eliminated)

                            // The bonus is set only on show type 2 (a right pick), and only when
                            // there is neither a survivor nor a pass.
                            if (controller.stats.getSurvivorCount() == 0) {
                                if (controller.stats.getLevel() == 0) {
                                    if (controller.stats.getShowType() == 2) {
                                        controller.stats.setBonus(1)
                                    }
                                }
                            }

                            var hits = eliminated
                            var interval = 0.15

                            for (i in 1..hits) {
                                // Hits are spaced 0.15 s apart. With 4 hits they land at 0.15,
                                // 0.30, 0.45 and 0.60 s.
                                DelayedAction(interval * i).schedule {
                                    try {
                                        // Each hit picks a frame-3 panel anew. If none is left,
                                        // random() on the empty list throws and the catch drops
                                        // that hit.
                                        panels.filter { it.frame == 3 }.random().setFrame(4).setImageByName("hun_panel4")
                                        MediaManager.getInstance(context).playHit()
                                    } catch (e: Exception) {}
                                }
                            }

                            // With 4 hits this follow-up starts at 0.60 s, with the last hit.
                            DelayedAction(hits * interval).schedule {

                                timerPanel.hideLeft {

                                    judgePanel.scaleIn()
                                }
                            }
                        }
                    }
                }
            }

            GameEvent.DESC -> {
                showDesc()
            }

            // FAIL and CLEAR are passed on at once as END_RETRY and END_NEXT.
            GameEvent.FAIL -> controller.postState(GameEvent.END_RETRY)
            GameEvent.CLEAR -> controller.postState(GameEvent.END_NEXT)
            else -> {}
        }
    }

    private fun pickRandomPanels(i: Int, limit: Int) {
        // Ticks past batchSize - 3 (27 with the default 30) mark nothing.
        if (i > (batchSize - 3))
            return

        try {
            for (k in 1..limit) {
                // The filter keeps panels already in frame 3, so a tick can pick the same panel
                // twice and mark fewer than limit new ones. If every panel is in frame 2, random()
                // throws and the catch ends the tick.
                var list = panels.filter { it.frame != 2 }
                list.random().setFrame(3).setImageByName("hun_panel3")
            }
        } catch (e: Exception) {
        }
    }

    // 정답 선택
    private fun beginSelect() {
        controller.postState(GameEvent.USER3_SELECT)
        controller.mediaManager.stop()

        // After this, every panel not in frame 2 is in frame 3.
        var list = panels.filter { it.frame != 2 && it.frame != 3 }
        list.forEach { it.setFrame(3).setImageByName("hun_panel3") }

        timerPanel.hideLeft {
            timerPanel.image(R.drawable.hun_icon_man).setTextMarkup("정답은?").scaleIn()
        }
        // The result step starts 2 seconds after selection begins, apart from the timer animation.
        DelayedAction(2.0).schedule { controller.postState(GameEvent.USER4_RESULT) }
    }

    fun pause() {
        // Only the sequencer's ticking pauses; this method leaves delayed actions that are already
        // scheduled as they are.
        sequencer.pause()
    }

    fun resume() {
        sequencer.resume()
    }

    fun showDesc() {
        // After 1 second, frame-3 panels switch to frame 1 and hit panels in frame 4 switch to
        // frame 2.
        DelayedAction(1.0).schedule {
            panels.filter { it.frame == 3 }.forEach { it.setFrame(1).setImageByName("hun_panel1") }
            panels.filter { it.frame == 4 }.forEach { it.setFrame(2).setImageByName("hun_panel2") }
        }
    }
}
