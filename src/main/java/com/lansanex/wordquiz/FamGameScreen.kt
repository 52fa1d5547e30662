/*
 * Shows the stage picker: two rows of stage buttons, a title and time label for the chosen stage,
 * and its description and animation. onStateChanged builds the rows only on CREATE through
 * loadStages, which then highlights the stage saved in store.progress. Every button tap goes
 * through selectStage, which turns all buttons off, writes the 1-based choice back to
 * store.progress and refreshes the description views. Tapping the name label opens a dialog that
 * edits the time of the selected stage in stages.
 */
package com.lansanex.wordquiz

import android.content.Context
import android.view.ViewGroup
import com.wellerel.vtil.AlertDialogBuilder
import com.lib.view.ItemGroup
import com.lib.view.ItemSize
import com.lib.with.util.Lang
import com.lib.with.vtil.ViewEffects.EffectBuilder
import com.mcu.game.puzzle.quiz.free.R
import screen.BaseScreen

class FamGameScreen(pCon: Context, root: ViewGroup) : BaseScreen(pCon, root, R.layout.fam) {

    /**
     * Holds progress, the 1-based number of the selected stage; stages and groList are indexed by
     * progress - 1 throughout this class.
     */
    private val store = FamStore(pCon)

    private lateinit var game: FamGame

    /**
     * gridSize sets the outer cell size of both rows and each inner size is 20 less, so 170 gives
     * 150.
     */
    var gridSize = 170
    /**
     * Added to every row 2 index, so with 6 a row 2 index of 2 addresses stage index 8.
     */
    var offset = 6

    private val descName = find(R.id.groDescName)
        .bindClickAction { this.onDescNameClick() }

    private fun onDescNameClick() {
        showTimeDialog()
    }

    /**
     * All buttons from both rows, row 1 first; it is assigned in loadStages, so selectStage must
     * not run before that or the lateinit access throws.
     */
    private lateinit var groList : MutableList<EffectBuilder>
    private val descShow = find(R.id.groDescShow)
    /**
     * Each entry's time is changed in place by the timer dialog.
     */
    private val stages = QuizType.getEGameList(pCon)


    /**
     * Off state for one button: the shared off background plus the art named by index, e.g. 3
     * gives fam_game3.
     */
    private fun resetGameButton(i: Int, effect: EffectBuilder) {
        effect.setBackgroundDrawable(R.drawable.fam_game_off)
            .buttonBackgroundByName("fam_game" + i)
    }

    private fun showTimeDialog() {
        // The input starts with the selected stage's time; on confirm the name label is redrawn
        // with the new value plus the seconds suffix.
        AlertDialogBuilder(context, R.layout.dia10_edit_time)
            .setTitle("Timer")
            .setMessage(Lang.with("게임 진행 시간을 변경하세요(초)"))
            .setInput(stages[store.progress-1].time.toString(), Lang.with("설정")) { wView ->
                val time = wView.getEditValue()?.toIntOrNull()
                if(time != null) {
                    // Blank, empty or too large input leaves the stage time unchanged.
                    stages[store.progress-1].time = time
                    descName.setButtonMarkup(stages[store.progress-1].time.toString() + Lang.with("초"))
                }
            }
                .setNegativeButton(Lang.with("취소"))
                .show()
    }

    private fun onStageSelected(i: Int, effect: EffectBuilder) {
        selectStage(i, effect)
    }

    private fun onStageBound(i: Int, effect: EffectBuilder) {
        resetGameButton(i, effect)
    }

    /**
     * Row 2 callbacks add offset before delegating, so a row index of 2 selects stage index 8 and
     * uses fam_game8 art.
     */
    private fun onStageSelectedOffset(i: Int, effect: EffectBuilder) {
        selectStage(i + offset, effect)
    }

    private fun onStageBoundOffset(i: Int, effect: EffectBuilder) {
        resetGameButton(i + offset, effect)
    }

    private fun selectStage(i: Int, effect: EffectBuilder) {
        // Every button is reset first so only the chosen one shows the on state; j runs across
        // both rows, matching the combined indices used by the offset callbacks.
        for ((j, _) in groList.withIndex()) {
            groList[j].setBackgroundDrawable(R.drawable.fam_game_off)
                .buttonBackgroundByName("fam_game" + j)
        }

        // Stored 1-based: index 8 saves 9.
        store.progress = i + 1
        // On art appends w, e.g. fam_game8w.
        effect.setBackgroundDrawable(R.drawable.fam_game_on)
            .buttonBackgroundByName("fam_game" + i + "w")

        descName.setTextMarkup(stages[i].title)
            .setButtonMarkup(stages[i].time.toString() + Lang.with("초"))
        descShow.setTextMarkup(stages[i].descriptionText)

        // If loadAnimation returns null, no animation is shown.
        stages[i].loadAnimation()?.show(descShow.imageView)
    }

    fun loadStages() {
        // Row 1
        groList = ItemGroup.with(context,root,
            R.id.groFramItem0,
            ItemSize.of(context, gridSize)
                .inner().width(gridSize - 20)
                .done().height(gridSize - 20).build()
        )
            .addItems(1, offset) { i, effect  -> onStageSelected(i, effect) }
            .bindEach { i, effect -> onStageBound(i, effect) }.groList

        // Row 2
        val list = ItemGroup.with(context,root,
            R.id.groFramItem1,
            ItemSize.of(context, gridSize)
                .inner().width(gridSize - 20)
                .done().height(gridSize - 20).build()
        )
            .addItems(1, offset) { i, effect  -> onStageSelectedOffset(i, effect) }
            .bindEach { i, effect -> onStageBoundOffset(i, effect) }.groList

        // Row 2 buttons are appended after row 1, so their positions follow row 1's.
        groList.addAll(list)
        // Restores the saved stage; progress must be at least 1 and within groList, since it
        // indexes both stages and groList as progress - 1.
        selectStage(store.progress - 1, groList[store.progress - 1])
    }

    fun onStateChanged(game: FamGame) {
        this.game = game
        // Only CREATE builds the grid; later phases just keep game current.
        when (game.phase) {
            GamePhase.CREATE -> {
                loadStages()
            }

            else -> {}
        }
    }

}
