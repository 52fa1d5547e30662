/*
 * Builds the main screen's settings and options menus, wires click and long-press actions onto
 * three header groups, and keeps the score and gold badges current. The constructor creates two
 * list dialogs whose content callbacks, showRateMenu and showInfoMenu, fill in the rows. A press
 * on a row routes its position to runMenuAction or runOptionAction. runMenuAction closes the
 * settings dialog afterwards, and runOptionAction redraws the badges. pFragMan must be attached
 * before the last settings row is pressed.
 */
package com.base.main

import android.content.Context
import android.view.ViewGroup
import com.base.AdManager
import com.wellerel.util.MenuBuilder
import com.wellerel.util.Messenger
import com.wellerel.vtil.AlertDialogBuilder
import com.wellerel.vtil.ListBuilder
import com.wellerel.vtil.ViewBuilder
import com.lib.dit.DitManager
import com.lib.frag.parent.FragmentHost
import com.lib.media.MediaManager
import com.lib.with.util.AppLinks
import com.lib.with.util.LinkOpener
import com.lib.with.util.LocaleChecker
import com.lib.with.util.TextMatcher
import com.lib.with.vtil.ViewEffects
import com.mcu.game.puzzle.quiz.free.R
import com.lansanex.air.FeedbackResponse
import com.lansanex.air.FeedbackSender
import com.lansanex.air.LeaderboardManager
import com.lansanex.air.PurchaseHelper
import com.lansanex.air.ScoreCalculator
import com.lansanex.area.GoldPurchaseDialog
import res.KeepRegistry
import screen.BaseScreen

/**
 * Screen controller over the R.layout.main layout; `context` used below comes from BaseScreen.
 */
class MainMenu(pCon: Context, root: ViewGroup) : BaseScreen(pCon, root, R.layout.main) {
    /**
     * Set by setGame; no other method shown here reads it.
     */
    private var game: QuizGame? = null
    /**
     * Read only by the purchase row in runMenuAction; pressing that row before
     * attachFragmentManager throws UninitializedPropertyAccessException.
     */
    lateinit var pFragMan: FragmentHost.Manager

    /**
     * Its project value is passed to the gold purchase dialog and to feedback submission.
     */
    private val prefs: GamePrefs

    private val settingsDialog: AlertDialogBuilder
    private val optionsDialog: AlertDialogBuilder

    /**
     * Header groups built in init; refreshBadges rewrites the score and gold text.
     */
    private var settingsView: ViewEffects.EffectBuilder
    private var scoreView: ViewEffects.EffectBuilder
    private var goldView: ViewEffects.EffectBuilder

    init {
        // Row content is built lazily by showRateMenu, and each row press dismisses this dialog
        // again in runMenuAction.
        settingsDialog = AlertDialogBuilder(pCon, R.layout.dia13_list_main_set).setTitle(pCon.getString(R.string.en12)).setCloseButton(pCon.getString(R.string.en4))
            .setListContent(
                ViewBuilder(pCon).setParamSize(660, 150).setCornerRadius(110).alignLeftImage()
                    .sizeTextToParam().wrapButton().alignEndButton())
            { list ->
                showRateMenu(list)
            }

        // Shares the row layout with the settings dialog, but its rows come from showInfoMenu and
        // run runOptionAction.
        optionsDialog = AlertDialogBuilder(pCon, R.layout.dia13_list_main_set).setTitle(pCon.getString(R.string.en62)).setCloseButton(pCon.getString(R.string.en78))
            .setListContent(
                ViewBuilder(pCon).setParamSize(660, 150).setCornerRadius(110).alignLeftImage()
                    .sizeTextToParam().wrapButton().alignEndButton())
            { list ->
                showInfoMenu(list)
            }

        // Assigned after the dialogs because their content lambdas only run later, when shown.
        prefs = GamePrefs(pCon)

        settingsView =
            ViewEffects.from(pCon, root, R.id.groSet).bindClickAction { openSettingsPanel() }.bindLongPressIf(AdManager.rewardEnabled)
                { openOptionsPanel() }

        scoreView =
            ViewEffects.from(pCon, root, R.id.groScore).setDefaultFonts().bindClickAction { openScorePanel(pCon) }.bindLongPressIf(AdManager.rewardEnabled)
                { openScoreHistory(pCon) }

        goldView = ViewEffects.from(pCon, root, R.id.groGold).setDefaultFonts().bindClickAction { openGoldPanel(pCon) }
    }

    fun setGame(game: QuizGame) {
        this.game = game
        when (game.currentEvent) {
            LaunchStage.CREATE -> { }
            else -> { }
        }

        // The badges are redrawn each time a game is set.
        refreshBadges()
    }

