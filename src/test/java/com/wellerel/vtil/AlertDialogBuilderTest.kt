package com.wellerel.vtil

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.mcu.game.puzzle.quiz.free.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AlertDialogBuilderTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The layouts' groups hold image, text, then an edit or button part. */
    private fun part(builder: AlertDialogBuilder, group: Int, index: Int): View =
        builder.root.findViewById<ViewGroup>(group)!!.getChildAt(index)

    @Test
    fun showsItsTitleAndRunsThePositiveButtonThenCloses() {
        var signedOut = 0
        val builder = AlertDialogBuilder(context, R.layout.dia08_yesno)
            .setTitle("Sign out").setMessage("Scores stop").setPositiveButton("Yes") { signedOut++ }
            .setNegativeButton("No").show()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Sign out", (part(builder, R.id.groTitle, 1) as TextView).text.toString())
        assertEquals("Scores stop", (part(builder, R.id.groBody, 1) as TextView).text.toString())
        part(builder, R.id.groYes, 2).performClick()
        assertEquals(1, signedOut)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun anInputDialogHandsTheTypedTextToItsAction() {
        var typed: String? = null
        val builder = AlertDialogBuilder(context, R.layout.dia10_edit)
            .setInput("Red", "OK") { typed = it.eGetText() }.show()
        val edit = part(builder, R.id.groEdit, 2) as EditText
        assertEquals("Red", edit.text.toString())
        edit.setText("Blue")
        part(builder, R.id.groYes, 2).performClick()
        assertEquals("Blue", typed)
    }
}
