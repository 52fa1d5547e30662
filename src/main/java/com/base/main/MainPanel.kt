/*
 * Builds the main menu screen. Two fixed plays get pressable name, level and rating views in the
 * layout. The stores in oldPlays and extraPlays are laid out as cards in two horizontal frames.
 * applyState keeps the game and calls start only on the CREATE event, and start binds everything
 * and wires the admin view. Pressing a name or card launches that store's activity, and pressing a
 * level opens a level grid whose selection launches it. Pressing a rating opens a reply view whose
 * back action rebinds all plays after a delay.
 */
package com.base.main

import android.content.Context
import android.view.ViewGroup
import com.base.AdManager
import com.base.mainold.GameSettings
import com.wellerel.vtil.FlyingFrame
import com.wellerel.vtil.ViewList
import com.lib.with.util.ProChecker
import com.lib.with.util.ToolsUtil
import com.lib.with.util.UiHandler
import com.lib.with.vtil.ViewEffects
import com.mcu.game.puzzle.quiz.free.R
import com.lansanex.admin.ActAdmin
import com.lansanex.air.ProjectStore
import com.lansanex.area.LevelGridDialog
import com.lansanex.area.SettingsStore
import com.lansanex.wordquiz.FamStore
import com.lansanex.hun.ConfigProvider
import screen.BaseScreen

class MainPanel(context: Context, root: ViewGroup) : BaseScreen(context, root, R.layout.main) {

    /**
     * The pressable lists and bindPlays index plays from 0 until playCount, so this must not
     * exceed plays.size.
     */
    private val playCount = 2
    private var state: QuizGame? = null
    /**
     * bindRow picks from this list with stage % 4, so any stage works there, but bindPlays uses
     * colors[stage] directly, so fixed plays need a stage of 0 to 3.
     */
    private val colors = listOf(R.color.this_green, R.color.this_red_dark, R.color.this_purple, R.color.this_navy)
    private val prefs: GamePrefs = GamePrefs(context)
    private val plays = listOf(FamStore(context), ConfigProvider(context))
    private val oldPlays: List<SettingsStore> = listOf<SettingsStore>(GameSettings(context))
    /**
     * Passed to the ranking page and bound into the second frame; while empty, that frame is
     * cleared and laid out with no cards.
     */
    private val extraPlays = mutableListOf<SettingsStore>()
    private val horizontalRow = FlyingFrame(context, root, R.id.groFramHor)
    private val horizontalRow2 = FlyingFrame(context, root, R.id.groFramHor2)
    private val nameList = ViewList(context, root).addPressable(playCount, "groGameName") { i, _ -> launchPlay(plays[i]) }
    private val levelList = ViewList(context, root).addPressable95(playCount, "groGameLevel") { i, _ -> confirmPlay(plays[i]) }
    private val rateList = ViewList(context, root).addPressable95(playCount, "groGameRate") { i, _ -> showRateReply(plays[i]) }
    private val adminView = find(R.id.groAdmin)

    /**
     * Clears the frame and inflates one card per store; every color and image name uses stage %
     * colors.size, so stage 6 gives 2, which means main_ver_name2, main_launch2 and this_purple.
     */
    private fun bindRow(row: FlyingFrame, list: List<SettingsStore>) {
        val size = colors.size

        row.clear()
        row.layout(1, list.size, R.layout.main_hor, 450, 660).bind { i, root ->
            ViewEffects.of(context, root, "groName")
                .textBackground(list[i].icon)
                .textBackgroundByName("main_ver_name${list[i].stage % size}")
                .textColorRes(colors[list[i].stage % size])
                .setText(list[i].title)
                .setOnPressClick { launchPlay(list[i]) }

            // Kept so PlayCard can later write the reply count into it.
            val view = ViewEffects.of(context, root, "groReplay")
                .textColorRes(colors[list[i].stage % size])

            // Shows the saved level; a store with no entries has this view detached, otherwise it
            // is prepared for presses.
            ViewEffects.of(context, root, "groLevel").backgroundByName("main_ver_level${list[i].stage % size}")
                .setImageByName("main_launch${list[i].stage % size}")
                .textColorRes(colors[list[i].stage % size])
                .setText(list[i].getSaved().toString())
                .onPressClick95 { confirmPlay(list[i]) }.let { if (list[i].entries.size == 0) it.detach() else it.prepare() }

            ViewEffects.of(context, root, "groRate")
                .onPressClick95 { showRateReply(list[i]) }

            // Star and reply-count views are filled later from asynchronous cloud queries for this
            // store.
            PlayCard(context, root as ViewGroup, "groFramRate", i % size, colors).bindRateStar(list[i]).bindRateReply(list[i], view)
        }
    }

    private fun launchPlay(play: SettingsStore) {
        // When isPro reports true, nothing is saved or launched.
        if (ProChecker.get(context).isPro(context)) return
        ProjectStore.get(context).save(play.project)
        ToolsUtil.startActivity(context, play.activity).newTask().startFor(1)
    }

    private fun confirmPlay(play: SettingsStore) {
        LevelGridDialog(context, play).listenSelection { launchPlay(play) }.showLevels()
    }

    private fun showRateReply(play: SettingsStore) {
        // Rebinding after one delay unit refreshes levels, stars and counts once the reply view
        // closes.
        RateReplyView(context, root).setBackListener { UiHandler.postDelayed(1.0) { bindPlays() } }.bind(play)
    }

    /**
     * Each admin press increments the counter. From the sixth press, or at once when
     * rewardEnabled, a press swaps the background and opens the ranking page with all three lists,
     * and a long press opens ActAdmin.
     */
    fun start() {
        bindPlays()
        adminView.onPressClick95 {
            adminView.incrementCounter()
            if (AdManager.rewardEnabled || adminView.counter > 5) adminView.textBackground(R.drawable.dia_quest)
            if (AdManager.rewardEnabled || adminView.counter > 5) PlayRankingPage(context).setPlayLists(plays, oldPlays, extraPlays)
        }.bindLongPressAction {
            if (AdManager.rewardEnabled || adminView.counter > 5) ToolsUtil.startActivity(context, ActAdmin::class.java).start()
        }
        if (AdManager.rewardEnabled) adminView.textBackground(R.drawable.dia_quest)
    }

    override fun onResume() {

    }

    fun onPause() {

    }

    /**
     * start runs only when the event is CREATE; other events just replace the stored game.
     */
    fun applyState(game: QuizGame) {
        state = game
        if (game.currentEvent == LaunchStage.CREATE) start()
    }

    /**
     * Binds the fixed plays through their pressable views and a PlayCard each, then rebuilds both
     * card rows.
     */
    private fun bindPlays() {
        repeat(playCount) { i ->
            nameList.getView(i).setText(plays[i].title.toString()).textColorRes(colors[plays[i].stage])
            levelList.getView(i).setText(plays[i].getSaved().toString()).textColorRes(colors[plays[i].stage]).setImageByName("main_launch${plays[i].stage}")
            PlayCard(context, root, "groGameRate", i, colors).bindPlay(plays[i])
        }
        bindRow(horizontalRow, oldPlays)
        bindRow(horizontalRow2, extraPlays)
    }

}
