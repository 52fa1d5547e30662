/*
 * Tracks a quiz round's per-team scores and derives a rounded score from limit, totalChars and
 * teamScore. resetForTeam zeroes the in-memory scores and saves the chosen team and the derived
 * value to GamePrefs.
 */
package com.base.main

import android.content.Context

import com.base.main.GamePrefs.ScoreKey
import com.lib.with.util.Decimal

class QuizGame(pCon: Context) : BaseSlidePresenter(pCon) {

    var totalChars = 0

    var isTeamRed = true

    var redScore = 0

    var blueScore = 0

    var teamScore = 0

    override fun onCreate() {
        offset = 0
        pendingCount = 0
    }

    fun withPlayer(person: Boolean): QuizGame {
        return this
    }

    fun resetForTeam(red: Boolean): QuizGame {
        isTeamRed = red
        prefs.setBoolean(ScoreKey.TeamRed, red)
        redScore = 0
        blueScore = 0
        teamScore = 0
        prefs.setInt(ScoreKey.TeamScore, trackId)
        return this
    }

    override val trackId: Int get() {
        // Scales teamScore by limit over totalChars and rounds it, so limit 100, totalChars 40 and
        // teamScore 10 give 25.
        return Decimal.of(limit / totalChars.toDouble() * teamScore).round(0).toInt()
    }

    // Keeps the pending count within 1..100.
    fun adjustScore(score: Int) {
        pendingCount = (limit - score) + 50
        if (pendingCount > 100) pendingCount = 100
        if (pendingCount <= 0) pendingCount = 1
    }
}
