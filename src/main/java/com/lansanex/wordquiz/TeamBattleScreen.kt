/*
 * Shows a two-team match screen in which a red and a blue team each have a name, a won total and a
 * character, all read from and written to FamStore. Taps on the name, total and character views
 * open dialogs that edit those stored values and redraw the views. A FamGame drives the screen
 * through onPhaseChanged: CREATE redraws both teams, START runs a one-step LoopTimer countdown
 * whose ticks pass through onRoundResult, and RESULT or RECREATE cancels it. match has to be set
 * by onPhaseChanged before any character list, countdown or round result uses it.
 */
package com.lansanex.wordquiz

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.wellerel.vtil.AlertDialogBuilder
import com.lib.media.MediaManager
import com.lib.view.DialogWnd
import com.lib.with.util.Lang
import com.lib.with.util.LoopTimer
import com.lib.with.vtil.ListViewHelper
import com.lib.with.vtil.ViewEffects as ViewEffect
import com.mcu.game.puzzle.quiz.free.R
import com.base.main.GamePrefs.ScoreKey as ScoreKind
import com.lansanex.area.AudioManager
import screen.BaseScreen

class TeamBattleScreen(context: Context, root: ViewGroup) : BaseScreen(context, root, R.layout.fam) {

    private val redPrefix = "fam_red"
    private val bluePrefix = "fam_blue"

    /**
     * Declared before the views below because their initializers read names, totals and character
     * indices from it.
     */
    private val gameState = FamStore(context)

    private lateinit var match: FamGame

    /**
     * A list position doubles as the stored character index and the image suffix, so red option 2
     * is saved as RedChar 2 and drawn as "fam_red2".
     */
    private val redOptions = CharacterOption.values().toCollection(ArrayList())
    private val blueOptions = BlueOption.values().toCollection(ArrayList())

    /**
     * Assigned each time showCharacterList opens a list, and closed by pickCharacter when a row is
     * tapped.
     */
    private lateinit var dialog: DialogWnd.Builder

    private val redScoreView = find(R.id.groRedScore)
            .setTextMarkup(gameState.getTeamName(ScoreKind.RedName))
            .setButtonMarkup(gameState.getWonText(ScoreKind.RedTotal))
            .centerButton()
            .onPressClick95 { editRedName() }

    private val blueScoreView = find(R.id.groBlueScore)
            .setTextMarkup(gameState.getTeamName(ScoreKind.BlueName))
            .setButtonMarkup(gameState.getWonText(ScoreKind.BlueTotal))
            .centerButton()
            .onPressClick95 { editBlueName() }

    private val resetView = find(R.id.groReset)
            .onPressClick95 { resetScores() }

    /**
     * Starts with the image for the stored character index, so a saved choice is shown again when
     * the screen is built.
     */
    private val redCharView = find(R.id.groCharRed)
            .setImageByName(redPrefix + gameState.readScore(ScoreKind.RedChar))
            .setDefaultFonts()
            .setStateZero()
            .onPressClick95 { showRedCharList() }

    private val blueCharView = find(R.id.groCharBlue)
            .setImageByName(bluePrefix + gameState.readScore(ScoreKind.BlueChar))
            .setDefaultFonts()
            .setStateZero()
            .onPressClick95 { showBlueCharList() }

    private var statusView: ViewEffect.EffectBuilder? = null

    /**
     * Holds the running countdown. startLoop replaces it, and onPhaseChanged cancels whichever
     * task is held at the moment.
     */
    private var loopTimer: LoopTimer.Task = LoopTimer.withLoop(1.0, 0)

    private fun selectCharView(red: Boolean): ViewEffect.EffectBuilder = if (red) redCharView else blueCharView

    private fun editBlueName() {
        editTeamName(false)
    }

    private fun showBlueCharList() {
        showCharacterList(false)
    }

    private fun showRedCharList() {
        showCharacterList(true)
    }

    private fun editRedName() {
        editTeamName(true)
    }

