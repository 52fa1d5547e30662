/*
 * Shows a running score and a best score on a view found inside a root layout, driven by a
 * Counter. view starts as null and every view call is null-safe, so labels appear only after
 * attach has found the view. showScore writes the "Best" and "Now" labels and then calls
 * bindResult. bindResult starts the counter from the given score and passes each update, with its
 * last flag, to the callback. hide, show and release pause, resume and release the counter.
 */
package com.lansanex.area

import android.content.Context
import android.view.ViewGroup
import com.wellerel.util.Counter
import com.lib.with.vtil.ViewEffects
import com.lib.with.vtil.ViewEffects.EffectBuilder
import com.mcu.game.puzzle.quiz.free.R

class GameResultPanel(pCon: Context) {

    private val counter: Counter = Counter()
    var context: Context = pCon
    var view: EffectBuilder? = null
    var listener: ResultListener? = null

    fun hide() {
        counter.pause()
    }

    fun show() {
        counter.resume()
    }

    fun release() {
        counter.release()
    }

    fun showScore(start: Int, best: Int, backFun: (Int, Boolean) -> Unit): GameResultPanel {
        // If attach has not run yet, this sets no text, but the counter still starts.
        view?.setButtonText("Best $best")?.setText("Now $start")
        return bindResult(start, backFun)
    }

    fun bindResult(start: Int, backFun: (Int, Boolean) -> Unit): GameResultPanel {
        // Each call replaces the previous listener.
        listener = ResultListenerAdapter(backFun)
        // Every counter update refreshes the "Now" label before notifying the listener
        counter.start(start) { current, last ->
            view?.setText("Now $current")
            listener?.onResult(current, last)
        }
        return this
    }

    fun attach(root: ViewGroup): GameResultPanel {
        // The lookup happens only once, so a later attach with a different root keeps the first
        // view.
        if (view == null) view = ViewEffects.find(context, root, R.id.groBest)
        return this
    }

    val score: Int get() = counter.getScore()
    val maxScore: Int get() = counter.getMaxScore()

    fun dismiss(): GameResultPanel {
        view?.clearRootBackground()?.hideDown()
        return this
    }

    class ResultListenerAdapter(private val backFun: (Int, Boolean) -> Unit) : ResultListener {
        override fun onResult(score: Int, last: Boolean) { backFun(score, last) }
    }

    interface ResultListener {
        fun onResult(score: Int, last: Boolean)
    }
}
