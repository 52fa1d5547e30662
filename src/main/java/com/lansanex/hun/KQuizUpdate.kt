/*
 * Picks the next quiz for a subject and difficulty from the local database and hands it to a
 * listener, together with the player's stored record. loadQuizzes prefers quizzes with no history
 * row. When none are left, it deletes that history and uses the full list again. loadQuizData
 * splits the show and answer columns and loads the record asynchronously, calling the listener
 * only when the record loads, so setBackFun must come first. saveAnswer adds a history row and
 * then updates the record's counts.
 */
package com.lansanex.hun

import android.content.Context
import com.base.AppDatabaseHelper
import com.lib.with.util.StringSplitter
import com.lib.with.util.LevelCalculator
import com.lansanex.quip.DaoProvider
import com.lansanex.quip.ProgressTracker
import com.lansanex.quip.RecordRepository

class KQuizUpdate(pCon: Context) {
    var context: Context = pCon
    var backFun: QuizLoadListener? = null
    /**
     * Wraps the lambda in a QuizLoadListener and returns this for chaining.
     */
    fun setBackFun(backFun: (DaoProvider.QuizEntity, ArrayList<String>, ArrayList<String>,
                             ProgressTracker.Progress, Int, Int) -> Unit): KQuizUpdate {
        this.backFun = object : QuizLoadListener {
            override fun onLoad(dQuizEty: DaoProvider.QuizEntity, showList: ArrayList<String>,
                                showResList: ArrayList<String>, wShowPerCol: ProgressTracker.Progress,
                                userLevel: Int, attend: Int) {
                backFun(dQuizEty, showList, showResList, wShowPerCol, userLevel, attend)
            }
        }
        return this
    }

    interface QuizLoadListener {
        fun onLoad(dQuizEty: DaoProvider.QuizEntity, showList: ArrayList<String>, showResList: ArrayList<String>,
                   wShowPerCol: ProgressTracker.Progress, userLevel: Int, attend: Int)
    }

    fun loadQuizzes(subject:String, diff:String) {

        val quizList = AppDatabaseHelper.getInstance(context).getQuipEntryDao().findBy(subject, diff)
        val solvedQuizList =AppDatabaseHelper.getInstance(context).getHunHistoryDao().findBy(subject, diff)

        val retryQuizList = ArrayList<DaoProvider.QuizEntity>()
        // Each quiz is checked against every history row, so cost grows with quizzes times rows.
        for(quiz in quizList) {
            val id: String = quiz.getQuizId()
            if (!containsQuizId(id, solvedQuizList)) retryQuizList.add(quiz)
        }
        // This returns true as soon as the list is non-empty, even though the listener is called
        // later and may not be called at all.
        if(loadQuizData(retryQuizList)) return

        // every quiz was already solved: clear the history and start over
        for(quiz in solvedQuizList)
            AppDatabaseHelper.getInstance(context).getHunHistoryDao().delete(quiz.getId())

        // The full list is queried again after the history is cleared; if it is still empty,
        // nothing is reported.
        val newQuizList = AppDatabaseHelper.getInstance(context).getQuipEntryDao().findBy(subject, diff)
        loadQuizData(newQuizList)
    }

    fun saveAnswer(dQuizEty: DaoProvider.QuizEntity,
                   insertIndex: Int, selectIndex: Int, showPerCol: String) {

        // The history row makes loadQuizzes skip this quiz until every quiz of the subject and
        // difficulty has one.
        AppDatabaseHelper.getInstance(context).getHunHistoryDao()
            .insert(dQuizEty.getQuizId(),
                    dQuizEty.getSubject(),
                    dQuizEty.getDiff(),
                    insertIndex)

        RecordRepository.createSaver(context)
            .load(dQuizEty.getQuizId()) { loaded, dEty, _ ->
                    if(loaded) {
                        val record = DaoProvider.QuizEntity(true)
                        record.setQuizId(dEty.getQuizId())
                        record.setAttend(dEty.getAttend() + 1)
                        // The correct count stays the same when selectIndex is 1 and grows by one
                        // otherwise. For example, attend 3 and correct 2 with selectIndex 0 become
                        // 4 and 3.
                        record.setCorrect(if (selectIndex == 1) dEty.getCorrect() else dEty.getCorrect() + 1)
                        record.setShowPerCol(showPerCol)
                        RecordRepository.createSaver(context).save(record, null)
                    }
            }
    }

    private fun containsQuizId(id: String, quizList: ArrayList<QuizHistoryStore.QuizHistoryRow>): Boolean
    {
        if(quizList.isEmpty()) return false

        for(row in quizList) {
            if(row.getQuizId() == id) return true
        }
        return false
    }

    private fun loadQuizData(quizList: ArrayList<DaoProvider.QuizEntity>):Boolean
    {
        if(quizList.size == 0) return false

        // Only the first quiz is used, in the order findBy returns.
        val dQuizEty = quizList[0]
        val nextShowList = StringSplitter.of(dQuizEty.getShowCol()).toList()
        val nextAnswerList = StringSplitter.of(dQuizEty.getShowResCol()).toList()

        RecordRepository.createSaver(context)
            .load(dQuizEty.getQuizId()) { loaded, dEty, _ ->
                    if(loaded && dEty != null) {
                        val wShowPerCol: ProgressTracker.Progress = ProgressTracker.forKey(dEty.getShowPerCol())
                        val userLevel: Int = LevelCalculator.getInstance().calcLevel(dEty.getAttend(), dEty.getCorrect())
                        backFun?.onLoad(dQuizEty, nextShowList, nextAnswerList, wShowPerCol, userLevel, dEty.getAttend())
                        }
            }

        return true
    }
}