    /**
     * Only the two won totals are reset; names and characters stay as they are.
     */
    private fun resetScores() {
        this.gameState.resetScore(ScoreKind.RedTotal)
        this.gameState.resetScore(ScoreKind.BlueTotal)
        refreshScores()
    }

    private fun refreshScores() {
        redScoreView.setButtonMarkup(gameState.getWonText(ScoreKind.RedTotal))
        blueScoreView.setButtonMarkup(gameState.getWonText(ScoreKind.BlueTotal))
    }

    private fun pickCharacter(red: Boolean, index: Int) {
        val charView: ViewEffect.EffectBuilder
        val stringBuilder: StringBuilder
        if (red) {
            gameState.setScore(ScoreKind.RedChar, index)
            charView = redCharView
            stringBuilder = StringBuilder()
            // The image name is rebuilt from the stored value, not from the index argument, so the
            // view shows what FamStore returns.
            stringBuilder.append(redPrefix).append(gameState.readScore(ScoreKind.RedChar))
        } else {
            gameState.setScore(ScoreKind.BlueChar, index)
            charView = blueCharView
            stringBuilder = StringBuilder()
            stringBuilder.append(bluePrefix).append(gameState.readScore(ScoreKind.BlueChar))
        }
        charView.setImageByName(stringBuilder.toString())
        MediaManager.with(this.context).playClick()
        dialog.close()
    }

    /**
     * Shows seconds - tick on the view chosen by !isRedTeam(). With seconds = 30 and tick = 20 it
     * shows 10, the only value that plays the effect.
     */
    private fun onRoundResult(seconds: Int, tick: Int, last: Boolean) {
        var charView = selectCharView(!match.redTeam)
        val remaining = seconds - tick
        charView.setFormattedNumber(remaining)
        if (remaining == 10) {
            AudioManager.getInstance(context).playEnd()
        }
        // When last is true the round closes. The same view gets the fam_bomb1 image and an empty
        // label, media stops, the team's total gets the round's score, and the match moves to
        // RESULT.
        if (last) {
            selectCharView(!match.redTeam)
                .setBackgroundDrawable(R.drawable.fam_bomb1)
                .setTextMarkup("")
            MediaManager.with(this.context).stop()
            // The total key follows match.redTeam directly: with redTeam true, match.teamScore is
            // added to RedTotal.
            gameState.addToTotal(if (match.redTeam) ScoreKind.RedTotal else ScoreKind.BlueTotal, match.teamScore)
            match.changePhase(GamePhase.RESULT)
        }
    }

    private fun forwardRoundResult(seconds: Int, tick: Int, last: Boolean) {
        onRoundResult(seconds, tick, last)
    }

    override fun onHide() {
    }

    override fun onResume() {
    }

    /**
     * Rows are bound by position against the same option lists, so the binder's list argument is
     * not read.
     */
    private fun bindOptionList(red: Boolean, builder: ListViewHelper.Binding) {
        if (red) {
            builder.setItems(redOptions).setRowBinder { view, arrayList, i -> bindRedOption(view, arrayList, i) }
        } else {
            builder.setItems(blueOptions).setRowBinder { view, arrayList, i -> bindBlueOption(view, arrayList, i) }
        }
    }

    private fun bindRedOption(view: View, arrayList: ArrayList<*>, i: Int) {
        ViewEffect.find(this.context, view, R.id.groTitle)
                .setTextMarkup(redOptions[i].label())
                .setImageByName(redPrefix + i)
                .setStateZero()
                .setButtonMarkup(redOptions[i].text())
                .onPressClick95 { pickRedOption(i) }
    }

    private fun pickRedOption(i: Int) {
        pickCharacter(true, i)
    }

    private fun bindBlueOption(view: View, arrayList: ArrayList<*>, i: Int) {
        ViewEffect.find(context, view, R.id.groTitle)
                .setTextMarkup(blueOptions[i].label())
                .setImageByName(bluePrefix + i)
                .setStateZero()
                .setButtonMarkup(blueOptions[i].text())
                .onPressClick95 { pickBlueOption(i) }
    }

