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

/**
 * Screen for one round, driven entirely by the GameRound state passed to onStateChanged.
 */
class Body4User(pCon: Context, root: ViewGroup) : BaseScreen(pCon, root, R.layout.hun) {

    private val panel = UserProfile(pCon)
    private val questView: EffectBuilder = find(R.id.groUserQuest)
    private val groIconDesc=find(R.id.groIconDesc)
        .detach()
        .onPressClick95 {descPopup.dismissWith {
                AlertDialogBuilder(pCon, R.layout.hun_hint)
                    .setTitle("설명 힌트")
                    .setMessage(kr.stats.getQuizEty().getDesc())
                    .build().show()
            }
        }

    private val groIconHint=find(R.id.groIconHint)
        .detach()
        .onPressClick95 {hintPopup.dismissWith {
                AlertDialogBuilder(pCon, R.layout.hun_hint)
                    .setTitle("핵심 힌트")
                    .setMessage(kr.stats.getQuizEty().getSolHint())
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
     * Four pressable choice views; the tap index is the choice index passed to selectIndex.
     */
    private val choiceViews = ViewList(pCon, root)
        .addPressable(4, "groUserShow") { i, wView -> onSelect(i, wView) }
        .views

    private fun onSelect(i: Int, wView: EffectBuilder) {
        // Taps count only while choices are showing, and posting USER3_SELECT leaves that state,
        // so each round takes one selection.
        if (kr.eis != USER2_SHOW) return
        wView.textBackground(R.drawable.hun_show_sel)
        kr.stats.setSelectedIndex(i)
        kr.postEis(USER3_SELECT)
    }

    private fun showQuestion() {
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
        // USER2_SHOW is posted only after the question finishes typing, so choices cannot be
        // picked mid-animation.
        TextAnimator.of(questView.setTextMarkup(""))
            .setDelay(0.02)
            .onDone { kr.postEis(USER2_SHOW) }
            .start(1.0, kr.stats.getQuizEty().getQuest())
    }

    private fun showSelect() {
        for (i in choiceViews.indices) {
            choiceViews[i].prepare()
        }
        groIconDesc.scaleIn()
        groIconHint.scaleIn()

        for (i in choiceViews.indices) {
            choiceViews[i]
                .setTextMarkup(kr.stats.getShowItem(i))
                .loadImageAuto(kr.stats.getImagePathAt(i))
            // Padding is removed only for choices that have a non-empty answer.
            if(kr.stats.getImagePathAt(i).isNotEmpty()) {
                choiceViews[i].clearRootBackground()
            }
        }
    }

    private fun hideHints() {
        groIconDesc.remove()
        groIconHint.remove()
    }



    private fun user4Result() {
        kr.mediaManager.resetPlayer().release()

        kr.stats.updateSelection()

        // A wrong pick is marked; a right one, or no pick at all, marks the solution.
        if (kr.stats.getShowType() == 1 && kr.stats.getSelectedIndex() >= 0) {
            choiceViews[kr.stats.getSelectedIndex()].textBackground(R.drawable.hun_show_sol_notsel)

            // The check mark is added only to choices that show no result picture.
            if (!kr.stats.hasResults()) {
                choiceViews[kr.stats.getSelectedIndex()]
                    .textColorRes(R.color.this_navy_dark)
                    .setBold()
            }
        }
        else {
            choiceViews[kr.stats.getSolvedIndex()].textBackground(R.drawable.hun_show_sol_sel)
            if (!kr.stats.hasResults()) {
                choiceViews[kr.stats.getSolvedIndex()]
                    .textColorRes(R.color.this_navy_dark)
                    .setBold()
            }
        }


        // Bars appear two seconds after the result marking.
        DelayedAction(2.0).schedule{ for (view in choiceViews) {
            // place the percentage label along the bar in proportion to its score
            var s = 415 * kr.stats.getItemValue(view.getIndex()) / 100
            // Integer math with a 60 minimum: score 0 gives 60, score 50 gives 207 + 60 = 267, and
            // score 100 gives 475.
            s += 60
            view.setButtonMarkup(kr.stats.getItemValue(view.getIndex()).toString() + "%").setTextOffset(s, 60)
        }}

    }

    /**
     * This is set on every state change; onSelect or any handler running before the first
     * onStateChanged would throw.
     */
    private lateinit var kr: GameRound
    fun onStateChanged(kr: GameRound) {
        this.kr = kr
        when (kr.eis) {
            USER1_QUEST -> showQuestion()
            USER2_SHOW -> showSelect()
            USER3_SELECT -> hideHints()
            USER4_RESULT -> user4Result()
            // FAIL and CLEAR are forwarded straight to their end states with no screen work.
            FAIL -> kr.postEis(END_RETRY)
            CLEAR -> kr.postEis(END_NEXT)
            else -> {}
        }
    }
}
