/*
 * Runs a dialog where a profile's project gets a star rating, a list of replies that can be voted
 * on, and new replies typed in. Each value is loaded from or saved to cloud records under a string
 * key. bind must be called first: it stores the profile, builds and shows the dialog, and only
 * then wires the stars and starts the loads, because every later step reads play.project or
 * dialog.root. Each save callback reloads its own key, and that reload redraws its part of the
 * dialog from the shared entries list or the stars handle.
 */
package com.base.main

import android.content.Context
import android.view.ViewGroup
import com.wellerel.util.Delay
import com.wellerel.util.Easing
import com.wellerel.vtil.AlertDialogBuilder
import com.wellerel.vtil.RankListView
import com.wellerel.util.Messenger
import com.lib.dit.DitStore
import com.lib.media.Media
import com.lib.view.StarBar
import com.lib.view.StarFrame
import com.lib.with.ctil.RatingMath
import com.lib.with.util.ClipboardHelper
import com.lib.with.util.Compare
import com.lib.with.util.CountFormat
import com.lib.with.util.TextUtil
import com.lib.with.util.LinkOpener
import com.lib.with.vtil.ViewEffects
import com.lib.with.vtil.ViewEffects.EffectBuilder
import com.mcu.game.puzzle.quiz.free.R
import com.lansanex.air.CloudRecordHelper
import com.lansanex.air.QuipDatabase
import com.lansanex.area.SettingsStore as UserProfile
import com.lansanex.area.SettingsStore.Pref
import screen.BaseScreen

