/*
 * Shows the end-of-round summary for a FamGame. onStateChanged keeps the latest game and, on
 * RESULT, fills in the team name, the stored score, the correct and wrong counts and a list of
 * every question. The store supplies the name and score text, and the close button asks the game
 * to RECREATE.
 */
package com.lansanex.wordquiz

import android.content.Context
import android.view.ViewGroup
import com.lib.view.ListBinder
import com.lib.view.ListStyle
import com.lib.with.vtil.ViewEffects
import com.mcu.game.puzzle.quiz.free.R
import com.base.main.GamePrefs.ScoreKey as ScoreKind
import screen.BaseScreen

class FamScreen(context: Context, container: ViewGroup) :
    BaseScreen(context, container, R.layout.fam) {
    private lateinit var game: FamGame
    private val store = FamStore(context)

    private val teamView = find(R.id.groResultTeam)
    private val scoreView = find(R.id.groResultScore).setDefaultFonts()
    private val passView = find(R.id.groResultPass).setDefaultFonts()
    private val solutionView = find(R.id.groResultSol).setDefaultFonts()
    /**
     * The click handler reads the lateinit game, so it assumes onStateChanged has already run.
     */
    private val closeView: ViewEffects.EffectBuilder = find(R.id.groResultClose).bindClickAction { restartGame(this) }

    /**
     * Returns the question alone when the answer and description are empty. Question "Cat" with
     * answer "Yes" gives the two lines "Q: Cat" and "A: Yes". A description adds a "D:" line even
     * when there is no answer.
     */
    private fun formatQuestion(record: QuizTable.QuizRecord): String {
        var s = record.question
        if (!record.answer.isNullOrEmpty()) {
            s = "Q: $s\nA: ${record.answer}"
        }
        if (!record.description.isNullOrEmpty()) {
            s = "$s\nD: ${record.description}"
        }
        return s
    }

    private fun restartGame(screen: FamScreen) {
        screen.game.changePhase(GamePhase.RECREATE)
    }

    private fun bindItem(screen: FamScreen, i: Int, builder: ViewEffects.EffectBuilder) {
        screen.bindQuestionRow(i, builder)
    }

    /**
     * The icon name ends in the question's state, so a wrong answer shows fam_indi2. A
     * 25-character text is set at 46 dp and a 20-character one at 56 dp.
     */
    private fun bindQuestionRow(i: Int, builder: ViewEffects.EffectBuilder) {
        val s = formatQuestion(game.questions[i])
        // longer texts get the smaller size
        builder.setImageByName("fam_indi${game.questions[i].state}").textPaddingLeft(15)
            .setTextMarkup(s).textColorRes(R.color.this_red_dark2)
            .setTextSizeDp(if (s.length > 20) 46 else 56).topCenterText()
    }

    fun onCreateState() {}

    fun onStateChanged(game: FamGame) {
        // Stored before dispatch so that showResults and the row binder read the same game.
        this.game = game
        when (game.phase) {
            GamePhase.CREATE -> onCreateState()
            GamePhase.RESULT -> showResults()
            else -> {}
        }
    }

    fun showResults() {
        // The name key follows whichever team played this round.
        val name = if (game.redTeam) ScoreKind.RedName else ScoreKind.BlueName
        teamView.setTextMarkup(store.getTeamName(name))
        scoreView.setTextMarkup(store.getWonText(ScoreKind.TeamScore))
        passView.setFormattedNumber(game.correctCount)
        solutionView.setFormattedNumber(game.wrongCount)
        val resultList = ListBinder.create(context, root, R.id.resultListView,
            ListStyle.of(context).itemHeight(80).vertical().spacing(20).fill().bottomPadding(120))
        resultList.bind(game.questions) { i, builder -> bindItem(this, i, builder) }
    }
}
