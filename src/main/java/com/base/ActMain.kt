package com.base

import android.app.Activity
import android.os.Bundle
import com.mcu.game.puzzle.quiz.free.R

/**
 * The launcher: the hub's main screen.
 */
class ActMain : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main)
    }
}