    fun attachFragmentManager(pFragMan: FragmentHost.Manager) { this.pFragMan = pFragMan }


    fun onShow() { }

    override fun onHide() { }


    private fun openSettingsPanel() { settingsDialog.show() }
    private fun openOptionsPanel() { optionsDialog.show() }

    private fun openScorePanel(pCon: Context) { LeaderboardManager(pCon).ensureSignedIn() }
    private fun openScoreHistory(pCon: Context) { LeaderboardManager(pCon).requestSignOut() }

    /**
     * The back callback redraws the badges so a changed gold value shows once the dialog closes.
     */
    private fun openGoldPanel(pCon: Context) { GoldPurchaseDialog(pCon, prefs.project).setBackFun { refreshBadges() }.show() }



    /**
     * New LeaderboardManager and ScoreCalculator instances are made on each call, so the text
     * always reflects their current stored values.
     */
    private fun refreshBadges() {
        scoreView.setTextMarkup(LeaderboardManager(context).getScoreText())
        goldView.setTextMarkup(ScoreCalculator(context).goldText())
    }


    private fun showRateMenu(listBuilder: ListBuilder) {
        val infoList = MenuBuilder(context)
            .addItem(R.string.mcu_5_star)
            .addItem(R.string.mcu_send_opinion)
            .addItem(R.string.mcu_best_apps)
            .addItem(R.string.mcu_share)
            .addItem(R.string.mcu_license)
            .addItem(R.string.mcu_no_ads)

        // Row positions follow addItem order, so index 5 is the no-ads row, and each row's image
        // name is built from its index, e.g. index 2 gives "dia_main2".
        listBuilder.bindItems(infoList.getItems())
        { memBuild, index ->
            memBuild.setTextMarkup(infoList.getItems()[index])
                .setBackgroundDrawable(R.drawable.dia_main_list)
                .textColorRes(R.color.this_magenta_dark)
                .setTextSizeDp(52)
                .topCenterText()
                .textPaddingTop(200)
                .setBold()
                .bringImageToFront()
                .setImageByName("dia_main" + index)
                .setImagePadding(30)
                .imagePaddingRight(30)
                .setButtonTextColorRes(R.color.this_magenta_dark)
                .buttonTextSize(52).setOnPressClick { runMenuAction(index) }


            // Only the no-ads row gets a centered price button, priced from the ScoreCalculator
            // rank and score.
            if (index == 5) {
                val helper = LocaleChecker.getInstance(context)
                val calculator = ScoreCalculator

                memBuild.setButtonMarkup(helper.getPrice(calculator.getRank(), calculator.getScore())).centerButton()
            } else {
                memBuild.setButtonMarkup("") // 빈 문자열로 초기화
            }
        }
    }

    private fun showInfoMenu(listBuilder: ListBuilder) {
        // The six titles are added in the order that runOptionAction's indices 0 to 5 expect.
        val dits = DitManager.builder()
            .add(context.getString(R.string.en64))
            .add(context.getString(R.string.en65))
            .add(context.getString(R.string.en70))
            .add(context.getString(R.string.en63))
            .add(context.getString(R.string.en67))
            .add(context.getString(R.string.en68))

        val ditList = dits.getDitEties()

        listBuilder.bindItems(ditList)
        { memBuild, index ->
            memBuild.setTextMarkup(dits.getDitEties()[index].getTitle()).setBackgroundDrawable(R.drawable.dia_main_list).textColorRes(R.color.this_magenta_dark)
                .setTextSizeDp(52).bottomCenterText().setBold()
                .setOnPressClick { runOptionAction(index) }
        }
    }

    /**
     * Indices match showRateMenu's item order; any index, even one not handled, still ends by
     * dismissing the settings dialog.
     */
    private fun runMenuAction(index: Int) {
        when (index) {
            0 -> AppLinks.getInstance(context).rate().open()

            1 ->
            {
                val editDialog = AlertDialogBuilder(context, R.layout.dia10_edit).setTitle(context.getString(R.string.en13))
                    .setMessage(context.getString(R.string.mcu_you_have_an_inconvenience)
                        + context.getString(R.string.mcu_if_you_let_me_know_i_will_reflect_it_as_much_as_possible)
                    + "\n" + context.getString(R.string.mcu_thank_you) + ".\n")

                // The positive button hands its view builder to sendFeedback, which reads the
                // typed text from it.
                editDialog.setPositiveButton(context.getString(R.string.en14)) { sendFeedback(it) }
                    .setNegativeButton(context.getString(R.string.en15)).show() }

            2 -> AppLinks.getInstance(context).apps().open()

            3 -> AppLinks.getInstance(context).share(null).open()

            4 ->
            {
                AlertDialogBuilder(context, R.layout.dia11_yesno).setTitle(context.getString(R.string.en17))
                    .setMessage(context.getString(R.string.en16)).setPositiveButton(context.getString(R.string.mcu_open))
                    { LinkOpener.with(context).url("https://opendict.korean.go.kr/main").open() }
                    .setNegativeButton(context.getString(R.string.en4)).show() }

            // Needs pFragMan to be attached already.
            5 -> PurchaseHelper.create(context).startPurchase(pFragMan, null)
        }

        settingsDialog.dismiss()
    }

