/*
 * Checks that ViewList binds groUserShow0 to groUserShow3 of the hun layout in index order, and
 * that clicking a group's root calls back with its index.
 */
package com.wellerel.vtil

import android.widget.FrameLayout
import com.mcu.game.puzzle.quiz.free.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import screen.BaseScreen

@RunWith(RobolectricTestRunner::class)
class ViewListTest {

    @Test
    fun makesItemsPrefix0ToNAndSendsATapWithItsIndex() {
        val context = RuntimeEnvironment.getApplication()
        val root = BaseScreen(context, FrameLayout(context), R.layout.hun).root
        val taps = ArrayList<Int>()
        val list = ViewList(context, root).addPressable(4, "groUserShow") { i, _ -> taps.add(i) }
        val ids = listOf(R.id.groUserShow0, R.id.groUserShow1, R.id.groUserShow2, R.id.groUserShow3)
        assertEquals(4, list.views.size)
        for (i in ids.indices) assertSame(root.findViewById(ids[i]), list.getView(i).root)
        // Clicks on 2 then 0 record 2, 0: callbacks arrive in click order and carry the list
        // position.
        list.getView(2).root.performClick()
        list.getView(0).root.performClick()
        assertEquals(listOf(2, 0), taps)
    }
}
