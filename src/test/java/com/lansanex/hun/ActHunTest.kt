/*
 * Plays ActHun's screens end to end against the app database and OldGame's stores, which are reset
 * before each test. Helpers read a group's text or button part, click, and then advance the main
 * looper so the screen's posted and timed steps run. A typical path starts the activity, waits out
 * the intro, goes from the create screen to the start screen and then to the four choices, and
 * finds the question's quiz by matching the displayed question text. Other tests push state
 * through act.round or stored rows and check the texts, backgrounds and saved records that result.
 */
package com.lansanex.hun

import android.app.Dialog
import android.content.ContentValues
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.base.AppDatabaseHelper
import com.lansanex.air.ResultTracker
import com.lansanex.air.ScoreCalculator
import com.lansanex.quip.DaoProvider
import com.lansanex.quip.RecordRepository
import com.brivodor.OldGame
import com.lib.media.Prefs
import com.lib.with.util.AppConfig
import com.mcu.game.puzzle.quiz.free.R
import com.wellerel.util.EventKeyList
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The 1대100 quiz's jobs, each played through ActHun's screens.
 */
@RunWith(RobolectricTestRunner::class)
class ActHunTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored field, so each use asks AppDatabaseHelper for its instance
     * instead of keeping one in the test.
     */
    private val db get() = AppDatabaseHelper.getInstance(context)
    /**
     * The four choice groups, indexed 0 to 3 like pick's argument and the zero-based solution
     * index.
     */
    private val show = intArrayOf(R.id.groUserShow0, R.id.groUserShow1, R.id.groUserShow2, R.id.groUserShow3)

    /** A new database and empty cloud records for each test. */
    @Before
    fun freshStores() {
        OldGame.reset()
    }

    /**
     * The database helper is closed after every test, so each test opens it again.
     */
    @After
    fun closeDatabase() = db.dbHelper.close()

    /**
     * Converts to milliseconds, so 0.1 becomes 100 ms, and runs the main-looper tasks due in that
     * time.
     */
    private fun idle(seconds: Double) = ShadowLooper.idleMainLooper((seconds * 1000).toLong(), TimeUnit.MILLISECONDS)

    /** A group's parts: image, text, then its button when it has one. */
    private fun part(root: View, id: Int, index: Int): View? = root.findViewById<ViewGroup>(id)!!.getChildAt(index)
    private fun text(root: View, id: Int) = (part(root, id, 1) as TextView).text.toString()
    private fun button(root: View, id: Int) = (part(root, id, 2) as Button).text.toString()
    /**
     * Clicks the group's third child when it has one, else the group itself, then waits 100 ms for
     * the handlers this posts.
     */
    private fun click(root: View, id: Int) { (part(root, id, 2) ?: root.findViewById(id)!!).performClick(); idle(0.1) }
    private fun dialog(): View = (ShadowDialog.getLatestDialog() as Dialog).window!!.decorView

    /**
     * Three seconds cover the activity's intro before the create screen takes input.
     */
    private fun start(): ActHun = Robolectric.buildActivity(ActHun::class.java).setup().get().also { idle(3.0) }

    /** From the create screen to the four choices of the first question; the question's quiz. */
    private fun toChoices(act: ActHun): DaoProvider.QuizEntity {
        click(act.window.decorView, R.id.groCreateStart)
        return toChoicesFromStart(act)
    }

    /** From the start screen to the four choices; the question's quiz. */
    private fun toChoicesFromStart(act: ActHun): DaoProvider.QuizEntity {
        click(act.window.decorView, R.id.groStartStart)
        idle(5.0)
        // The quiz is found by matching the displayed question text; first throws if no stored
        // quiz matches.
        return db.quipEntryDao.getAll().first { it.getQuest() == text(act.window.decorView, R.id.groUserQuest) }
    }

    /** Picks choice i (or lets the timer run out), then waits for the elimination and the bars. */
    private fun pick(act: ActHun, i: Int?) {
        // Without a choice, 30 seconds let the timer run out; the next 6 seconds cover the
        // elimination and the bars in both cases.
        if (i != null) click(act.window.decorView, show[i]) else idle(30.0)
        idle(6.0)
    }

    /**
     * solNum is one-based, so solNum % 4 is always a different index than solNum - 1: solNum 4
     * gives 0, and solNum 1 gives 1.
     */
    private fun wrongOf(quiz: DaoProvider.QuizEntity) = quiz.getSolNum().toInt() % 4

    @Test
    fun createShowsTheCloudTopThreeTheBestRecordsAndTheirBars() {
        // Two rounds, at levels 3 and 7 with prizes of 30,000 and 250,000, give the best level,
        // best prize and round count checked below.
        db.hunRecordDao.insertRound(3, 0, 30_000)
        db.hunRecordDao.insertRound(7, 1, 250_000)
        // Four cloud entries are pushed, but only the top three are shown, ranked by value with
        // grouped thousands.
        val names = listOf("철수" to 500_000L, "영희" to 300_000L, "민수" to 100_000L, "지민" to 50_000L)
        ResultTracker.get(context).push("hun", "hun001" + AppConfig.get().userKey,
            EventKeyList(names.mapIndexed { i, (n, v) -> EventKeyList.Entry("u$i", n, v) }).build(), null)
        idle(0.1)
        val root = start().window.decorView
        assertEquals("1위  철수", text(root, R.id.groCreateWorld0))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.groCreateWorld0)!!.visibility)
        assertEquals("500,000원", button(root, R.id.groCreateWorld0))
        assertEquals("3위  민수", text(root, R.id.groCreateWorld2))
        assertEquals("최고 7레벨", button(root, R.id.groCreateMy0))
        assertEquals("250,000원", button(root, R.id.groCreateMy1))
        assertEquals("2회", button(root, R.id.groCreateMy2))
        // The level group's third part holds the bars, and exactly two are expected visible, one
        // for each round inserted above.
        val bars = part(root, R.id.groCreateMyLevel, 2) as ViewGroup
        assertEquals(2, (0 until bars.childCount).count { bars.getChildAt(it).visibility == View.VISIBLE })
    }

    @Test
    fun startLoadsTheSubjectsQuizAndStartsItsHistoryAgainOnceAllAreSolved() {
        val subjects = (1..10).map { "%02d".format(it) }
        // Every difficulty-01 quiz of every subject is marked as solved in the history.
        for (s in subjects) db.quipEntryDao.findBy(s, "01").forEach { db.hunHistoryDao.insert(it.getQuizId(), s, "01", 0) }
        val act = start()
        val root = act.window.decorView
        click(root, R.id.groCreateStart)
        assertEquals("1 레벨", text(root, R.id.groStartLevel))
        assertEquals("0원", text(root, R.id.groStartPrice))
        assertEquals("정답률 0% - 핵 쉬움", text(root, R.id.groStartQuest0))
        assertTrue(text(root, R.id.groStartQuest).startsWith("주제 - "))
        val quiz = toChoicesFromStart(act)
        assertEquals("01", quiz.getDiff())
        // Only the loaded quiz's subject has its history cleared; every other subject keeps its
        // rows.
        assertEquals(subjects - quiz.getSubject(), subjects.filter { db.hunHistoryDao.findBy(it, "01").isNotEmpty() })
    }

    @Test
    fun aQuestionIsTypedPickedCountedDownMarkedWithItsBarsAndSaved() {
        val act = start()
        val root = act.window.decorView
        val quiz = toChoices(act)
        // The four choice texts, joined by commas, must equal the quiz's stored choice list.
        assertEquals(quiz.getShowCol(), show.joinToString(",") { text(root, it) })
        assertTrue(text(root, R.id.groUserTimer).toInt() > 0)
        val wrong = wrongOf(quiz)
        pick(act, wrong)
        assertEquals(R.drawable.hun_show_sol_notsel, shadowOf((part(root, show[wrong], 1) as TextView).background).createdFromResId)
        // The only answer recorded is this one, so its bar shows 100% and the others show 0%.
        assertEquals(listOf("0%", "0%", "0%", "0%").toMutableList().also { it[wrong] = "100%" }, show.map { button(root, it) })
        click(root, R.id.groUserJudge)
        val left = text(root, R.id.groDescLevel0).filter { it.isDigit() }.toInt()
        val out = text(root, R.id.groDescLevel1).filter { it.isDigit() }.toInt()
        // The two level counts always add up to 100, and a wrong pick leaves at least one out.
        assertEquals(100, left + out)
        assertTrue(out > 0)
        // Exactly one history row is saved for the subject, and it holds the picked index.
        assertEquals(wrong, db.hunHistoryDao.findBy(quiz.getSubject(), quiz.getDiff()).single().getIxUserShow())
        RecordRepository.createSaver(context).load(quiz.getQuizId()) { _, record, _ ->
            assertEquals(1, record.getAttend())
            assertEquals(0, record.getCorrect())
        }
    }

    @Test
    fun theDescIconUsesAnItemElseBuysOneWithGoldElseOpensTheGoldShop() {
        // Storing one item makes the first tap use it and show the quiz's description.
        Prefs.with(context).writeInt("hunDesc", 1)
        val act = start()
        val quiz = toChoices(act)
        click(act.window.decorView, R.id.groIconDesc)
        assertEquals(quiz.getDesc(), text(dialog(), R.id.groBody))
        click(act.window.decorView, R.id.groIconDesc)
        // With the item used, the second tap asks for gold, and yes confirms the purchase.
        click(dialog(), R.id.groYes)
        assertEquals(200, ScoreCalculator(context).getSavedValue())
        assertEquals(quiz.getDesc(), text(dialog(), R.id.groBody))
        Prefs.with(context).writeInt("hunDesc", 0)
        click(act.window.decorView, R.id.groIconDesc)
        // With no item left, a third tap opens the gold shop, which is recognised by its
        // groGoldNow view.
        assertTrue(dialog().findViewById<View>(R.id.groGoldNow) != null)
    }

    @Test
    fun descCountsThePrizeRevivesBehindTheAdAndTheResultIsSavedRankedAndRenamed() {
        val act = start()
        val root = act.window.decorView
        var quiz = toChoices(act)
        pick(act, wrongOf(quiz))
        click(root, R.id.groUserJudge)
        idle(10.0)
        val out = text(root, R.id.groDescLevel1).filter { it.isDigit() }
        assertEquals("$out x 1만원", text(root, R.id.groDescLevel2))
        // The prize is the out count times 10,000 with grouped thousands; for example 37 out gives
        // 370,000.
        assertEquals("%,d원".format(out.toInt() * 10_000), text(root, R.id.groDescPrice))
        assertEquals("부활", text(root, R.id.groDescNext))
        // The revive button leads back to the start screen one level higher.
        click(root, R.id.groDescNext)
        idle(1.0)
        assertEquals("2 레벨", text(root, R.id.groStartLevel))
        quiz = toChoicesFromStart(act)
        pick(act, wrongOf(quiz))
        click(root, R.id.groUserJudge)
        idle(10.0)
        click(root, R.id.groDescEnd)
        idle(2.0)
        // Ending after the second round stores a single record at level 2.
        assertEquals(2, db.hunRecordDao.getAll().single().getLevel())
        assertEquals("1위", button(root, R.id.groResultMy1))
        // The expected count is the saved gold value minus 600.
        assertEquals("${ScoreCalculator(context).getSavedValue() - 600}개", button(root, R.id.groResultMy2))
        val list = root.findViewById<ListView>(R.id.resultListView)!!
        // The row is built straight from the adapter and shows the default name until it is
        // renamed.
        val row = list.adapter.getView(0, null, list)
        assertEquals("1위  별명", text(row, R.id.groTitle))
        click(row, R.id.groTitle)
        // The edit field is the third child of the dialog's edit group.
        dialog().findViewById<ViewGroup>(R.id.groEdit)!!.getChildAt(2).let { (it as EditText).setText("철수") }
        click(dialog(), R.id.groYes)
        assertEquals("1위  철수", text(list.adapter.getView(0, null, list), R.id.groTitle))
    }

    @Test
    fun theEndDialogsCodesRestartGoOnToTheNextStageLeaveAndStart() {
        // A stored hun002 row at stage 2 gives END_NEXT a next stage to load.
        db.hunDao.insertRow(ContentValues().apply { put("play", 1); put("stage", 2); put("key", "hun002") })
        val act = start()
        // Posting an end state shows the end dialog; retry and next both return the round to
        // CREATE.
        act.round.postState(GameEvent.END_RETRY)
        idle(1.0)
        click(dialog(), R.id.groRetry)
        idle(1.0)
        assertEquals(GameEvent.CREATE, act.round.state)
        act.round.postState(GameEvent.END_NEXT)
        idle(1.0)
        click(dialog(), R.id.groNext)
        idle(1.0)
        assertEquals(GameEvent.CREATE, act.round.state)
        assertEquals("hun002", act.round.dPlayEty.key)
        // Pausing shows a dialog whose back button goes to START at level 1.
        act.round.pause()
        click(dialog(), R.id.groBack)
        idle(1.0)
        assertEquals(GameEvent.START, act.round.state)
        assertEquals("1 레벨", text(act.window.decorView, R.id.groStartLevel))
        act.round.postState(GameEvent.END_RETRY)
        idle(1.0)
        click(dialog(), R.id.groHome)
        // Home finishes the activity, with no later state to check.
        assertTrue(act.isFinishing)
    }

    @Test
    fun theStoresUpdatesWriteTheirValuesIntoTheRowTheyAreGiven() {
        val stage = db.hunDao.getAll().first().id
        // Both updates land on the same row, which is then read back by id.
        db.hunDao.run { updateScore(stage, 70); updateWord(stage, "단어") }
        db.hunDao.findById(stage).run { assertEquals(listOf<Any>(70, "단어"), listOf(score, word)) }
        val time = "2020-01-02 03:04:05"
        db.hunHistoryDao.run {
            // The state column must be added before the integer update that fills it.
            insert("q1", "01", "01", 2); addStateColumn(context)
            val id = getAll().single().id
            updateRegTime(id, time); updateIntValue(id, 3)
            getAll().single().run { assertEquals(listOf<Any>(time, 3), listOf(regTime, state)) }
            // The string update is expected to write into regTime, so findById reads back x.
            updateStringValue(id, "x")
            assertEquals("x", findById(id).regTime)
        }
        db.hunRecordDao.run {
            insertRound(3, 0, 100); addStateColumn(context)
            val id = getAll().single().id
            updateRegTime(id, time); updateIntField(id, 1)
            getAll().single().run { assertEquals(listOf<Any>(time, 1), listOf(regTime, state)) }
            updateStringField(id, "x")
            assertEquals("x", findById(id).regTime)
        }
    }

    @Test
    fun aQuestionLeftUnansweredShowsTheSolutionAndSavesNoAnswer() {
        val act = start()
        val quiz = toChoices(act)
        pick(act, null)
        // solNum is one-based, so subtracting 1 gives the index of the right choice.
        val sol = quiz.getSolNum().toInt() - 1
        assertEquals(R.drawable.hun_show_sol_sel, shadowOf((part(act.window.decorView, show[sol], 1) as TextView).background).createdFromResId)
        // When the timer runs out, no history row is written.
        assertTrue(db.hunHistoryDao.findBy(quiz.getSubject(), quiz.getDiff()).isEmpty())
    }

    @Test
    fun aPrizeUnderAHundredStillDoubles() {
        val act = start()
        val root = act.window.decorView
        val quiz = toChoices(act)
        pick(act, quiz.getSolNum().toInt() - 1)
        // Stats are set after the pick and before judging, so the desc screen works from level 2
        // and a prize of 50.
        act.round.stats.level = 2
        act.round.stats.prize = 50
        click(root, R.id.groUserJudge)
        idle(10.0)
        assertEquals("상금 x 2배", text(root, R.id.groDescLevel2))
        // The prize of 50 doubled gives 100, the same doubling used for larger prizes.
        assertEquals("100원", text(root, R.id.groDescPrice))
    }
}