    private fun sendFeedback(builder: ViewEffects.EffectBuilder) {
        val feedbackText = builder.getEditValue()

        // Null or blank input quietly does nothing: no submission and no message.
        if (feedbackText == null || feedbackText.isBlank()) return

        FeedbackSender.get(context).submitFeedback(prefs.project, builder.getEditValue())
        { isSuccess, result, callBackList -> onFeedbackResult(isSuccess, result, callBackList) }
    }

    /**
     * Only isSuccess picks the success or failure message; result and callBackList are ignored.
     */
    private fun onFeedbackResult(isSuccess: Boolean, result: FeedbackResponse.Result, callBackList: ArrayList<Any?>) {
        Messenger(context).showResult(isSuccess, R.string.mcu_reflected_thank_you,
            R.string.mcu_failed_to_save_please_try_again_in_a_few_minutes)
    }


    // Steps the stored value: 0 becomes 20, anything from 20000 wraps to 0, otherwise times ten
    private fun toDisplayLimit(value: Int): Int {
        if (value == 0) {
            return 20
        } else if (value >= 20000) {
            return 0
        } else {
            return value * 10
        }
    }


    private fun runOptionAction(index: Int) {
        when (index) {
            0 ->
            {
                // Repeated presses cycle the score 0 → 20 → 200 → 2000 → 20000 → 0, since 20000
                // hits the wrap branch.
                val score20K = toDisplayLimit(LeaderboardManager(context).getSavedScore())
                LeaderboardManager(context).saveScore(score20K)
            }

            1 ->
            {
                // Same cycle as the score row, applied to the ScoreCalculator saved value.
                val gold20K = toDisplayLimit(ScoreCalculator(context).getSavedValue())
                ScoreCalculator(context).setSavedValue(gold20K)
            }


            2 -> viewSongsDialog()

            3 ->
            {
                // Flips the ad flag and shows the matching string for the new state.
                if (AdManager.adsDisabled) {
                    AdManager.adsDisabled = false
                    Messenger(context).show(context.getString(R.string.en63))
                } else {
                    AdManager.adsDisabled = true
                    Messenger(context).show(context.getString(R.string.en71))
                }
            }

            4 -> Messenger(context).show(LeaderboardManager(context).getLoginStatusText())

            5 -> resetAndNotify()
        }

        // Runs after every option, so score and gold changes from rows 0 and 1 appear at once.
        refreshBadges()
    }

    private fun viewSongsDialog() {
        val builder = DitManager.builder()

        // Class.getFields does not guarantee an order, so list order follows whatever reflection
        // returns.
        val fields = KeepRegistry.Keep::class.java.fields
        var kept = 0

        // Collect the resource names, skipping Firebase's keep entry
        for (field in fields) {
            // Every public field name except the firebase_common_keep entry becomes a track name.
            if (!TextMatcher.matches(field.name, "firebase_common_keep")) {
                // kept counts only the names that were kept, so each one is appended after
                // the last and there are no gaps.
                builder.insertAt(kept, field.name)
                kept++
            }
        }

        // The playlist and the dialog rows are built from the same builder, so row index refers to
        // the same entry in both.
        MediaManager.getInstance(context).setPlaylist(builder.getNames())

        AlertDialogBuilder(context, R.layout.dia16_list_wnd_vs_hist).setTitle(context.getString(R.string.en70))
            .setListContent(ViewBuilder(context).setParamSize(800, 120).sizeTextToParam())
            {
                val ditList = builder.getDitEties()

                // A row click plays the track id of the builder entry at that same index.
                it.bindItems(ditList) { row, index ->
                    row.setTextSizeDp(50).setBold().textPaddingLeft(20)
                        .setTextMarkup(builder.getNames()[index])
                        .bindClickAction { MediaManager.getInstance(context).playTrack(builder.getDitEties()[index].getTrackId()) }
                }
            }.setCloseButton(context.getString(R.string.en78)).show()
    }

    private fun resetAndNotify() {
        if (AdManager.rewardEnabled) { AdManager.rewardEnabled = false }

        // rewardEnabled is false while the score is submitted, then set to true whatever its
        // earlier value.
        LeaderboardManager(context).submitScore(99)
        AdManager.rewardEnabled = true

        Messenger(context).show(R.string.en73)
    }
}
