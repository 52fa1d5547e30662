/*
 * Runs the player's side of a quiz round, reacting to each state that a GameRound reports through
 * onStateChanged. The question is typed out first, and posting USER2_SHOW then fills the four
 * choice views and brings in the description and hint icons. A press in that state stores the
 * index and posts USER3_SELECT, which removes the icons. USER4_RESULT stops media, marks the
 * chosen or solved choice and later writes each choice's percentage. The round field is set only
 * in onStateChanged, so it must be called before any press handler runs.
 */
package com.lansanex.hun

import android.content.Context
import android.view.ViewGroup
import com.wellerel.util.DelayedAction
import com.wellerel.vtil.AlertDialogBuilder
import com.wellerel.vtil.ViewList
import com.lib.with.vtil.TextAnimator
import com.lib.with.vtil.ViewEffects.EffectBuilder
import com.mcu.game.puzzle.quiz.free.R
import com.lansanex.area.DualButtonPanel
import com.lansanex.hun.GameEvent.*
import screen.BaseScreen
import com.lansanex.hun.ConfigProvider as UserProfile

class Body4User(pCon: Context, root: ViewGroup) : BaseScreen(pCon, root, R.layout.hun) {

    private val panel = UserProfile(pCon)
    private val questView: EffectBuilder = find(R.id.groUserQuest)
    /**
     * A press first dismisses the description popup and opens the dialog only after that.
     * descPopup is declared further down, which works because this lambda runs only on a press,
     * after construction has finished.
     */
    private val groIconDesc=find(R.id.groIconDesc)
        .detach()
        .onPressClick95 {descPopup.dismissWith {
                AlertDialogBuilder(pCon, R.layout.hun_hint)
                    .setTitle("설명 힌트")
                    .setMessage(round.stats.getQuizEty().getDesc())
                    .build().show()
            }
        }

    /**
     * Works like the description icon, but the dialog shows the current quiz's solution hint.
     */
    private val groIconHint=find(R.id.groIconHint)
        .detach()
        .onPressClick95 {hintPopup.dismissWith {
                AlertDialogBuilder(pCon, R.layout.hun_hint)
                    .setTitle("핵심 힌트")
                    .setMessage(round.stats.getQuizEty().getSolHint())
                    .build().show()
            }
        }

    private val descPopup: DualButtonPanel.ItemButton = DualButtonPanel(pCon,groIconDesc)
        .descButton
        .refresh()

    private val hintPopup: DualButtonPanel.ItemButton = DualButtonPanel(pCon,groIconHint)
        .hintButton
        .refresh()

    /**
     * Four pressable views are built under the name groUserShow, and each one reports its index to
     * onSelect.
     */
    private val choiceViews = ViewList(pCon, root)
        .addPressable(4, "groUserShow") { i, wView -> onSelect(i, wView) }
        .views

    private fun onSelect(i: Int, wView: EffectBuilder) {
        // Presses are ignored outside USER2_SHOW, so taps while the question is still typing, or a
        // second tap after USER3_SELECT is posted, change nothing.
        if (round.state != USER2_SHOW) return
        wView.textBackground(R.drawable.hun_show_sel)
        round.stats.setSelectedIndex(i)
        round.postState(USER3_SELECT)
    }

    private fun showQuestion() {
        // Every choice is reset to a blank, normal style with zero text offset, which undoes the
        // result colours, bold text and percentage offsets left from the previous question.
        for (i in choiceViews.indices) {
            choiceViews[i]
                .image(R.drawable.empty)
                .resetImage()
                .textColorRes(R.color.this_white)
                .setNormal()
                .textBackground(R.drawable.hun_show_nor)
                .setTextOffset(0, 0)
                .detach()
        }
        // The label starts empty and the question is typed into it. USER2_SHOW is posted only when
        // the animation is done, so choices cannot be picked before the full text is shown.
        TextAnimator.of(questView.setTextMarkup(""))
            .setDelay(0.02)
            .onDone { round.postState(USER2_SHOW) }
            .start(1.0, round.stats.getQuizEty().getQuest())
    }

    private fun showSelect() {
        for (i in choiceViews.indices) {
            choiceViews[i].prepare()
        }
        groIconDesc.scaleIn()
        groIconHint.scaleIn()

        for (i in choiceViews.indices) {
            choiceViews[i]
                .setTextMarkup(round.stats.getShowItem(i))
                .loadImageAuto(round.stats.getImagePathAt(i))
            // Choices that have an image path lose their root background.
            if(round.stats.getImagePathAt(i).isNotEmpty()) {
                choiceViews[i].clearRootBackground()
            }
        }
    }

    private fun hideHints() {
        groIconDesc.remove()
        groIconHint.remove()
    }



    private fun user4Result() {
        // Playback is stopped and released before any result marking.
        round.mediaManager.resetPlayer().release()

        // The selection is updated before the show type and the indexes below are read.
        round.stats.updateSelection()

        // A wrong pick is marked; a right one, or no pick at all, marks the solution.
        if (round.stats.getShowType() == 1 && round.stats.getSelectedIndex() >= 0) {
            choiceViews[round.stats.getSelectedIndex()].textBackground(R.drawable.hun_show_sol_notsel)

            // The check mark is added only to choices that show no result picture.
            if (!round.stats.hasResults()) {
                choiceViews[round.stats.getSelectedIndex()]
                    .textColorRes(R.color.this_navy_dark)
                    .setBold()
            }
        }
        else {
            choiceViews[round.stats.getSolvedIndex()].textBackground(R.drawable.hun_show_sol_sel)
            if (!round.stats.hasResults()) {
                choiceViews[round.stats.getSolvedIndex()]
                    .textColorRes(R.color.this_navy_dark)
                    .setBold()
            }
        }


        // Two seconds after the marking, each choice gets its percentage as button text.
        DelayedAction(2.0).schedule{ for (view in choiceViews) {
            // place the percentage label along the bar in proportion to its score
            var offsetX = 415 * round.stats.getItemValue(view.getIndex()) / 100
            offsetX += 60
            view.setButtonMarkup(round.stats.getItemValue(view.getIndex()).toString() + "%").setTextOffset(offsetX, 60)
        }}

    }

    /**
     * Set on each state change and read by the press and dialog handlers.
     */
    private lateinit var round: GameRound
    fun onStateChanged(round: GameRound) {
        this.round = round
        when (round.state) {
            USER1_QUEST -> showQuestion()
            USER2_SHOW -> showSelect()
            USER3_SELECT -> hideHints()
            USER4_RESULT -> user4Result()
            // FAIL and CLEAR are passed straight on to their end states.
            FAIL -> round.postState(END_RETRY)
            CLEAR -> round.postState(END_NEXT)
            else -> {}
        }
    }
}
