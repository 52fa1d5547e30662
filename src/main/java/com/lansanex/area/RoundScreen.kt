/*
 * Shows a frameless dialog that plays one of four short animations over one shared layout: flying
 * images, a failure badge, a timeout badge, or a stage intro with the stored best value. Each show
 * method opens the dialog, plays a sound or effect, animates a view, and then dismisses the
 * dialog, either when the scale-out ends or after a scheduled delay. Results go out through
 * listener: 0 from the first click on the back view, and 1 from the dialog's close callback.
 */
package com.lansanex.area

import android.content.Context
import com.wellerel.util.Delay
import com.wellerel.util.DelayedAction
import com.wellerel.util.Easing
import com.wellerel.vtil.AlertDialogBuilder
import com.wellerel.vtil.FlyingFrame
import com.lib.with.vtil.ScreenMetrics
import com.wellerel.vtil.ViewBuilder
import com.lib.media.MediaManager
import com.lib.view.views.BaseDialog
import com.lib.with.util.AnimFactory
import com.lib.with.vtil.ViewEffects
import com.mcu.game.puzzle.quiz.free.R
import com.lansanex.air.ResultTracker

class RoundScreen(pCon : Context, project: String) {
    /**
     * The close callback reads listener when it runs, so a listener assigned after construction
     * still receives 1.
     */
    private val dialog = AlertDialogBuilder(pCon, R.layout.area_best).setOnClose { listener?.onResult(1) }

    var listener : ResultListener? = null

    var projectName: String = project
    var score = 0
    var context: Context = pCon


    private val backView= ViewEffects.find(context, dialog.root, R.id.groBack).setOnFirstClick {
        listener?.onResult(0)
        dialog.dismiss()
    }
    private val bestView = ViewEffects.find(context, dialog.root, R.id.groBest).detach()

    private val resultView = ViewEffects.find(context, dialog.root, R.id.groTimeout).detach()

    /**
     * Each flying view's background name cycles through 24 suffixes via i%24, so index 25 uses
     * "best_fly1".
     */
    private val flyFrame = FlyingFrame(context, dialog.root, R.id.groFrameFly)
        .setup (1, 300, ViewBuilder(context).wrapParam().setTextSquare(50)).setupEach { i, wView -> wView.textBackgroundByName("best_fly"+i%24).detach() }

    var duration : Double = 1.5

    /**
     * Replaces any current listener with a wrapper that forwards each value to backFun, and
     * returns this for chaining.
     */
    fun setBackFunction (backFun : (Int) -> Unit) : RoundScreen {
        listener = object : ResultListener {
            override fun onResult(value: Int) {
                backFun(value)
            }

        }
        return this
    }

    fun show () {
        MediaManager.getInstance(context).playEffect()
        dialog.setMode(BaseDialog.STYLE_NO_FRAME).show()
        // Each view first moves down by half the screen height plus 200; when that ends, it resets
        // and flies toward minus the screen height with a random value from 0.0 to 0.8.
        for (i in 0 until flyFrame.views().size) flyFrame.view(i)
            .forVisible().onEnd { flyFrame.view(i).reset().forVisible().flyTo(
                AnimFactory.getInstance().nextDouble(0.0, 0.8),
                Easing(1.0).upTo(1.5),
                Delay(ScreenMetrics(context).width()+3000).next()-2500,
                -ScreenMetrics(context).height()).animate() }.moveBy(0.0, 0, ScreenMetrics(context).height()/2+200).animate()
        // Dismissal is scheduled on its own and does not wait for the flying animations.
        DelayedAction(2.0).schedule { dialog.dismiss() }
    }

    fun showFail (){
        bestView.detach()
        dialog.show()
        MediaManager.getInstance(context).playSound()
        resultView.detach().textBackground(R.drawable.best_fail).scaleForward {
            resultView.scaleBackward {
                dialog.dismiss()
            }.start()
        }
            .delay(duration).play()
    }


    fun startStage(key: String, label : String, unit : String ){
        resultView.detach()
        dialog.show()
        MediaManager.getInstance(context).playSound()
        // Only a successful fetch with a non-null result updates score and the best text from the
        // stored best value.
        ResultTracker.get(context).fetch(projectName, key){ completionStatus, result, _ ->
            if (completionStatus && result!=null) {
                score = result.bestValue().toInt()
                bestView.setText("$score$unit").setButtonText(label).setTextColorRes(R.color.this_brown).buttonTextColorRes(R.color.this_brown)
            }
        }
        // The placeholder is "0" plus unit, so a unit of "pt" shows "0pt".
        score = 0
        bestView.setText("0$unit").setButtonText(label).setTextColorRes(R.color.this_brown).buttonTextColorRes(R.color.this_brown).detach().scaleForward {
            bestView.scaleBackward {
                dialog.dismiss()
            }.start()
        }
            .delay(duration).play()
    }

    /**
     * Matches showFail except for the drawable: the scale-out starts when the delayed scale-in
     * ends, and it dismisses the dialog on completion.
     */
    fun showTimeout (){
        bestView.detach()
        dialog.show()
        MediaManager.getInstance(context).playSound()
        resultView.detach().textBackground(R.drawable.best_timeout).scaleForward {
            resultView.scaleBackward {
                dialog.dismiss()
            }.start()
        }
            .delay(duration).play()
    }
    /**
     * Receives 0 from the back view or 1 from the dialog's close callback.
     */
    interface ResultListener {
        fun onResult(value: Int)
    }
}
