/*
 * Shows one panel of the stage screen at a time, chosen by the round's state. bindRound stores the
 * round and dispatches: CREATE, START, USER1_QUEST, DESC and RESULT each scale their panel in.
 * FAIL and CLEAR post END_RETRY or END_NEXT to the round instead of drawing. DESC removes the user
 * panel and RESULT removes the description panel, so panels give way in that order.
 */
package com.lansanex.hun

import android.content.Context
import android.view.ViewGroup
import com.mcu.game.puzzle.quiz.free.R
import screen.BaseScreen
import com.lansanex.hun.ConfigProvider as UserProfile
import com.lansanex.hun.GameEvent as StageState

class StageScreen(pCon: Context, root: ViewGroup) : BaseScreen(pCon, root, R.layout.hun)
{
	private val profile			= UserProfile(pCon)
	/**
	 * Every panel starts detached, so nothing shows until bindRound picks one.
	 */
	private val createGroup		= find(R.id.groCreate).detach()
	private val startGroup		= find(R.id.groStart).detach()
	private val userGroup		= find(R.id.groUser).detach()
	private val descGroup		= find(R.id.groDesc).detach()
	private val resultGroup		= find(R.id.groResult).detach()

	private lateinit var round: GameRound

	private fun showDesc()
	{
		// The user group is hidden at once; the description appears after half a second.
		userGroup.remove()
		descGroup.scaleIn(0.5)
	}

	private fun showUserQuest()
	{
		userGroup.scaleIn(0.5)
	}

	fun showCreate()
	{
		createGroup.scaleIn()
	}

	fun onEnter()
	{

	}

	fun onExit()
	{

	}

	fun bindRound(round: GameRound)
	{
		this.round = round
		when (round.state)
		{
			StageState.CREATE		-> showCreate()
			StageState.START		-> showStart()
			StageState.USER1_QUEST	-> showUserQuest()
			StageState.DESC			-> showDesc()
			StageState.RESULT		-> showResult()
			StageState.FAIL			-> round.postState(StageState.END_RETRY)
			StageState.CLEAR		-> round.postState(StageState.END_NEXT)
			else					-> Unit
		}
	}

	fun showResult()
	{
		descGroup.remove()
		resultGroup.scaleIn(0.5)
	}

	fun showStart()
	{
		startGroup.scaleIn(0.5)
	}
}
