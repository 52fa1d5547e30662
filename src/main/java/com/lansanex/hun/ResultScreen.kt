/*
 * Shows the end-of-round result. bindRound either renders the summary and rankings or, for FAIL
 * and CLEAR, posts the follow-up end state. showResult asks the round for a summary item, fills
 * three personal rows and builds the ranking list from that item. The current user's row, found by
 * matching userId against MediaHelper's current key, gets an edit icon. Its dialog renames the
 * entry and sends the list through the round, then redraws from the reply. bindRound must run
 * first, since every handler reads the lateinit round.
 */
package com.lansanex.hun

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.wellerel.util.Delay
import com.wellerel.util.DelayedAction
import com.wellerel.util.EventKeyList
import com.wellerel.util.Messenger
import com.wellerel.util.Formatter
import com.wellerel.vtil.AlertDialogBuilder
import com.wellerel.vtil.RankListView
import com.wellerel.vtil.ViewList
import com.lib.media.MediaHelper
import com.lib.with.ctil.RankTable
import com.lib.with.util.ToolsUtil
import com.lib.with.vtil.ViewEffects
import com.mcu.game.puzzle.quiz.free.R
import com.lansanex.air.GameRecords
import screen.BaseScreen
import com.lansanex.hun.ConfigProvider as UserProfile
import com.lansanex.hun.GameEvent as StageState

class ResultScreen(pCon: Context, root: ViewGroup) : BaseScreen(pCon, root, R.layout.hun)
{
	private val profile			= UserProfile(pCon)
	private val resultWorldGroup= find(R.id.groResultWorld)
	private val resultMyGroup	= find(R.id.groResultMy)
	private val worldRankItems	= ViewList(pCon, root).addItems(3, "groResultWorld").views
	/**
	 * showResult writes indices 0 to 2, matching the three items added here.
	 */
	private val myRankItems		= ViewList(pCon, root).addItems(3, "groResultMy").views


	private val nameGroup		= find(R.id.groResultName).onPressClick95 { round.mediaManager.playClick(); showNameInput() }
	private val endGroup		= find(R.id.groResultEnd).onPressClick95 { round.mediaManager.playClick(); finishStage() }
	private lateinit var round: GameRound

	val resultList				= RankListView(pCon, root, R.id.resultListView, R.layout.hun_adapt)

	fun onEnter()
	{

	}

	fun onExit()
	{

	}

	fun bindRound(round: GameRound)
	{
		this.round = round
		// FAIL and CLEAR draw nothing and only move the round to END_RETRY or END_NEXT. Other
		// states leave the screen unchanged.
		when (round.state)
		{
			StageState.RESULT		-> showResult()
			StageState.FAIL			-> round.postState(StageState.END_RETRY)
			StageState.CLEAR		-> round.postState(StageState.END_NEXT)
			else					-> Unit
		}
	}

	fun finishStage()
	{
		ToolsUtil.get(context).close()
	}

	fun showNameDialog(entries: List<EventKeyList.Entry>)
	{
		AlertDialogBuilder(context, R.layout.dia10_edit)
			.setTitle("별명 변경")
			.setMessage("별명을 입력하세요")
			.setPositiveButton("변경") { groText ->
				groText.getEditValue()?.takeIf { !it.isBlank() }?.let { text ->
					entries.firstOrNull() { it.userId() == MediaHelper.getInstance(context).getCurrentKey() }?.title = text
					round.sendEvents(entries) { showRankList(it) }
				}
			}
			.setNegativeButton("닫기")
			.show()
	}

	fun showNameInput()
	{
		Messenger(context).show("이름 입력 구현")
	}

	fun showResult()
	{
		round.showSummary {
			myRankItems[0].setTextMarkup("나의 상금").setButtonMarkup(Formatter(round.stats.prize).toText())
			// The rank lookup takes the prize in whole thousands, so a prize of 25,500 passes 25
			// to rankOf.
			myRankItems[1].setTextMarkup("나의 랭킹").setButtonMarkup("${Delay(RankTable.parse(it.rankKey).rankOf((round.stats.prize/1000).toInt())).format()}위")
			myRankItems[2].setTextMarkup("획득 골드").setButtonMarkup("${round.level}개")
			showRankList(it)
		}
		if (round.ended) nameGroup.prepare().setTextMarkup("별명입력")
		else nameGroup.detach()
		endGroup.setTextMarkup("게임종료")
	}

	private fun showRankList(item: GameRecords.Item)
	{
		// This one parsed list backs row binding, the rename dialog and the scroll lookup, so row
		// indices agree across all three.
		val list = EventKeyList(item.esc2).entries()
		resultList.bindRows(list) { root: View, i: Int ->
			ViewEffects.of(context, root, R.id.groTitle)
				.centerText()
				.leftCenterText()
				.setTextMarkup("${i+1}위  ${list[i].title}")
				.setButtonMarkup(Formatter(list[i].value).toText())
				.takeIf { list[i].userId() == MediaHelper.getInstance(context).getCurrentKey() }
				?.textBackground(R.drawable.hun_user_rank)
				?.image(R.drawable.hun_icon_edit_olny)?.onPressClick95 { showNameDialog(list) }
		}
		// scroll to the current user's row once the list is laid out
		DelayedAction(1.5).schedule {
			// A negative index means the current user is absent from the list, so no scroll
			// happens.
			list.indexOfFirst { it.userId() == MediaHelper.getInstance(context).getCurrentKey() }?.takeIf { it >= 0 }?.let { resultList.scrollTo(it) }
		}
	}
}
