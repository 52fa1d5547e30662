/*
 * Exercises the area dialogs under Robolectric by finding their parts by id in the latest shown
 * dialog. Most groups keep an image, a text and a button as children 0, 1 and 2, so the text
 * helper reads child 1 and clicks go to the group or its third child. The tests cover the word
 * picker's candidate cycling, EndScreen's back code and badge choice, music release when a second
 * SettingsDialog is made, the wood panel's styling, and the action codes that both settings-dialog
 * builders report. Timed behaviour is driven by advancing the main looper's clock.
 */
package com.lansanex.area

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.os.Looper
import com.base.AdManager
import com.lansanex.air.ResultTracker
import com.lib.media.SoundPreferences
import com.lib.with.vtil.ViewEffects
import com.mcu.game.puzzle.quiz.free.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AreaDialogsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Two tests switch reward ads on through this static flag; resetting it keeps later tests
     * unaffected.
     */
    @After
    fun adsOff() {
        AdManager.rewardEnabled = false
    }

    /**
     * The non-null assertion makes a missing view fail the test at once instead of being skipped.
     */
    private fun click(dialog: Dialog, group: Int) = dialog.findViewById<View>(group)!!.performClick()

    /** A group's text part (image, text, then a button). */
    private fun text(dialog: Dialog, group: Int): TextView =
        dialog.findViewById<ViewGroup>(group)!!.getChildAt(1) as TextView

    @Test
    fun theWordPickerShowsTheNextCandidateOnEachShowAndClosesFromClose() {
        val shown = ArrayList<String>()
        // Each show moves to the next candidate and wraps after three, so the fourth show repeats
        // the first word.
        val picker = WordPickerDialog(context).lookupWords("소개")
        repeat(4) {
            picker.show()
            shown.add(text(ShadowDialog.getLatestDialog(), R.id.groBody).text.toString())
        }
        assertEquals(listOf("사과", "수건", "시계", "사과"), shown)
        // The word expected for this lookup begins with the looked-up word's last syllable.
        picker.lookupEcWords("사자").show()
        assertEquals("자석", text(ShadowDialog.getLatestDialog(), R.id.groBody).text.toString())
        picker.lookupSyllables("나무").show()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("나", text(dialog, R.id.groBody).text.toString())
        assertEquals("Hint", text(dialog, R.id.groTitle).text.toString())
        // Close is the third child of the close group, and clicking it dismisses the dialog.
        dialog.findViewById<ViewGroup>(R.id.groClose)!!.getChildAt(2).performClick()
        assertFalse(dialog.isShowing)
        // A lookup that matches nothing still shows the dialog, with an empty body.
        picker.lookupEcWords("xyz").show()
        assertEquals("", text(ShadowDialog.getLatestDialog(), R.id.groBody).text.toString())
    }

    /**
     * Advances the main looper's clock by the given seconds, so delayed tasks due in that span
     * run.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun theStageIntroReportsItsEndOnceAndTheEndBadgeIsNewOnlyAboveTheLoadedBest() {
        // For each key a best of 40 is reported first; the map then yields the resource behind the
        // star group's text background.
        val badges = listOf("a" to 70, "b" to 30).map { (key, score) ->
            ResultTracker.get(context).report("p", key, 40, null)
            // A one-second wait lets the report settle before EndScreen loads the stage.
            idle(1)
            val codes = ArrayList<Int>()
            EndScreen(context, "p").onBack { codes.add(it) }.loadStageWithLog(key, "Lv.1", "")
                .also { idle(5); assertEquals(listOf(3), codes) }
                .showWithAd(100, score, true, false).showEndDialog()
            shadowOf(text(ShadowDialog.getLatestDialog(), R.id.groStar).background).createdFromResId
        }
        // A score of 70 above the loaded best of 40 gives the new badge, while 30 gives the
        // victory badge.
        assertEquals(listOf(R.drawable.end1_end_new, R.drawable.end1_end_victory), badges)
    }

    @Test
    fun aSecondSettingsDialogReleasesTheFirstOnesMusic() {
        // Any data source is accepted, and each created player's shadow is kept in creation order.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val players = ArrayList<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        SettingsDialog(context)
        SettingsDialog(context)
        // The first dialog's player has ended and only the second one is still playing.
        assertEquals(listOf(ShadowMediaPlayer.State.END, ShadowMediaPlayer.State.STARTED), players.map { it.state })
    }

    @Test
    fun theWoodPanelShowsItsMessageLargeOnTheWoodBackground() {
        val wood = ViewEffects.withChild(context, null, FrameLayout(context))
        WoodPanel(context, 1, wood).showDialog("Rules", null)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val title = text(dialog, R.id.groTitle)
        assertEquals("Rules", title.text.toString())
        assertEquals("", text(dialog, R.id.groBody).text.toString())
        // The title text is expected at twice a default TextView's size, within one pixel.
        assertEquals(2 * TextView(context).textSize, title.textSize, 1f)
        // The title's grandparent is the dialog root that carries the wood background.
        val root = title.parent.parent as ViewGroup
        assertEquals(R.drawable.moregame_wood_big, shadowOf(root.background).createdFromResId)
    }

    @Test
    fun theSettingsDialogOpensFromItsHostTogglesTheSoundPrefsAndReportsItsCodes() {
        val codes = ArrayList<Int>()
        // Any inflated layout with these group ids can serve as the host whose views open and
        // close the dialog.
        val host = LayoutInflater.from(context).inflate(R.layout.dia10_yesno, null) as ViewGroup
        SettingsDialog(context).setActionListener { codes.add(it) }.showWithCloseAction(host, R.id.groBody, R.id.groClose)
        host.findViewById<View>(R.id.groBody)!!.performLongClick()
        host.findViewById<View>(R.id.groBody)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // One click on each switch turns all three sound preferences off.
        listOf(R.id.groMusic, R.id.groSound, R.id.groVib).forEach { click(dialog, it) }
        val prefs = SoundPreferences.getInstance(context)
        assertFalse(prefs.isMusicOn || prefs.isSoundOn || prefs.isVibrationOn)
        // The host's close group alone leaves the dialog open; only the dialog's yes button
        // dismisses it.
        host.findViewById<View>(R.id.groClose)!!.performClick()
        assertTrue(dialog.isShowing)
        click(dialog, R.id.groYes)
        assertFalse(dialog.isShowing)
        AdManager.rewardEnabled = true
        // The second dialog only binds the host body, and its long click is made with reward ads
        // on.
        SettingsDialog(context).setActionListener { codes.add(it) }.bindButtons(host, R.id.groBody)
        host.findViewById<View>(R.id.groBody)!!.performLongClick()
        // The list holds, in order, every code reported by the actions above.
        assertEquals(listOf(1, 4, 2, 3), codes)
    }

    @Test
    fun theFactorySettingsDialogTogglesMusicAndReportsItsButtonsAndItems() {
        val codes = ArrayList<Int>()
        val items = FrameLayout(context)
        val settings = SettingsDialogFactory.create(context).setListener { codes.add(it) }
            .addSecondItem(items, R.layout.area_stage_adap, 0, R.layout.area_stage_adap, 0).build()
        settings.show()
        val dialog = ShadowDialog.getLatestDialog()
        click(dialog, R.id.groMusic)
        assertFalse(SoundPreferences.getInstance(context).isMusicOn)
        items.getChildAt(0).performLongClick()
        items.getChildAt(1).performClick()
        assertTrue(dialog.isShowing)
        click(dialog, R.id.groYes)
        assertFalse(dialog.isShowing)
        settings.show()
        // After a fresh show, a click on the first item dismisses the dialog by itself.
        items.getChildAt(0).performClick()
        assertFalse(dialog.isShowing)
        AdManager.rewardEnabled = true
        settings.addFirstItem(items, R.layout.area_stage_adap, 0).show()
        items.getChildAt(2).performLongClick()
        assertFalse(dialog.isShowing)
        // The codes come from the long click, the click and the two item actions, in the order
        // made.
        assertEquals(listOf(4, 2, 1, 3), codes)
    }
}
