/*
 * Keeps the state of one quiz session and runs loading and answering of questions. load() asks the
 * QuizUpdater for the question at the current row and column cursors. Its callback stores the
 * entity, the show and result lists, the progress and the counters, then notifies the listener.
 * The lateinit fields (quizEty, showList, showResList, wShowPerCol) are only set by that callback
 * or by their setters, so getters that read them throw until then. updateSelection() scores and
 * saves the chosen answer, advance() moves to the next question and reset() starts a new session.
 */
package com.lansanex.hun

import android.content.Context

import com.lib.with.ctil.CsvList
import com.lib.with.util.IntParser
import com.lansanex.quip.DaoProvider.QuizEntity
import com.lansanex.quip.ProgressTracker
import com.lansanex.quip.RecordRepository
import com.lansanex.hun.ConfigProvider as UserProfile
import com.lansanex.hun.KQuizUpdate as QuizUpdater

import kotlin.random.Random

import com.mcu.game.puzzle.quiz.free.R

class QuizBoard(p_con: Context) {

    // Object -
    private val pathHelper = UserProfile(p_con)
    /**
     * Loads quizzes through a callback and saves answers; load() and updateSelection() are its
     * only users here.
     */
    private val quizPlayer = QuizUpdater(p_con)
    private lateinit var quizEty: QuizEntity
    private lateinit var showList: ArrayList<String>
    private lateinit var showResList: ArrayList<String>
    private var listener: OnQuizListener? = null
    /**
     * Replaced with a fresh Progress on each updateSelection(), built from the incremented key.
     */
    private lateinit var wShowPerCol: ProgressTracker.Progress
    // Value -
    private var mode = 0
    private var correctCount = 0
    @JvmField var prize = 0L
    @JvmField var level = 0
    @JvmField var showType = 0
    private var selectedIndex = -1
    @JvmField var survivorCount = 0
    @JvmField var eliminatedCount = 0
    private var colCursor = 1 // 쿼리 검색시 호출되는 문제의 순서(커서)
    /**
     * Kept in 1..10 by reset() and advance(); the setter does not bound it.
     */
    private var rowCursor = 1
    private var context: Context = p_con
    @JvmField var round = 1
    private val categories = "스포츠,과학,생활,문화,지리,사회,경제,자연,역사,연예"
    private val difficulties = "핵 쉬움,매우쉬움,조금쉬움,쉬움,보통,좀어려움,어려움,꽤어려움,극어려움,핵어려움"

    // idx Ary, 0:스포츠..
    private fun indexOfWord(p_txt: String) = IntParser.of(p_txt).value() - 1

    fun getShowResList() = showResList

    /**
     * Gives an empty string past the end of the result list, so with 3 results index 3 returns "".
     */
    fun getImagePathAt(p_idx: Int): String = if (getShowResList().size > p_idx) "${pathHelper.url}${getShowResList()[p_idx]}.png" else ""

    fun getLevel() = level

    fun getShowType() = showType

    /**
     * Converts the stored solution number and subtracts 1 to match the zero-based selectedIndex,
     * so a solution of 3 compares with index 2.
     */
    fun getSolvedIndex() = quizEty.getSolNum().toInt() - 1

    fun getRowCursor() = rowCursor

    /**
     * The parsed subject number minus one picks from the categories list, so subject 1 picks its
     * first entry.
     */
    fun getSolutionText(): String = CsvList.of(categories).get(indexOfWord(quizEty.getSubject()))

    fun getCategoryName(p_idx: Int): String? = CsvList.of(categories).get(p_idx)

    fun getWShowPerCol(): ProgressTracker.Progress = wShowPerCol

    // 결과 그림이 있는 문제인지 체크
    fun hasResults(): Boolean = getShowResList().size > 0

    fun setMode(p_mode: Int) {
        mode = p_mode
    }

    fun setListener(p_listener: OnQuizListener?) {
        listener = p_listener
    }

    fun setQuizEty(p_ety: QuizEntity) {
        quizEty = p_ety
    }

    fun setColCursor(p_v: Int) {
        colCursor = p_v
    }

    fun setSelectedIndex(p_v: Int) {
        selectedIndex = p_v
    }

    fun setRound(p_v: Int) {
        round = p_v
    }

    // Context -
    fun setContext(p_con: Context) {
        context = p_con
    }

    fun setSurvivorCount(p_v: Int) {
        survivorCount = p_v
    }

    fun setEliminatedCount(p_v: Int) {
        eliminatedCount = p_v
    }

    fun setPrize(p_v: Long) {
        prize = p_v
    }

    fun setCorrectCount(p_v: Int) {
        correctCount = p_v
    }

    fun setShowList(p_al: ArrayList<String>) {
        showList = p_al
    }

    fun setShowResList(p_al: ArrayList<String>) {
        showResList = p_al
    }

    /**
     * Writes level, which getPrizeText, getTextColor and getBackgroundRes all branch on.
     */
    fun setBonus(p_v: Int) {
        level = p_v
    }

    fun setShowType(p_v: Int) {
        showType = p_v
    }

    // 람다로 구현한 콜백 함수를 위한 인터페이스 -
    interface OnQuizListener {
        fun onQuizChanged(p_ety: QuizBoard)
    }

    class QuizCallbackAdapter(private val backFun: (QuizBoard) -> Unit) : OnQuizListener {
        override fun onQuizChanged(p_ety: QuizBoard) {
            backFun(p_ety)
        }
    }

    // 람다 함수 전달 -
    fun withCallback(backFun: (QuizBoard) -> Unit): QuizBoard {
        // Wraps the lambda as an OnQuizListener and returns this so it can be chained before
        // load().
        setListener(QuizCallbackAdapter(backFun))
        return this
    }

