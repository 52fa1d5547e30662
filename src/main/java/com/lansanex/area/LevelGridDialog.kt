/*
 * Shows the store's levels in a four-column grid dialog and styles each cell by its score,
 * highlighting the level the store has saved. Picking a cell dismisses the dialog, writes that
 * level's play and display value back to the store, and then passes the same store to the
 * selection listener. Before the grid is built, a pass over the levels finds the current level's
 * display value so the grid can scroll to it after its items are set.
 */
package com.lansanex.area

import android.content.Context
import com.wellerel.vtil.AlertDialogBuilder
import com.lib.fram.database.DatabaseRow
import com.lib.with.util.TextUtil
import com.lib.with.vtil.ViewEffects
import com.mcu.game.puzzle.quiz.free.R

class LevelGridDialog(var context: Context, var play: SettingsStore) {

    private lateinit var levels: ArrayList<DatabaseRow>

    private val dialog = AlertDialogBuilder(context, R.layout.dia17_grid_gal_level)
    var listener: SelectionCallback? = null

    var currentStage = 0

    interface SelectionCallback {
        fun onSelect(play: SettingsStore)
    }

    fun listenSelection(backFun: (SettingsStore) -> Unit): LevelGridDialog {
        this.listener = object : SelectionCallback {
            override fun onSelect(play: SettingsStore) {
                backFun(play)
            }
        }
        return this
    }

    fun showLevels() {
        this.levels = play.entries

        // The last row matching both saved values wins; with no match, currentStage keeps its
        // previous value, which is 0 on a new instance.
        for (level in levels) {
            if (level.play == play.loadInt() && level.displayValue == play.getSaved()) {
                currentStage = level.displayValue
            }
        }

        dialog.setTitle("Level")
            .setGrid(R.layout.area_stage_adap) { grid ->
                grid.setItems(levels, 4) { itemView, position ->
                    val item = levels[position]
                    // Score bands: 70 and above gives three stars, 40 to 69 gives two, and
                    // anything lower gives one, so a score of 55 shows two stars.
                    var img = if (item.score >= 70) {
                        R.drawable.dia_lv_star3
                    } else if (item.score >= 40) {
                        R.drawable.dia_lv_star2
                    } else {
                        R.drawable.dia_lv_star1
                    }

                    var state = "dia_grid_open"

                    // The current-level marker takes precedence over the closed look, so that cell
                    // stays open even with a score of 0 or less. Closed cells still get the same
                    // click handler below.
                    if (item.play == play.loadInt() && item.displayValue == play.getSaved()) {
                        img = R.drawable.dia_lv_now
                    } else if (item.score <= 0) {
                        img = R.drawable.dia_lv_close
                        state = "dia_grid_close"
                    }

                    var effect = ViewEffects.withC(context, itemView, R.id.groTitle)
                        .textColorRes(R.color.this_red_dark2)
                        .setText(item.displayValue.toString())
                        .loadImageAuto(state)
                        .setRootForeground(img)
                        .onPressClick95 {
                            dialog.dismiss()
                            // Saving before notifying lets the listener read the new selection
                            // from the store.
                            play.saveBoth(item.play, item.displayValue)
                            listener?.onSelect(play)
                        }

                    if (TextUtil.hasText(item.tintUrl())) {
                        effect
                            .loadImageAuto(item.tintUrl())
                            .setStateZero()
                            .textColorRes(R.color.this_white)
                            .clearRootBackground()
                    }
                    // Runs after the tintUrl branch, so when both values are set these calls are
                    // applied last.
                    if (TextUtil.hasText(item.tintText())) {
                        effect
                            .loadImageAuto(item.tintText())
                            .setStateZero()
                            .textColorRes(R.color.this_white)
                            .clearRootBackground()
                    }
                }

                // Display values map to positions by subtracting one, so display value 5 scrolls
                // to position 4.
                grid.scrollTo(currentStage - 1)
            }
            .build()
            .show()

    }
}
