/*
 * Drives ActMain under Robolectric and checks each hub job by tapping views and reading texts,
 * dialog rows and started intents. Every test starts from a reset OldGame database with both
 * AdManager flags off. The helpers idle the main looper two seconds after each tap, so posted work
 * finishes before any assert. Dialog checks always read the latest dialog shown. Groups are found
 * by id and their first TextView or Button child is read, which ties these tests to how the
 * layouts nest their views.
 */
package com.base

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.brivodor.OldGame
import com.lansanex.admin.ActAdmin
import com.lansanex.air.CloudRecordHelper
import com.lansanex.air.LeaderboardManager
import com.lansanex.air.PrefStore
import com.lansanex.air.ScoreCalculator
import com.lansanex.hun.ActHun
import com.lansanex.wordquiz.ActFam
import com.lansanex.wordquiz.FamStore
import com.mcu.game.puzzle.quiz.free.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import res.KeepRegistry
import java.time.Duration

/** The hub's jobs, each run from ActMain. */
@RunWith(RobolectricTestRunner::class)
class ActMainTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Runs both before and after each test, so static AdManager flags that one test sets cannot
     * leak into the next test in the same JVM.
     */
    @Before
    @After
    fun newDatabaseAndFlagsOff() {
        OldGame.reset()
        AdManager.rewardEnabled = false
        AdManager.adsDisabled = false
    }

    /**
     * Advances main-looper time by two seconds, which also runs tasks posted with delays inside
     * that window.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun start(): ActMain = Robolectric.buildActivity(ActMain::class.java).setup().get().also { idle() }

    private val ActMain.screen: View get() = window.decorView

    private fun View.group(id: Int): ViewGroup = findViewById(id)!!

    /**
     * Skips EditText because it is also a TextView; first throws NoSuchElementException when the
     * group has no such child.
     */
    private fun View.text(id: Int): String =
        group(id).let { g -> (0 until g.childCount).map { g.getChildAt(it) }.first { it is TextView && it !is EditText } as TextView }.text.toString()

    /**
     * Clicks the group itself rather than a child, so the group's own click listener is what is
     * exercised.
     */
    private fun View.tap(id: Int) = group(id).performClick().also { idle() }

    private fun View.button(id: Int): String = group(id).let { g -> (0 until g.childCount).map { g.getChildAt(it) }.first { it is Button } as Button }.text.toString()

    /**
     * Always the most recently shown dialog; if no dialog was shown in the test, reading its
     * window throws.
     */
    private fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** Row index of the list or grid listId, as its adapter makes it. */
    private fun View.row(listId: Int, index: Int): View = findViewById<AbsListView>(listId)!!.let { it.adapter.getView(index, null, it) }

    /**
     * getView is called with a null convertView, so every row read builds a fresh view from the
     * adapter's current data; a row read after a tap shows the updated values.
     */
    private fun View.rows(listId: Int): Int = findViewById<AbsListView>(listId)!!.adapter.count

    /**
     * Clicks a freshly built row, not the on-screen one, so this only works where the adapter sets
     * the click listener inside getView.
     */
    private fun View.tapRow(listId: Int, index: Int) = row(listId, index).performClick().also { idle() }

    /**
     * Each call removes and returns the next started intent in order, and gives null once none are
     * left.
     */
    private fun ActMain.started(): Intent = shadowOf(this).nextStartedActivity

    @Test
    fun listsThePlaysWithNamesLevelsAndRatingCardsAndTheOldPlayRow() {
        val cloud = CloudRecordHelper.newClient(context)
        // Two star votes, 5 and then 4, plus one reply. The looper is idled between saves so the
        // first vote is stored before the second.
        cloud.saveCounter("hun", "KEY_rateStar", 5, null)
        idle()
        cloud.saveCounter("hun", "KEY_rateStar", 4, null)
        cloud.saveText("hun", "KEY_rateReply", "재미있어요", null)
        idle()
        val screen = start().screen
        // Card 0 is the ActFam play and card 1 the ActHun play, as the next test's taps show; both
        // start at level 1 on a new database.
        assertEquals("가족오락관", screen.text(R.id.groGameName0))
        assertEquals("1대100", screen.text(R.id.groGameName1))
        assertEquals("1", screen.text(R.id.groGameLevel0))
        assertEquals("1", screen.text(R.id.groGameLevel1))
        // an average of 4.5 shows five stars, and one reply is counted
        assertEquals(5, (screen.group(R.id.groGameRate10).getChildAt(0) as ViewGroup).childCount)
        assertEquals("1", screen.text(R.id.groGameRate11))
        // The first child of the horizontal frame is the old-play row, holding a single card.
        val oldRow = screen.group(R.id.groFramHor).getChildAt(0) as ViewGroup
        assertEquals(1, oldRow.childCount)
        assertEquals("예전 가족오락관", oldRow.getChildAt(0).text(R.id.groName))
    }

    @Test
    fun aPlaysNameStartsItsActivityAndALevelPickedInTheGridStartsThePlayThere() {
        val hub = start()
        // The name of card 1 starts ActHun directly.
        hub.screen.tap(R.id.groGameName1)
        assertEquals(ActHun::class.java.name, hub.started().component!!.className)
        // The level of card 0 opens a grid dialog instead of starting the play.
        hub.screen.tap(R.id.groGameLevel0)
        // the family game's levels: one per game, each at stage 1
        assertEquals(12, dialog().rows(R.id.gridView))
        // Row 4 is the fifth game, so FamStore stores game 5 (index plus one) and stage 1 before
        // ActFam starts.
        dialog().row(R.id.gridView, 4).tap(R.id.groTitle)
        assertEquals(5, FamStore(context).loadInt())
        assertEquals(1, FamStore(context).getSaved())
        assertEquals(ActFam::class.java.name, hub.started().component!!.className)
    }

    @Test
    fun theRateAndReplyViewTakesOneStarVoteAndRepliesWithLikeAndBadAndShowsThePlayCounts() {
        val hub = start()
        // Opening the play first leaves a started intent that this test never reads.
        hub.screen.tap(R.id.groGameName0)
        hub.screen.tap(R.id.groGameRate0)
        // Star i is child i of the third child of the user-rating frame, so index 3 is the fourth
        // star and a 4-star vote.
        val star = { index: Int -> (dialog().group(R.id.groFrameRateUser).getChildAt(2) as ViewGroup).getChildAt(index).performClick().also { idle() } }
        star(3)
        hub.screen.tap(R.id.groGameRate0)
        // A second vote is refused with the en29 toast, so the average stays 4.0 over a count of
        // 1.
        star(0)
        val view = dialog()
        assertEquals(context.getString(R.string.en29), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Plays", "Rating", "Replies"), listOf(R.id.groDiaGame, R.id.groDiaStar, R.id.groDiaReply).map { view.button(it) })
        assertEquals("Average 4.0 / Count 1", view.text(R.id.groDiaStar))
        // The backreference \1 requires the month count to equal the total, since every play in
        // this fresh database falls in the current month.
        assertTrue(view.text(R.id.groDiaGame), Regex("Total (\\d+) / This month \\1").matches(view.text(R.id.groDiaGame)))

        view.tap(R.id.groWrite)
        (view.group(R.id.groEdit).getChildAt(2) as EditText).setText("좋아요")
        // Sending the reply updates the count and the list in the same dialog, without reopening
        // it.
        view.tap(R.id.groEditSend)
        assertEquals("Count 1", view.text(R.id.groDiaReply))
        assertEquals("좋아요", view.row(R.id.listView, 0).text(R.id.groTitle))
        view.row(R.id.listView, 0).tap(R.id.groLike)
        view.row(R.id.listView, 0).tap(R.id.groLike)
        view.row(R.id.listView, 0).tap(R.id.groBad)
        // Two likes count 2, so likes on a row are not limited to one; the single bad counts 1.
        assertEquals("2", view.row(R.id.listView, 0).text(R.id.groLike))
        assertEquals("1", view.row(R.id.listView, 0).text(R.id.groBad))

        // With a different currentKey, the second reply becomes its own row, and the list shows
        // the newer reply first.
        com.lib.media.Prefs.with(context).write("currentKey", "another device")
        view.tap(R.id.groWrite)
        (view.group(R.id.groEdit).getChildAt(2) as EditText).setText("최고")
        view.tap(R.id.groEditSend)
        assertEquals(listOf("최고", "좋아요"), (0..1).map { view.row(R.id.listView, it).text(R.id.groTitle) })
    }

    @Test
    fun theSettingsMenuRatesTakesFeedbackOpensAppsSharesShowsTheLicenceAndSellsNoAdsUnpaid() {
        val hub = start()
        // Reopens the settings dialog before every pick, then taps row index of its list.
        val menu = { index: Int -> hub.screen.tap(R.id.groSet); dialog().tapRow(R.id.listView, index) }
        menu(0)
        // Row 0 opens the app's own store details page.
        assertTrue(hub.started().dataString!!.endsWith("details?id=" + context.packageName))
        menu(1)
        (dialog().group(R.id.groEdit).getChildAt(2) as EditText).setText("글씨가 작아요")
        // Row 1 takes the typed feedback, and confirming it shows the thank-you toast.
        dialog().tap(R.id.groYes)
        assertEquals(context.getString(R.string.mcu_reflected_thank_you), ShadowToast.getTextOfLatestToast())
        menu(2)
        assertTrue(hub.started().dataString!!.contains("search?q="))
        menu(3)
        assertEquals(Intent.ACTION_CHOOSER, hub.started().action)
        menu(4)
        // Row 4 asks first; only after confirming is the dictionary page opened.
        dialog().tap(R.id.groYes)
        assertEquals("https://opendict.korean.go.kr/main", hub.started().dataString)
        menu(5)
        // Row 5 tries the no-ads purchase; here it fails with a toast, and adsDisabled stays
        // false.
        assertEquals(context.getString(R.string.mcu_purchase_failed_please_try_again_in_a_few_minutes), ShadowToast.getTextOfLatestToast())
        assertFalse(AdManager.adsDisabled)
    }

    @Test
    fun adminHasTheRankingPageAfterFiveTapsActAdminOnALongPressAndTheOptionsWhenRewardsWereOn() {
        val counters = PrefStore.getInstance(context)
        // Gives fam two KEY_adFull and one KEY_adReword, and hun one KEY_adFull and three
        // KEY_startMany, idling after each put so each count is stored.
        for ((project, key) in listOf("fam" to "KEY_adFull", "fam" to "KEY_adFull", "fam" to "KEY_adReword",
                "hun" to "KEY_adFull", "hun" to "KEY_startMany", "hun" to "KEY_startMany", "hun" to "KEY_startMany")) {
            counters.put(project, key)
            idle()
        }
        val hub = start()
        // With rewardEnabled off, this long press shows no dialog, which the null check after the
        // taps relies on.
        hub.screen.group(R.id.groSet).performLongClick()
        // Five taps open nothing; only the sixth tap brings up the ranking.
        repeat(5) { hub.screen.tap(R.id.groAdmin) }
        assertNull(ShadowDialog.getLatestDialog())
        hub.screen.tap(R.id.groAdmin)
        assertEquals("Ranking", dialog().text(R.id.groTitle))
        // Three rows in ascending rank: the old play at 0, hun at 1×7 = 7 with its three
        // KEY_startMany counts adding nothing, and fam at 2×7 + 13 = 27.
        assertEquals(3, dialog().rows(R.id.listView))
        // each play's name and rank, and its own counters, ranked by 7 a full ad and 13 a rewarded one
        assertEquals(listOf("예전 가족오락관 0: 출석 0, 광고 0, 보상 0", "1대100 7: 출석 3, 광고 1, 보상 0", "가족오락관 27: 출석 0, 광고 2, 보상 1"),
            (0..2).map { i -> dialog().row(R.id.listView, i).let { row -> row.text(R.id.groDescName) + " " + row.button(R.id.groDescName) + ": " +
                listOf(R.id.groBar0, R.id.groBar1, R.id.groBar2).joinToString { row.text(it) } } })
        hub.screen.group(R.id.groAdmin).performLongClick()
        assertEquals(ActAdmin::class.java.name, hub.started().component!!.className)

        // Rewards are turned on before a new ActMain is built, so that hub's groSet long press
        // offers the options list.
        AdManager.rewardEnabled = true
        val admin = start()
        // Idles after the long press so the options dialog is showing before its row is tapped.
        val options = { index: Int -> admin.screen.group(R.id.groSet).performLongClick(); idle(); dialog().tapRow(R.id.listView, index) }
        options(0)
        options(1)
        // Option 1 sets score 20 and gold 6,000, read back from the hub's own views.
        assertEquals("20", admin.screen.text(R.id.groScore))
        assertEquals("6,000", admin.screen.text(R.id.groGold))
        options(2)
        assertEquals(KeepRegistry.Keep::class.java.fields.size, dialog().rows(R.id.listView))
        options(3)
        // Option 3 turns on the static adsDisabled flag, which the @After method turns off again.
        assertTrue(AdManager.adsDisabled)
        options(4)
        assertEquals("fail1succ2logout3: 1", ShadowToast.getTextOfLatestToast())
        options(5)
        assertEquals(context.getString(R.string.en73), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun scoreSignsInThroughTheLeaderboardAndGoldSellsGoldForAnAdButNotForUnpaidPacks() {
        val hub = start()
        // The client is held before the tap so the tap can be shown to replace it.
        val client = LeaderboardManager.GameClientHolder.client
        hub.screen.tap(R.id.groScore)
        assertNotSame(client, LeaderboardManager.GameClientHolder.client)
        assertEquals(1, LeaderboardManager.GameClientHolder.client!!.resultCode)

        hub.screen.tap(R.id.groGold)
        // A fresh database starts with 600 gold.
        assertEquals("600", dialog().text(R.id.groGoldNow))
        assertEquals(listOf("+200", "+12,000", "+4,000"), listOf(R.id.groGold0, R.id.groGold1, R.id.groGold2).map { dialog().button(it) })
        // Pack 0 is the one paid with an ad: 600 + 200 = 800, shown back on the hub.
        dialog().tap(R.id.groGold0)
        assertEquals("800", hub.screen.text(R.id.groGold))
        hub.screen.tap(R.id.groGold)
        dialog().tap(R.id.groGold1)
        assertEquals(context.getString(R.string.mcu_purchase_failed_please_try_again_in_a_few_minutes), ShadowToast.getTextOfLatestToast())
        // The failed purchase leaves the saved value at 800, so a paid pack adds nothing unless it
        // is bought.
        assertEquals(800, ScoreCalculator(context).getSavedValue())
    }
}