    fun setRowCursor(p_v: Int) {
        rowCursor = p_v
    }

    fun reset() {
        colCursor = 1
        // nextInt(10) yields 0..9, so the row starts at a random value from 1 to 10.
        rowCursor = Random.nextInt(10) + 1
        round = 1
        prize = 0
        level = 0
        selectedIndex = -1
        showType = 0
        mode = 0
        survivorCount = 0
        eliminatedCount = 0
    }

    fun setWShowPerColValue(p_v: ProgressTracker.Progress) {
        wShowPerCol = p_v
    }

    fun saveQuiz(p_result: Boolean) {
        RecordRepository.createSaver(context).saveQuizResult(getQuizEty(),p_result, backLevel = null)
    }

    fun load() {
        // Clears the previous answer before the new question arrives.
        setSelectedIndex(-1)
        val backFun: (
            QuizEntity,
            ArrayList<String>,
            ArrayList<String>,
            ProgressTracker.Progress, Int, Int
        ) -> Unit = { ety, showAl, showResAl, myProgress, correctCount, mode ->

            setQuizEty(ety)
            setShowList(showAl)
            setShowResList(showResAl)
            setWShowPerColValue(myProgress)
            setCorrectCount(correctCount)
            setMode(mode)

            getListener()?.onQuizChanged(this)
        }
        // Cursors go out as two-digit strings, e.g. row 3, column 10 gives "03" and "10"; the
        // listener fires only after every field is stored.
        quizPlayer
            .setBackFun(backFun)
            .loadQuizzes(rowCursor.toTwoDigits(), colCursor.toTwoDigits())
    }

    fun advance() {
        round++; colCursor++; rowCursor++
        if (colCursor > 10) colCursor = 10
        if (rowCursor > 10) rowCursor = 1
    }

    // 새로 선택한 그림 정보를 저장
    fun updateSelection() {
        // Set before the early return: 2 for a match, 1 otherwise, so with no selection (-1) it is
        // 1 unless the solution index is also -1.
        showType = if (getSelectedIndex() == getSolvedIndex()) 2 else 1
        // With nothing selected, progress is not incremented and nothing is saved.
        if (getSelectedIndex() < 0) return

        val oldShowPerCol = getWShowPerCol().getShowPerCol()
        // Increments the count stored under the selected index in the current key, then a new
        // Progress is built from the new key.
        val newShowPerCol = ProgressTracker.forKey(oldShowPerCol).increment(getSelectedIndex()).getShowPerCol()
        val myProgress = ProgressTracker.forKey(newShowPerCol)
        setWShowPerColValue(myProgress)
        // Saves the entity, the selection, the score type and the updated key together.
        quizPlayer.saveAnswer(getQuizEty(), getSelectedIndex(), getShowType(), getWShowPerCol().getShowPerCol())
    }

    fun getMode() = mode

    fun getListener() = listener

    fun getQuizEty() = quizEty

    fun getColCursor() = colCursor

    fun getDifficultyText(): String = CsvList.of(difficulties).get(indexOfWord(quizEty.getDiff()))

    fun getQuizImagePath() = pathHelper.url + quizEty.getQuizId() + ".png"

    fun getSelectedIndex() = selectedIndex

    fun getRound() = round

    /**
     * With level 0 and round 3, index 1 gives "L.3 x 3만원"; round 1 or level 1 and above gives the
     * fixed "L.2" text; any index but 1 or 2 gives the last-survivor text.
     */
    fun getPrizeText(p_idx: Int): String = when (p_idx) {
        1 -> if (getLevel() < 1 && getRound() != 1) "L.${getRound()} x ${getRound()}만원" else "L.2 x 2만원"
        2 -> "L.1 x 1만원"
       else -> "최후 1인 x 2"
    }

    /**
     * For level 0 or above exactly one of rows 0 to 2 is white: row 0 when level is 1 or more, row
     * 1 when level is 0 after round 1, row 2 when level is 0 in round 1.
     */
    fun getTextColor(p_row: Int) = when (p_row) {
        0 -> if (getLevel() < 1) R.color.this_sky else R.color.this_white
        1 -> if (getLevel() == 0 && getRound() != 1) R.color.this_white else R.color.this_sky
        2 -> if (getLevel() == 0 && getRound() == 1) R.color.this_white else R.color.this_sky
        else -> 0
    }

    /**
     * Uses the same conditions as getTextColor, so the row drawn white also gets the level
     * background.
     */
    fun getBackgroundRes(p_row: Int) = when (p_row) {
        0 -> if (getLevel() < 1) R.drawable.empty else R.drawable.hun_user_level
        1 -> if (getLevel() == 0 && getRound() != 1) R.drawable.hun_user_level else R.drawable.empty
        2 -> if (getLevel() == 0 && getRound() == 1) R.drawable.hun_user_level else R.drawable.empty
        else -> 0
    }
    
    fun getContext() = context

    fun getSurvivorCount() = survivorCount

    fun getEliminatedCount() = eliminatedCount

    fun getPrize() = prize

    fun getCorrectCount() = correctCount

    /**
     * Returns an empty string past the end of the show list.
     */
    fun getShowItem(p_idx: Int): String = if (getShowList().size > p_idx) getShowList()[p_idx] else ""

    fun getShowList() = showList

    /**
     * Result depends on the mode last stored by load() or setMode().
     */
    fun getItemValue(p_key: Int) = getWShowPerCol().compareAt(p_key, getMode())
    
    /**
     * Single digits get a leading zero and 10 is kept, giving "01" to "10" for cursors in 1..10.
     */
    private fun Int.toTwoDigits(): String = if (this == 10) toString() else "0$this"
}
