package com.lansanex.area

import android.app.Dialog
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.lib.with.vtil.ViewEffects
import com.mcu.game.puzzle.quiz.free.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AreaDialogsTest {
    private val context = RuntimeEnvironment.getApplication()

    /** A group's text part (image, text, then a button). */
    private fun text(dialog: Dialog, group: Int): TextView =
        dialog.findViewById<ViewGroup>(group)!!.getChildAt(1) as TextView

    @Test
    fun theWordPickerShowsTheNextCandidateOnEachShowAndClosesFromClose() {
        val shown = ArrayList<String>()
        val picker = WordPickerDialog(context).lookupWords("소개")
        repeat(4) {
            picker.show()
            shown.add(text(ShadowDialog.getLatestDialog(), R.id.groBody).text.toString())
        }
        assertEquals(listOf("사과", "수건", "시계", "사과"), shown)
        picker.lookupEcWords("사자").show()
        assertEquals("자석", text(ShadowDialog.getLatestDialog(), R.id.groBody).text.toString())
        picker.lookupSyllables("나무").show()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("나", text(dialog, R.id.groBody).text.toString())
        assertEquals("Hint", text(dialog, R.id.groTitle).text.toString())
        dialog.findViewById<ViewGroup>(R.id.groClose)!!.getChildAt(2).performClick()
        assertFalse(dialog.isShowing)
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
        assertEquals(2 * TextView(context).textSize, title.textSize, 1f)
        val root = title.parent.parent as ViewGroup
        assertEquals(R.drawable.moregame_wood_big, shadowOf(root.background).createdFromResId)
    }
}
