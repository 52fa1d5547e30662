/*
 * Runs the zoo activity under Robolectric and checks its level flow through the controller that
 * ActZoo exposes. It covers the saved level and best score shown at start, the phases that FAIL
 * and CLEAR pass into, the end dialog's buttons, the score kept for each level, and the zoo
 * table's lookups. Each test resets shared game state before it runs and closes the database
 * helper after it. The main looper is advanced by hand so that posted dialogs and phase changes
 * appear.
 */
package com.lansanex.zoo

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.base.AppDatabaseHelper
import com.brivodor.OldGame
import com.lansanex.air.ResultTracker
import com.lib.media.Prefs
import com.mcu.game.puzzle.quiz.free.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The zoo round's jobs, each run from ActZoo.
 */
@RunWith(RobolectricTestRunner::class)
class ActZooTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This is a getter rather than a stored value, so each access asks the helper for its current
     * instance instead of keeping one across the close in closeDatabase.
     */
    private val db get() = AppDatabaseHelper.getInstance(context)

    /** A new database and empty cloud records for each test. */
    @Before
    fun freshStores() {
        OldGame.reset()
    }

    @After
    fun closeDatabase() = db.dbHelper.close()

    /**
     * Seconds are turned into milliseconds of looper time, so 0.1 runs whatever is due within 100
     * ms.
     */
    private fun idle(seconds: Double) = ShadowLooper.idleMainLooper((seconds * 1000).toLong(), TimeUnit.MILLISECONDS)
    /**
     * Always takes the most recently shown dialog, so an older dialog still open must be dismissed
     * before a newer one can be read.
     */
    private fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView
    /**
     * Every click is followed by one second of idling, so the phase or dialog it posts is in place
     * for the next check.
     */
    private fun click(root: View, id: Int) { root.findViewById<View>(id)!!.performClick(); idle(1.0) }
    private fun part(root: View, id: Int, index: Int): View = root.findViewById<ViewGroup>(id)!!.getChildAt(index)

    private fun start(): ActZoo = Robolectric.buildActivity(ActZoo::class.java).setup().get()

    /** The phase reached, then the end dialog it shows. */
    private fun end(act: ActZoo, phase: GamePhase): View {
        // transitionTo only starts the change; the idle lets it settle and the end dialog appear
        // before that dialog is returned.
        act.controller.transitionTo(phase)
        idle(1.0)
        return dialog()
    }

    @Test
    fun theGameStartsAtTheSavedLevelWithItsIntroAndStoredBest() {
        // A saved level of 3 under zoo1 selects the row keyed ord003, and the best of 40 reported
        // for that key must show in the intro dialog.
        Prefs.with(context).writeInt("zoo1", 3)
        ResultTracker.get(context).report("zoo", "ord003", 40, null)
        idle(0.1)
        val act = start()
        assertEquals("ord003", act.controller.stageRow.key)
        assertEquals("Lv.3", (part(dialog(), R.id.groBest, 2) as Button).text.toString())
        // The best score appears a moment after the level label, which is why a second short idle
        // comes before it is read.
        idle(0.1)
        assertEquals("40", (part(dialog(), R.id.groBest, 1) as TextView).text.toString())
        // Five seconds carry the intro through to the START phase.
        idle(5.0)
        assertEquals(GamePhase.START, act.controller.lastState)
    }

    @Test
    fun aFailedOrClearedLevelEndsThroughEndRetryOrEndNextWithTheEndDialog() {
        val act = start()
        idle(5.0)
        assertTrue(end(act, GamePhase.FAIL).findViewById<View>(R.id.groRetry) != null)
        assertEquals(GamePhase.END_RETRY, act.controller.lastState)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Dismissed so that the dialog read after CLEAR is the new one and not this retry dialog.
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(end(act, GamePhase.CLEAR).findViewById<View>(R.id.groNext) != null)
        assertEquals(GamePhase.END_NEXT, act.controller.lastState)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun theEndDialogsCodesReplayAdvanceLeaveAndGoBackToStart() {
        val act = start()
        idle(5.0)
        // Retry keeps level 1 (ord001) and Next moves on to ord002, and both go back through
        // CREATE.
        click(end(act, GamePhase.FAIL), R.id.groRetry)
        assertEquals(GamePhase.CREATE, act.controller.lastState)
        assertEquals("ord001", act.controller.stageRow.key)
        click(end(act, GamePhase.CLEAR), R.id.groNext)
        assertEquals(GamePhase.CREATE, act.controller.lastState)
        assertEquals("ord002", act.controller.stageRow.key)
        // Back opens a dialog whose back button returns the round to START.
        act.controller.onBackPressed()
        click(dialog(), R.id.groBack)
        assertEquals(GamePhase.START, act.controller.lastState)
        click(end(act, GamePhase.FAIL), R.id.groHome)
        assertTrue(act.isFinishing)
    }

    @Test
    fun aClearedLevelStoresItsScoreAFailedOneDoesNot() {
        val act = start()
        idle(5.0)
        // The score bound to the result panel is stored only on CLEAR: 30 bound before FAIL leaves
        // the stored score at 0, while 40 bound before CLEAR is both shown and stored for play 1,
        // stage 1.
        act.controller.resultPanel.bindResult(30) { _, _ -> }
        end(act, GamePhase.FAIL)
        assertEquals(0, db.zooDao.getRowByPlayStage(1, 1).score)
        act.controller.resultPanel.bindResult(40) { _, _ -> }
        val dialog = end(act, GamePhase.CLEAR)
        assertEquals("40", (part(dialog, R.id.groScore, 1) as TextView).text.toString())
        assertEquals(40, db.zooDao.getRowByPlayStage(1, 1).score)
    }

    @Test
    fun theStartButtonLogsItsEvent() {
        val act = start()
        act.findViewById<View>(R.id.groStart)!!.performClick()
        // ShadowLog keeps the messages logged under the EventLogger tag, and only the end of the
        // message is checked.
        assertTrue(ShadowLog.getLogsForTag("EventLogger").any { it.msg.endsWith(": Start") })
    }

    @Test
    fun theTableFindsATimeOnlyOnceWrittenAndEveryRowAfterALookup() {
        val zoo = db.zooDao
        // The time string is absent until updateKey writes it to row 2, and a lookup by play and
        // stage happens before it is searched for again.
        assertFalse(zoo.hasKey("2024-05-01 10:00:00"))
        assertTrue(zoo.updateKey(2, "2024-05-01 10:00:00"))
        zoo.getRowByPlayStage(1, 3)
        assertTrue(zoo.hasKey("2024-05-01 10:00:00"))
        // Each listing follows a lookup, and ten rows are expected both times.
        zoo.listByPlay(2)
        assertEquals(10, zoo.all.size)
        zoo.getRowByStage(1)
        assertEquals(10, zoo.listRows().size)
    }
}
