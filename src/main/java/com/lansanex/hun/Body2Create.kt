/*
 * Builds the opening screen of the quiz from the hun layout. It fills that screen with a ranked
 * top-three list, the player's own record figures and a level board. onStateChanged must run
 * before anything else, because it supplies the round that every other method reads. On CREATE,
 * showStage fills the panel and calls loadRanking. Each of the three buttons calls
 * refreshUserPanel, which hides the panel and moves CREATE on to START.
 */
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
     * Assigned only in onStateChanged, so a button press or a showStage call made before the first
     * state change throws UninitializedPropertyAccessException.
     */
    private lateinit var round: GameRound
    private val assets = UserProfile(pCon)
    private val createMsgText = find(R.id.groCreateMsg).setTextMarkup("1 대 100 퀴즈").setButtonMarkup("최후의 1인이 될 때까지 도전해 보세요")
    private val worldButton = find(R.id.groCreateWorld).setOnPressClick { refreshUserPanel() }
    private val myButton = find(R.id.groCreateMy).setOnPressClick { refreshUserPanel() }
    private val levelItems = ViewList(pCon, root).addItems(3, "groCreateWorld").scaleOutAll().views
    private val myLevelText = find(R.id.groCreateMy0).setTextMarkup("").setButtonMarkup("0레벨")
    private val myCoinText = find(R.id.groCreateMy1).setTextMarkup("최고 상금").setButtonMarkup("0원")
    private val myTryText = find(R.id.groCreateMy2).setTextMarkup("최후의 1인").setButtonMarkup("0회")
    private val startButton = find(R.id.groCreateStart).setTextMarkup("시작하기").onPressClick95 { refreshUserPanel() }
    private val iconCreateButton = find(R.id.groIconCreate).detach().onPressClick95 { showCloseMenu() }
    private val levelBoard = ValueBar(pCon, root, R.id.groCreateMyLevel).setup(5, 5, 50, 20)

    /**
     * Starts as five zeros, so the first draw in loadRanking shows an empty board; it is then
     * replaced by one level per record returned from topRecords(5).
     */
    private var levels = mutableListOf(0, 0, 0, 0, 0)

    /**
     * Swaps the floating icon for the full panel: the icon is removed, the start button is
     * relabelled to close, and the user area is scaled out behind the panel.
     */
    private fun showCloseMenu() {
        iconCreateButton.remove()
        startButton.setTextMarkup("닫기")
        createMsgText.detach()
        find(R.id.groCreate).bringToFront().scaleIn()
        find(R.id.groUser).scaleOut()
    }
    /**
     * Only CREATE posts START; the four USER states slide the user area back up; any other state
     * just hides the panel and restores the icon.
     */
    private fun refreshUserPanel() {
        round.mediaManager.refresh()
        find(R.id.groCreate).remove()
        iconCreateButton.scaleIn()
        if (round.state == StageState.CREATE) round.postState(StageState.START)
        if (round.state == StageState.USER1_QUEST) find(R.id.groUser).slideUp()
        if (round.state == StageState.USER2_SHOW) find(R.id.groUser).slideUp()
        if (round.state == StageState.USER3_SELECT) find(R.id.groUser).slideUp()
        if (round.state == StageState.USER4_RESULT) find(R.id.groUser).slideUp()
    }
    private fun loadRanking() {
        // Draws straight away with the current list, then after 2 s redraws with the database
        // levels. The shuffle means the board order does not follow the ranking.
        levelBoard.draw(levels, R.color.this_white, 10, 5)
        DelayedAction(2.0).schedule {
            round.mediaManager.playIntro()
            val list = AppDatabaseHelper.getInstance(context).hunRecordDao.topRecords(5)
            list.shuffle()
            levels.clear()
            list.forEach { levels.add(it.level) }
            levelBoard.draw(levels, R.color.this_white, 10, 5)
        }
    }
    fun showStage() {
        // Staggers the reveal of the top three entries by 0.5 s each: index 0 at 0 s, 1 at 0.5 s,
        // 2 at 1.0 s, each with a tick sound and a rank label of index + 1.
        round.queryInfo { record ->
            val list = EventKeyList(record.esc2).entries(3)
            for (index: Int in 0 until list.size) {
                DelayedAction(index * 0.5).schedule {
                    levelItems[index].setTextMarkup("${(index + 1)}위  ${list[index].title}").setButtonMarkup(Formatter(list[index].value).toText()).slideDown()
                    round.mediaManager.playTick()
                }
            }
        }
        // Each figure is overwritten only when its query returns a record; otherwise the "0"
        // defaults set at construction stay. The try count is the number of all stored records.
        AppDatabaseHelper.getInstance(context).hunRecordDao.findTopLevel()?.let { myLevelText.setButtonMarkup("최고 ${Delay(it.level).format()}레벨") }
        AppDatabaseHelper.getInstance(context).hunRecordDao.findTopByPrice()?.let { myCoinText.setButtonMarkup(Formatter(it.price).toText()) }
        AppDatabaseHelper.getInstance(context).hunRecordDao.getAll().let { myTryText.setButtonMarkup("${Delay(it.size).format()}회") }
        loadRanking()
    }
    /**
     * Stores the round before dispatching. FAIL and CLEAR are forwarded straight to END_RETRY and
     * END_NEXT.
     */
    fun onStateChanged(round: GameRound) {
        this.round = round
        when(round.state) {
            StageState.CREATE -> showStage()
            StageState.FAIL -> round.postState(StageState.END_RETRY)
            StageState.CLEAR -> round.postState(StageState.END_NEXT)
            else -> { }
        }
    }
}