    private fun pickBlueOption(i: Int) {
        pickCharacter(false, i)
    }

    private fun showCharacterList(red: Boolean) {
        // The list opens only when the match is in neither RESUME nor RESULT; in those phases a
        // tap does nothing.
        if (!match.isInPhase(GamePhase.RESUME)) {
            if (!match.isInPhase(GamePhase.RESULT)) {
                dialog = DialogWnd.create(context, R.layout.dia16_list_wnd_vs_hist)
                        .setTitle(Lang.with("팀 캐릭터 선택"))
                        .setCancel(Lang.with("취소"))
                        .setList(R.id.listView, R.layout.fam_2vs_dit_char_adapt) { builder -> buildCharacterList(red, builder) }
                        .forShow()

            }
        }
    }

    private fun buildCharacterList(red: Boolean, builder: ListViewHelper.Binding) {
        bindOptionList(red, builder)
    }

    /**
     * The input starts with the team's current name. Null or blank input leaves the stored name
     * unchanged.
     */
    private fun editTeamName(red: Boolean) {
        AlertDialogBuilder(context, R.layout.dia10_edit)
                .setTitle(Lang.with("팀 별명"))
                .setMessage(Lang.with("팀 별명을 입력하세요"))
                .setInput(gameState.getTeamName(if (red) ScoreKind.RedName else ScoreKind.BlueName), Lang.with("확인")) { wView ->
                    var charSequence = wView.getEditValue()
                    if (charSequence != null && charSequence.isNotBlank()) {
                        val scoreView: ViewEffect.EffectBuilder
                        var nameKey: ScoreKind
                        if (red) {
                            nameKey = ScoreKind.RedName
                            gameState.setName(nameKey, wView.getEditValue())
                            scoreView = redScoreView
                        } else {
                            nameKey = ScoreKind.BlueName
                            gameState.setName(nameKey, wView.getEditValue())
                            scoreView = blueScoreView
                        }
                        // The label is read back from FamStore after saving, so it shows the
                        // stored form of the name.
                        scoreView.setTextMarkup(gameState.getTeamName(nameKey))
                    }
                }
                .setNegativeButton(Lang.with("취소"))
                .show()
    }

    fun onPhaseChanged(game: FamGame) {
        // Each call keeps the latest game, which the countdown and the character list later check.
        match = game

        when (game.phase) {
            GamePhase.CREATE -> resetCharViews()
            GamePhase.START -> startLoop()
            GamePhase.RESULT, GamePhase.RECREATE ->
                loopTimer.cancel()
            else -> {}
        }
    }

    fun startLoop() {
        // The countdown length comes from the quiz type for the stored progress code; each tick
        // passes this length and the tick count to onRoundResult.
        val sec = QuizType.fromCode(gameState.progress).getTime()
        loopTimer = LoopTimer.withLoop(1.0, sec)
            .forStart { tick, last -> forwardRoundResult(sec, tick, last) }
        // Sets the countdown view to the character image on the fam_bomb0 background; the last
        // tick swaps in fam_bomb1.
        selectCharView(!match.redTeam)
                .image(R.drawable.fam_char_img)
                .setBackgroundDrawable(R.drawable.fam_bomb0)
    }

    /**
     * Puts both character views back to their stored images and clears the background and number
     * left by a round, then redraws both totals.
     */
    fun resetCharViews() {
        redCharView.setImageByName(redPrefix + gameState.readScore(ScoreKind.RedChar))
                .setStateZero()
                .setBackgroundDrawable(R.drawable.empty)
                .setTextMarkup("")

        blueCharView.setImageByName(bluePrefix + gameState.readScore(ScoreKind.BlueChar))
                .setStateZero()
                .setBackgroundDrawable(R.drawable.empty)
                .setTextMarkup("")

        refreshScores()
    }
}