class RateReplyView(
    pCon: Context,
    root: ViewGroup
) : BaseScreen(pCon, root, R.layout.main) {


    /**
     * Orders entries by likeCount alone, through the Compare helper, so entries with equal like
     * counts keep no other ordering.
     */
    private object EntryComparator : Comparator<DitStore.Entry> {
        override fun compare(ent1: DitStore.Entry, ent2: DitStore.Entry):
                Int {
            return Compare
                .of(ent1.likeCount(), ent2.likeCount())
                .result()
        }
    }

    /**
     * Adapts a plain lambda to DismissListener, so setBackListener can take a function.
     */
    private class BackListener internal constructor(
        private val backFun: () -> Unit
    ) : DismissListener {

        override fun onDismiss() {
            backFun()
        }
    }

    interface DismissListener {
        fun onDismiss()
    }

    /**
     * Assigned in bind; every cloud call reads play.project, so nothing here may run before bind.
     */
    lateinit var play: UserProfile
    /**
     * Fired from submitEdit before the save and from submitRateStar only when the save succeeds.
     */
    var listener: DismissListener? = null
    private var stars: StarBar.Handle? = null
    private lateinit var groEdit: EffectBuilder
    private val dialog =
        AlertDialogBuilder(pCon, R.layout.dia17_gal_reply)
    /**
     * Used only as the argument to StarFrame.create; the reply editor sets its own limit of 100 in
     * setupReplyEditor.
     */
    private val maxLength = 120
    /**
     * Number of stars bound in initStarFrame.
     */
    private var starCount = 5
    /**
     * Replaced as a whole by each successful observeRateReply; the row binder and the click
     * handlers read it by index.
     */
    private var entries =
        ArrayList<DitStore.Entry>()
    private lateinit var replyList: RankListView

    /**
     * Replaces any earlier listener and returns this, so the call can be chained.
     */
    fun setBackListener(
        backFun: () -> Unit
    ): RateReplyView {
        listener = BackListener(backFun)
        return this
    }

    fun bind(play: UserProfile) {
        this.play = play
        // bindAction and setContent each return the builder, so the whole chain runs before
        // build().show(). The star frame and the loaders that follow it look views up under
        // dialog.root.
        dialog.bindAction(R.id.groWrite) { it ->
            it.setTextMarkup(
                context.getString(R.string.en18)
            )
                .onPressClick95 {
                    setupReplyEditor()
                }
        }.bindAction(R.id.groMovie) { it ->
            setupHint(it)
        }.setContent(R.layout.dia17_gal_reply_adapt) { it ->
            replyList = it
            // replyList must be assigned before refreshReplyList, which binds it.
            refreshReplyList()
        }.build().show()
        // The order matters: initStarFrame needs the built dialog, and its first updateStars needs
        // the new stars handle.
        initStarFrame()
        observeStartMany()
        observeRateReply()
    }

    private fun setupHint(
        view: EffectBuilder
    ) {
        // The link row is always given its text and click handler, but prepare is only called when
        // play.youTube has text.
        view.setTextMarkup(
            context.getString(R.string.en19)
        ).detach()
            .onPressClick95 {
                LinkOpener.with(context)
                    .url(play.youTube)
                    .open()
            }
        if (TextUtil.hasText(play.youTube)) {
            view.prepare()
        }
    }

    /**
     * Detaches the hint and prepares the edit bar; finishEdit reverses both, whether Cancel or
     * Send is pressed.
     */
    private fun setupReplyEditor() {
        val hint = ViewEffects.find(
            context,
            dialog.root,
            R.id.groReplyHelp
        ).detach()

        val editBar = ViewEffects.find(
            context,
            dialog.root,
            R.id.groEditBar
        ).prepare()

        ViewEffects.find(
            context,
            dialog.root,
            R.id.groEditCancel
        ).onPressClick95 {
            finishEdit(
                hint,
                editBar,
                false
            )
        }

        ViewEffects.find(
            context,
            dialog.root,
            R.id.groEditSend
        ).onPressClick95 {
            finishEdit(
                hint,
                editBar,
                true
            )
        }

        // groEdit is only assigned inside this onBuilt callback, and finishEdit and submitEdit
        // both read it.
        dialog.onBuilt { wView ->
            groEdit = wView.maxLength(100)
        }
    }

    private fun finishEdit(
        hint: EffectBuilder,
        editBar: EffectBuilder,
        submit: Boolean
    ) {
        hint.prepare()
        editBar.detach()
        // The typed text goes to the clipboard on both cancel and send, before any submit.
        ClipboardHelper.from(context)
            .copy(groEdit.editText)
        if (submit) {
            submitEdit()
        }
    }

    /**
     * flag and entry come from the KEY_startMany child load. The monthly record is only fetched
     * when that load succeeded with a record. The label then shows both numbers truncated by
     * toInt, e.g. 12.9 and 40.2 become 12 / 40.
     */
    private fun checkStartMany(
        flag: Boolean,
        entry: QuipDatabase.QuipEntry?
    ) {
        if (flag && entry != null) {
            CloudRecordHelper.newClient(context).loadThisMonth(
                play.project,
                "KEY_startMany"
            ) { success, record, _ ->
                if (success && record != null) {
                    ViewEffects.find(
                        context,
                        dialog.root,
                        R.id.groDiaGame
                    ).setButtonMarkup(
                        context.getString(R.string.en23)
                    ).image(
                        R.drawable.dia_play
                    ).setTextMarkup(
                        context.getString(R.string.en24) + " " + Delay(
                            entry.number().toInt()
                        )
                            .format() + " / " +
                                context.getString(R.string.en25) + " " +
                                Delay(
                                    record.number().toInt()
                                )
                                    .format()
                    )
                }
            }
        }
    }

    private fun observeStartMany() {
        // Hands the load's success flag and record straight to checkStartMany, which ignores
        // failures.
        CloudRecordHelper
            .newClient(context)
            .loadChild(
                play.project,
                "KEY_startMany"
            ) { success, record, _ ->
                checkStartMany(success, record)
            }
    }

    private fun observeRateReply() {
        CloudRecordHelper.newClient(context)
            .loadChild(
                play.project,
                "KEY_rateReply"
            ) { success, _, list ->
                if (success && list != null) {
                    // Each cloud item maps to one entry from text, label and its two numbers cut
                    // to Int. An empty list gives an empty entries list and a count of zero.
                    val builder = DitStore.builder()
                    val size = list.size
                    for (i in 0 until size) {
                        builder.add(
                            list[i].text(),
                            list[i].label(),
                            list[i].number().toInt(),
                            list[i].secondNumber().toInt()
                        )
                    }

                    entries = builder.build()
                    // Order the replies by like count
                    entries.sortWith(EntryComparator)
                    refreshReplyList()
                }
            }
    }

    private fun observeRateStar() {
        CloudRecordHelper.newClient(context).loadChild(
            play.project,
            "KEY_rateStar"
        ) { success, record, _ ->
            if (success && record != null) {
                // The same record text is parsed twice, once for the average, shown to one
                // decimal, and once for the rating count.
                val average =
                    RatingMath.of(record.text())
                        .average()
                val count =
                    RatingMath.of(record.text())
                        .count()
                ViewEffects.find(
                    context,
                    dialog.root,
                    R.id.groDiaStar
                ).setButtonMarkup(
                    context.getString(R.string.en20)
                ).image(
                    R.drawable.dia_main0
                ).setTextMarkup(
                    context.getString(R.string.en21) + " " + Easing(
                        average
                    )
                        .format(1) + " / " +
                            context.getString(R.string.en22) + " " + Delay(
                        count
                    ).format()
                )
            }
        }
    }

    /**
     * Redraws the reply header count first, then rebinds every row. It is called after the first
     * setContent and after each successful reload.
     */
    private fun refreshReplyList() {
        ViewEffects.find(
            context,
            dialog.root,
            R.id.groDiaReply
        ).setButtonMarkup(
            context.getString(R.string.en26)
        ).image(R.drawable.dia_reply)
            .setTextMarkup(
                context.getString(R.string.en27) + " " + CountFormat.of(
                    entries.size
                ).text()
            )
        replyList.bindRows(entries) { root, i ->
            ViewEffects.find(
                context,
                root,
                R.id.groTitle
            ).setTextMarkup(
                Media.get().convert(
                    entries[i].title()
                )
            )
            val badView = ViewEffects.find(
                context,
                root,
                R.id.groBad
            ).setTextMarkup(
                "" + entries[i].badCount()
            )
            // The click handlers look up entries[i] when clicked, not when bound, so after a
            // reload they read the current list at that index.
            badView.onPressClick95 {
                val s = entries[i].subTitle
                postText(s, true)
            }
            val likeView = ViewEffects.find(
                context,
                root,
                R.id.groLike
            ).setTextMarkup(
                "" + entries[i].likeCount()
            )
            likeView.onPressClick95 {
                val s = entries[i].subTitle
                postText(s, false)
            }
        }
    }

    /**
     * Sends the entry's subTitle with isBad true for the bad button and false for the like button.
     * It reloads replies whatever the outcome of the add.
     */
    private fun postText(
        s: String,
        isBad: Boolean
    ) {
        CloudRecordHelper.newClient(context).addRecord(
            play.project,
            "KEY_rateReply",
            s,
            isBad
        ) { _, _, _ ->
            observeRateReply()
        }
    }

    private fun submitRateStar(i: Int) {
        // Only one rating per profile is accepted. The Pref.RateStar key is written before the
        // save starts, so a failed save still blocks later attempts.
        if (play.hasKey(Pref.RateStar)) {
            Messenger(context).show(R.string.en29)
            return
        }
        play.putBoolean(Pref.RateStar, true)
        CloudRecordHelper.newClient(context).saveCounter(
            play.project,
            "KEY_rateStar",
            i
        ) { success, _, _ ->
            if (success) {
                // Dismissal only happens on success, but the stars and the average are redrawn
                // either way.
                listener?.onDismiss()
            }
            updateStars(i)
            observeRateStar()
        }
    }

    private fun initStarFrame() {
        // Resets any earlier handle so the binding does not repeat if initStarFrame runs again.
        stars?.reset()
        stars = StarBar.create(
            context, dialog.root, R.id.groFrameRateUser,
            StarFrame.create(context, maxLength).build()
        ).bind(1, starCount) { i, _ ->
            submitRateStar(i + 1)
        }
        // Starts with every star off until the load or a tap sets a rating.
        updateStars(0)
        observeRateStar()
    }

    /**
     * First turns every star off, then turns on the first i. For example, i = 3 lights positions
     * 0, 1 and 2, and i = 0 leaves all off. stars must already be created by initStarFrame.
     */
    private fun updateStars(i: Int) {
        val s = stars!!
        val count = s.count()
        for (k in 0 until count) {
            s.at(k).setTextBackgroundByName(
                "dia_star_off"
            )
        }
        for (k in 0 until i) {
            s.at(k).setTextBackgroundByName(
                "dia_star_on"
            )
        }
    }

    private fun submitEdit() {
        // The listener is notified before the text is checked, so even a blank submission
        // dismisses.
        listener?.onDismiss()
        val s = groEdit.getEditValue()
        // Null or whitespace-only text is not saved. A saved reply triggers observeRateReply so
        // the new entry shows in the list.
        if (s != null && !s.isBlank()) {
            CloudRecordHelper.newClient(context).saveText(
                play.project,
                "KEY_rateReply",
                groEdit.getEditValue()
            ) { _, _, _ ->
                observeRateReply()
            }
        }
    }
}
