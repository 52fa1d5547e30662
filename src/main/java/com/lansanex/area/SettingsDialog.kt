/*
 * Builds a settings dialog with restart, quit and audio toggles, and reports each choice to one
 * listener as an integer action code. The codes sent are 0 on cancel or ready, 1 after a progress
 * reset, 2 for quit, 3 for the reward long press, 4 for an outside close view and 5 for restart.
 * notifyAction can dismiss the dialog before it informs the listener. Views outside the dialog are
 * wired through bindButtons and showWithCloseAction.
 */
package com.lansanex.area

import android.content.Context
import android.view.ViewGroup
import com.base.AdManager
import com.wellerel.vtil.AlertDialogBuilder
import com.lib.media.MediaManager
import com.lib.with.util.ToolsUtil
import com.lib.with.vtil.ViewEffects
import com.lib.with.vtil.ViewEffects.EffectBuilder
import com.mcu.game.puzzle.quiz.free.R

class SettingsDialog(var context: Context) {

    /**
     * Declared before the effect builders because Kotlin runs property initializers in order, and
     * each builder reads dialog.root.
     */
    private val dialog: AlertDialogBuilder =
        AlertDialogBuilder(context, R.layout.dia12_set_moregame).setOnCancel {
            notifyAction(0, true)
        }


    var listener: ActionCallback? = null
    var noButton: EffectBuilder = ViewEffects.withC(context, dialog.root, R.id.groNo)
    var yesButton: EffectBuilder = ViewEffects.withC(context, dialog.root, R.id.groYes)
    var musicToggle: EffectBuilder = ViewEffects.withC(context, dialog.root, R.id.groMusic)
    var soundToggle: EffectBuilder = ViewEffects.withC(context, dialog.root, R.id.groSound)
    var vibrateToggle: EffectBuilder = ViewEffects.withC(context, dialog.root, R.id.groVib)


    init {
        // This also sends 0 and dismisses, the same as a cancel.
        dialog.setOnReady { notifyAction(0, true) }

        noButton.setText(context.getString(R.string.restart))
            .onPressClick95 {
                notifyAction(5, true)
            }.detach()

        yesButton.setText(context.getString(R.string.mcu_quit))
            .onPressClick95 {
                notifyAction(2, true)
                ToolsUtil.get(context).vibrate()
            }

        // Pairs the three toggle views with the on and off icons, starts background music, and
        // then refreshes the toggle icons.
        AudioManager.getInstance(context)
            .setupWithIcons(
                musicToggle,
                soundToggle,
                vibrateToggle,
                R.drawable.dia_on,
                R.drawable.dia_off
            )
            .startBgm()
            .refreshToggleIcons()
    }

    /**
     * When dismiss is true, the dialog closes before the listener runs.
     */
    fun notifyAction(action: Int, dismiss: Boolean) {
        if (dismiss) {
            dialog.dismiss()
        }
        listener?.onAction(action)
    }

    /**
     * Sends 1 without dismissing, so the dialog stays open after its reset and after media is
     * stopped.
     */
    fun resetProgress() {
        dialog.reset()
        MediaManager.getInstance(context).stop()
        notifyAction(1, false)
    }

    fun showWithCloseAction(root: ViewGroup, viewId: Int, closeId: Int): SettingsDialog {
        bindButtons(root, viewId)
        ViewEffects.withC(context, root, closeId)
            .onPressClick95 {
                // The close view sends 4 but leaves the dialog open.
                notifyAction(4, false)
            }
        return this
    }

    fun setActionListener(backFun: (Int) -> Unit): SettingsDialog {
        this.listener = object : ActionCallback {
            override fun onAction(action: Int) {
                backFun(action)
            }
        }
        return this
    }

    fun setTitleText(text: String): SettingsDialog {
        // The text goes into the groNo view and replaces the restart label set in init.
        noButton.prepare().setTextMarkup(text)
        return this
    }

    fun bindButtons(root: ViewGroup, viewId: Int): SettingsDialog {
        ViewEffects.withC(context, root, viewId)
            .onPressClick95 {
                resetProgress()
            }
            .prepare()
            .bindLongPressIf(AdManager.rewardEnabled) {
                notifyAction(3, true)
            }
        return this
    }


    interface ActionCallback {
        fun onAction(action: Int)
    }
}
