/*
 * Builds the hub screen from R.layout.main and ties three parts together: QuizGame emits events,
 * and each event makes MainPanel apply the game's state and hands the game to MainMenu. The
 * activity lifecycle drives all three. Resume and pause go to the panel and the menu, resume also
 * moves the game to LaunchStage.RESUME, and any returning activity result restarts the game.
 */
package com.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.base.main.LaunchStage
import com.base.main.MainMenu
import com.base.main.MainPanel
import com.base.main.QuizGame
import com.lib.frag.parent.FragmentHost
import com.mcu.game.puzzle.quiz.free.R

/**
 * The launcher: the hub's plays (MainPanel) and menus (MainMenu) on R.layout.main, set going by
 * QuizGame's events.
 */
class ActMain : Activity() {

    /**
     * Set in onCreate, which Android always runs before onResume, onPause and onActivityResult, so
     * the lateinit reads there never find them unset.
     */
    private lateinit var panel: MainPanel
    private lateinit var menu: MainMenu
    private lateinit var game: QuizGame

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main)
        val root = findViewById<ViewGroup>(android.R.id.content)!!
        panel = MainPanel(this, root)
        menu = MainMenu(this, root)
        menu.attachFragmentManager(FragmentHost.Manager(this))
        game = QuizGame(this)
        // Added before startIfIdle so that the events fired while starting already reach the panel
        // and the menu.
        game.addCallback {
            panel.applyState(game)
            menu.setGame(game)
        }
        game.startIfIdle()
    }

    override fun onResume() {
        super.onResume()
        panel.onResume()
        menu.onShow()
        game.transition(LaunchStage.RESUME)
    }

    override fun onPause() {
        super.onPause()
        panel.onPause()
        menu.onHide()
    }

    /**
     * A play's result starts the hub's events again, so its levels and badges are read anew.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        game.restart()
    }
}
