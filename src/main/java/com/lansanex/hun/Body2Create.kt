package com.lansanex.hun

import android.content.Context
import android.view.ViewGroup
import com.base.AppDatabaseHelper
import com.wellerel.util.Delay
import com.wellerel.util.DelayedAction
import com.wellerel.util.EventKeyList
import com.wellerel.util.Formatter
import com.wellerel.vtil.ValueBar
import com.wellerel.vtil.ViewList
import com.mcu.game.puzzle.quiz.free.R
import screen.BaseScreen
import com.lansanex.hun.ConfigProvider as UserProfile
import com.lansanex.hun.GameEvent as StageState

/**
 * 제작 화면
 */
class Body2Create(pCon: Context, root: ViewGroup) : BaseScreen(pCon, root, R.layout.hun) {
    /**
     * Assigned only in onStateChanged. Any click handler or showStage call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var kr: GameRound
    private val assets = UserProfile(pCon)
    private val createMsgText = find(R.id.groCreateMsg).setVersionTextAlt("1 대 100 퀴즈").setTextWrapper("최후의 1인이 될 때까지 도전해 보세요")
    private val worldButton = find(R.id.groCreateWorld).bindClickSecond { refreshUserPanel() }
    private val myButton = find(R.id.groCreateMy).bindClickSecond { refreshUserPanel() }
    private val levelItems = ViewList(pCon, root).addItems(3, "groCreateWorld").resetAll().views
    private val myLevelText = find(R.id.groCreateMy0).setVersionTextAlt("").setTextWrapper("0레벨")
    private val myCoinText = find(R.id.groCreateMy1).setVersionTextAlt("최고 상금").setTextWrapper("0원")
    private val myTryText = find(R.id.groCreateMy2).setVersionTextAlt("최후의 1인").setTextWrapper("0회")
    private val startButton = find(R.id.groCreateStart).setVersionTextAlt("시작하기").bindClickAlt { refreshUserPanel() }
    private val iconCreateButton = find(R.id.groIconCreate).ensureLayout().bindClickAlt { showCloseMenu() }
    private val levelBoard = ValueBar(pCon, root, R.id.groCreateMyLevel).setup(5, 5, 50, 20)

    /**
     * Starts as five zeros so the first draw in loadRanking shows five empty bars before any
     * records load.
     */
    private var answerIds = mutableListOf(0, 0, 0, 0, 0)

    private fun showCloseMenu() {
        iconCreateButton.ensureVisible()
        startButton.setVersionTextAlt("닫기")
        createMsgText.ensureLayout()
        find(R.id.groCreate).bringToFront().animateQuit()
        find(R.id.groUser).startDoneFourth()
    }
    private fun refreshUserPanel() {
        kr.mediaManager.refresh()
        find(R.id.groCreate).ensureVisible()
        iconCreateButton.animateQuit()
        // Only CREATE moves on to START. In the USER states the user panel's alpha is restored
        // instead.
        if (kr.eis == StageState.CREATE) kr.postEis(StageState.START)
        if (kr.eis == StageState.USER1_QUEST) find(R.id.groUser).resetAlpha()
        if (kr.eis == StageState.USER2_SHOW) find(R.id.groUser).resetAlpha()
        if (kr.eis == StageState.USER3_SELECT) find(R.id.groUser).resetAlpha()
        if (kr.eis == StageState.USER4_RESULT) find(R.id.groUser).resetAlpha()
    }
    private fun loadRanking() {
        levelBoard.draw(answerIds, R.color.this_white, 10, 5)
        // After 2 seconds, the placeholder bars are replaced by up to five stored levels in random
        // order. Fewer records give fewer bars.
        DelayedAction(2.0).schedule {
            kr.mediaManager.playIntro()
            val list = AppDatabaseHelper.getInstance(context).hunRecordDao.topRecords(5)
            list.shuffle()
            answerIds.clear()
            list.forEach { answerIds.add(it.level) }
            levelBoard.draw(answerIds, R.color.this_white, 10, 5)
        }
    }
    fun showStage() {
        kr.queryInfo { dStageEty ->
            val list = EventKeyList(dStageEty.esc2).entries(3)
            for (index: Int in 0 until list.size) {
                // Rows appear one after another, at 0, 0.5 and 1.0 seconds for three entries.
                // levelItems holds three views, so the list must not be longer.
                DelayedAction(index * 0.5).schedule {
                    levelItems[index].setVersionTextAlt("${(index + 1)}위  ${list[index].title}").setTextWrapper(Formatter(list[index].value).toText()).runPhaseM()
                    kr.mediaManager.playTick()
                }
            }
        }
        AppDatabaseHelper.getInstance(context).hunRecordDao.findTopLevel()?.let { myLevelText.setTextWrapper("최고 ${Delay(it.level).format()}레벨") }
        AppDatabaseHelper.getInstance(context).hunRecordDao.findTopByPrice()?.let { myCoinText.setTextWrapper(Formatter(it.price).toText()) }
        // The try count is the number of all stored records.
        AppDatabaseHelper.getInstance(context).hunRecordDao.getAll().let { myTryText.setTextWrapper("${Delay(it.size).format()}회") }
        loadRanking()
    }
    fun onStateChanged(kr: GameRound) {
        this.kr = kr
        when(kr.eis) {
            StageState.CREATE -> showStage()
            // FAIL and CLEAR are forwarded straight to their end states. This screen only reacts
            // to CREATE.
            StageState.FAIL -> kr.postEis(StageState.END_RETRY)
            StageState.CLEAR -> kr.postEis(StageState.END_NEXT)
            else -> { }
        }
    }
}
