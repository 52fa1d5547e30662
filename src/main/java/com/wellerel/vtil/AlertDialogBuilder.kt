/*
 * Wraps a BaseDialog subclass whose views are found in its group by id through ViewEffects.
 * Setters change those views at once. The cancel, close and done actions sit in fields that are
 * read only when their event fires, so they may be set after show. Every close goes through the
 * dismiss listener, which stops the done timer and then runs the close action. show starts that
 * timer only when setCount gave a count above 0.
 */
package com.wellerel.vtil

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.lib.view.views.BaseDialog
import com.lib.with.vtil.ViewEffects
import com.lib.with.vtil.ViewEffects.EffectBuilder
import com.mcu.game.puzzle.quiz.free.R

/**
 * A dialog on the given layout. Its groups: groTitle (title), groBody (message), groYes (positive
 * button), groNo (negative button), groClose (close), listView and gridView (list content); the
 * edit text is the layout's own. Every setter takes effect at once on the dialog's views.
 */
class AlertDialogBuilder(var context: Context, layout: Int) {

    private var cancelAction: (() -> Unit)? = null
    private var closeAction: (() -> Unit)? = null
    private var doneAction: (() -> Unit)? = null
    private var countSeconds = 0
    private val timer = Handler(Looper.getMainLooper())

    private val base = object : BaseDialog(context, layout) {
        override fun onCancel() {
            cancelAction?.invoke()
        }

        // base is private, so its anonymous type is kept and this class can call dialog() to reach
        // BaseDialog's dialog.
        fun dialog() = dialog
    }

    val root: ViewGroup
        get() = base.group

    /**
     * The whole dialog as one group; its edit part is the dialog's edit text.
     */
    private val content: EffectBuilder = ViewEffects.withChild(context, null, root)

    init {
        base.dialog().setOnDismissListener {
            // Clears any pending done timer first, so onDone never runs after the dialog has
            // closed.
            timer.removeCallbacksAndMessages(null)
            closeAction?.invoke()
        }
    }

    private fun group(id: Int): EffectBuilder = ViewEffects.of(context, root, id)

    fun setTitle(title: String): AlertDialogBuilder {
        group(R.id.groTitle).setText(title)
        return this
    }

    fun setMessage(message: String): AlertDialogBuilder {
        group(R.id.groBody).setText(message)
        return this
    }

    fun setCloseButton(text: String): AlertDialogBuilder {
        group(R.id.groClose).setText(text).bindClickAction { dismiss() }
        return this
    }

    /**
     * What a tap on the close group does.
     */
    fun setOnReady(action: () -> Unit): AlertDialogBuilder {
        // Binds the same group as setCloseButton, but only runs action and does not close the
        // dialog.
        group(R.id.groClose).bindClickAction { action() }
        return this
    }

    /**
     * The action gets the dialog's content (for its edit text), then the dialog closes.
     */
    fun setPositiveButton(text: String, action: (EffectBuilder) -> Unit): AlertDialogBuilder {
        group(R.id.groYes).setText(text).bindClickAction {
            // action runs while the dialog is still up, so the edit text can be read before
            // dismiss closes it.
            action(content)
            dismiss()
        }
        return this
    }

    /**
     * Lets Java callers omit action. The default does nothing, so the button then only closes the
     * dialog.
     */
    @JvmOverloads
    fun setNegativeButton(text: String, action: () -> Unit = {}): AlertDialogBuilder {
        group(R.id.groNo).setText(text).bindClickAction {
            action()
            dismiss()
        }
        return this
    }

    /**
     * The edit text starts with text; the positive button gets buttonText and the action.
     */
    fun setInput(text: String, buttonText: String, action: (EffectBuilder) -> Unit): AlertDialogBuilder {
        content.getEditText().setText(text)
        return setPositiveButton(buttonText, action)
    }

    fun setListContent(builder: ViewBuilder, fill: (ListBuilder) -> Unit): AlertDialogBuilder {
        // The layout must contain listView, or the !! throws NullPointerException.
        fill(ListBuilder(context, root.findViewById(R.id.listView)!!, builder))
        return this
    }

    fun setContent(rowLayout: Int, fill: (RankListView) -> Unit): AlertDialogBuilder {
        fill(RankListView(context, root, R.id.listView, rowLayout))
        return this
    }

    fun setGrid(cellLayout: Int, fill: (RankListView) -> Unit): AlertDialogBuilder {
        fill(RankListView(context, root, R.id.gridView, cellLayout))
        return this
    }

    fun bindAction(id: Int, bind: (EffectBuilder) -> Unit): AlertDialogBuilder {
        bind(group(id))
        return this
    }

    /**
     * The group is set up by setup and runs action when tapped.
     */
    fun setupOption(id: Int, setup: (EffectBuilder) -> Unit, action: () -> Unit): AlertDialogBuilder {
        // setup receives the group after its click has been bound.
        setup(group(id).bindClickAction { action() })
        return this
    }

    fun onBuilt(bind: (EffectBuilder) -> Unit): AlertDialogBuilder {
        bind(content)
        return this
    }

    /**
     * After show, the dialog waits this many seconds, then runs the onDone action.
     */
    fun setCount(seconds: Int): AlertDialogBuilder {
        // A value of 0 or less starts no timer. The done action does not close the dialog.
        countSeconds = seconds
        return this
    }

    fun onDone(action: () -> Unit): AlertDialogBuilder {
        doneAction = action
        return this
    }

    fun setOnCancel(action: () -> Unit): AlertDialogBuilder {
        cancelAction = action
        return this
    }

    /**
     * Runs on every close, whoever closes the dialog.
     */
    fun setOnClose(action: () -> Unit): AlertDialogBuilder {
        closeAction = action
        return this
    }

    /**
     * The style as BaseDialog.setStyle: 2 draws the layout on a clear window.
     */
    fun setMode(style: Int): AlertDialogBuilder {
        base.setStyle(style)
        return this
    }

    fun fullWidth(): AlertDialogBuilder {
        base.dialog().window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return this
    }

    /**
     * Only returns the builder; the dialog appears on show.
     */
    fun build(): AlertDialogBuilder = this

    fun show(): AlertDialogBuilder {
        base.show()
        if (countSeconds > 0) {
            // 1000L makes the product a Long, so 3 seconds posts at 3000 ms. Each show call posts
            // its own timer.
            timer.postDelayed({ doneAction?.invoke() }, countSeconds * 1000L)
        }
        return this
    }

    fun dismiss() {
        base.dismiss()
    }

    /**
     * Puts the dialog up again from its start: a count still running starts over.
     */
    fun reset(): AlertDialogBuilder {
        // timer only ever holds done timers, so clearing all its posts drops just the running
        // count.
        timer.removeCallbacksAndMessages(null)
        return show()
    }
}
