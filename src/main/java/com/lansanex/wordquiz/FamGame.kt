/*
 * Runs one team's round: startGame clears the counters, records the team flag and loads the
 * questions and quiz type from the game state. Each submitAnswer call then marks the current
 * question, rewrites the stored team score and switches to RESUME or RESULT. prepare copies the
 * current question's fields into the base controller.
 */
package com.lansanex.wordquiz

import android.content.Context
import com.lib.with.util.Decimal
import com.base.main.GamePrefs.ScoreKey as ScoreKind

class FamGame(context: Context) : BaseGameController(context) {
    var currentIndex = 0
    var questionCount = 0

    var correctCount = 0

    var wrongCount = 0

    lateinit var eGame: QuizType

    var redTeam = true

    var questions = ArrayList<QuizTable.QuizRecord>()
    /**
     * Scales limit by the share of wrong answers and rounds the result. With limit 100,
     * questionCount 5 and wrongCount 2, it gives 100 / 5 * 2 = 40.
     */
    override val teamScore: Int
        get() = Decimal.of(limit.toDouble() / questionCount * wrongCount).round(0).toInt()

    override fun prepare() {
        playEntity = gameState.getCurrentQuestion()
        baseScore = playEntity.play
        bonus = playEntity.rows
        round = playEntity.cols
        sessionKey = playEntity.key
        title = playEntity.word
        hits = playEntity.stage
        streak = 0
        lives = 0
    }

    fun startGame(redTeam: Boolean): FamGame {
        this.redTeam = redTeam

        gameState.setFlag(ScoreKind.TeamRed, redTeam)
        questions = gameState.getQuestionsFor()
        currentIndex = 0
        correctCount = 0
        wrongCount = 0

        eGame = QuizType.fromCode(gameState.loadInt())
        questionCount = eGame.getCount()


        // Stored after questionCount is set and wrongCount is cleared, so a new round starts with
        // a score of 0.
        gameState.setScore(ScoreKind.TeamScore, teamScore)

        // Expects at least one question, since the first question's key is the one tracked.
        val key = questions[0].key
        trackEvent(key)

        return this
    }

    fun submitAnswer(correct: Boolean) {
        if (currentIndex >= questions.size) {
            return
        }
        if (correct) {
            correctCount++

            mediaRequest().playCorrect()
            // State 1 marks a correct answer and 2 a wrong one; the result screen picks each row's
            // icon from this value.
            questions[currentIndex].setState(1)
        } else {
            wrongCount++

            mediaRequest().playWrong()
            questions[currentIndex].setState(2)
        }
        gameState.setScore(ScoreKind.TeamScore, teamScore)

        currentIndex++
        val phase: GamePhase
        // The round ends after questionCount answers, not after the list size. With questionCount
        // 5, the fifth answer makes currentIndex 5, adds the score to the team's total and
        // switches to RESULT.
        if (questionCount <= currentIndex) {
            if (redTeam) {
                gameState.addToTotal(ScoreKind.RedTotal, teamScore)
            } else {
                gameState.addToTotal(ScoreKind.BlueTotal, teamScore)
            }
            phase = GamePhase.RESULT
        } else {
            phase = GamePhase.RESUME
        }
        changePhase(phase)
    }

    val currentQuestionText: String
        get() {
            var s = questions[currentIndex].question
            if (QuizType.HostRemindOO === eGame || QuizType.HostRemindWord === eGame) {
                s = s.replace(",", "\n")
            }
            return s
        }

    fun configure(flag: Boolean): FamGame {
        return this
    }

    /**
     * With limit 100, i 30 gives 120, which is held to 100; i 200 gives -50, which is raised to 1.
     */
    fun applyPenalty(i: Int) {
        // keeps lives within 1..100
        lives = limit - i + 50
        if (lives > 100) {
            lives = 100
        }
        if (lives <= 0) {
            lives = 1
        }
    }
}
