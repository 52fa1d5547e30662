/*
 * Shows a dialog that ranks a set of profiles by ad revenue for a selectable period and draws
 * three relative bars per row. setPlayLists merges the profile lists, builds one PlayEntry per
 * profile and fires asynchronous AdManager requests whose callbacks fill the entry fields and
 * redraw the list. The full-screen and reward results combine into each entry's rank, which also
 * drives the dialog's total and the level of the header images. Tapping the date view cycles
 * dayIndex through five periods and repeats the requests with that index.
 */
package com.base.main

import android.content.Context
import com.wellerel.vtil.AlertDialogBuilder
import com.wellerel.vtil.RankListView
import com.lib.with.util.Compare
import com.lib.with.util.IntList
import com.lib.with.util.MathHelper
import com.lib.with.util.MoneyFormat
import com.lib.with.util.ResourceFinder
import com.lib.with.vtil.ViewEffects
import com.mcu.game.puzzle.quiz.free.R
import com.lansanex.air.AdManager
import com.lansanex.air.AdRecord
import com.lansanex.area.SettingsStore as UserProfile

class PlayRankingPage(pCon : Context) {

    var context : Context = pCon
    private val dialog = AlertDialogBuilder(pCon, R.layout.dia17_main_admin)
        .fullWidth().setTitle( "Ranking")

    /**
     * Both views are lateinit and assigned by the dialog builder inside setPlayLists; refreshList
     * and updateDateTitle read them, so they must not run before build() has bound them.
     */
    private lateinit var listView : RankListView
    private lateinit var changeDateView : ViewEffects.EffectBuilder
    private var playList = mutableListOf<UserProfile>()
    private var entries = ArrayList<PlayEntry>()

    /**
     * Number of header image slots, groCeo0 up to groCeo2, refreshed in applyPayout.
     */
    private var ceoCount = 3/*보여삘 ceo개수*/
    private var baseValue = 500

    private val prefs = GamePrefs(context)

    private var scoreBoard = ScoreTracker(baseValue,0)
    /**
     * Period index 0 to 4, set by updateDateTitle and passed to every requestAd call.
     */
    private var dayIndex = 0

    private fun requestFullAd(entry: PlayEntry) {
        AdManager.of(context)
            .requestAd(dayIndex, entry.play.project, "KEY_adFull") { success, row, _ ->
                handleFullAd(success, row, entry)
            }
    }

    /*전면광고 수익 x7 + 보상광고 수익 x13*/
    private fun handleFullAd(success: Boolean, row: AdRecord.Row?, entry: PlayEntry) {
        // The payout is the full-screen reward times 7 plus the reward-ad reward times 13, so 100
        // and 50 give 700 + 650 = 1350.0. A failed reward request counts as 0, while a failed
        // full-screen request skips the reward request and pays 0.
        if (success && row != null) {
            val fullAmount = row.reward.toInt() * 7
            AdManager.of(context).requestAd(dayIndex, entry.play.project, "KEY_adReword") { rewardSuccess, rewardRow, _ ->
                applyPayout(entry, (fullAmount + if (rewardSuccess && rewardRow != null) rewardRow.reward.toInt() * 13 else 0).toDouble())
            }
        } else {
            applyPayout(entry, 0.0)
        }
    }


    fun setPlayLists(plays: List<UserProfile>, oldPlays: List<UserProfile>,extraPlays: List<UserProfile>) {
        playList.addAll(plays)
        playList.addAll(oldPlays)
        playList.addAll(extraPlays)
        rebuildEntries()
        // The dialog is built after rebuildEntries has issued its requests; refreshList below
        // needs listView, which is only assigned here.
        dialog.bindAction(R.id.groChangeDate) {changeDateView = it }
            .setContent(R.layout.dia17_main_admin_adapt) { listView = it }
            .build().show()
        refreshList()
        changeDateView.onPressClick95 { updateDateTitle() }
    }

    private fun updateDateTitle() {
        changeDateView.incrementCounter()
        // The counter keeps growing, so the modulo brings the label and dayIndex back round after
        // every five taps.
        val index = changeDateView.counter % 5
        dayIndex = index
        when (index) {
            0 -> changeDateView.setTextMarkup( "오늘 수익 랭킹")
            1 -> changeDateView.setTextMarkup( "어제 수익 랭킹")
            2 -> changeDateView.setTextMarkup( "이번달 수익 랭킹")
            3 -> changeDateView.setTextMarkup( "올해 수익 랭킹")
            4 -> changeDateView.setTextMarkup( "전체 수익 랭킹")
        }
        // playList is not cleared, so the same profiles are requested again with the new dayIndex.
        rebuildEntries()
        refreshList()
    }

    /**
     * Maps a total to levels 0 to 11 by thresholds; 2500 is below 3_000 and gives 3, and anything
     * from 500_000 up gives 11.
     */
    private fun moneyLevel(money: Int): Int = when {
        money < 500 -> 0; money < 1_000 -> 1; money < 2_000 -> 2; money < 3_000 -> 3; money < 5_000 -> 4; money < 10_000 -> 5
        money < 20_000 -> 6; money < 50_000 -> 7; money < 80_000 -> 8; money < 100_000 -> 9; money < 500_000 -> 10; else -> 11
    }

    private fun rebuildEntries() {
        // A fresh list replaces the old one, so callbacks from earlier requests write into entry
        // objects that are no longer shown.
        entries = ArrayList()
        for (i in 0 until playList.size) {
            entries.add(PlayEntry(playList[i]))
            // Each profile gets four requests: KEY_adFull feeds the rank through handleFullAd, and
            // the other three fill sales, earnings and visitors, with earnings reading the same
            // KEY_adFull key.
            requestFullAd(entries[i])
            requestManyAd(entries[i])
            requestEarningsAd(entries[i])
            requestRewardAd(entries[i])
        }
        // This entry is built from GamePrefs and never added to entries; its result only reaches
        // the groOpen text.
        requestOpenAd(PlayEntry(GamePrefs(context)))
    }


    private fun requestOpenAd(entry: PlayEntry) {
        AdManager.of(context).requestAd(dayIndex, entry.play.project, "KEY_adOpen") { success, row, _ ->
            if (success && row != null) entry.profit = row.reward.toInt()
            ViewEffects.of(context, dialog.root, R.id.groOpen)
                .setTextMarkup("AdOpen: " + entry.profit)
        }
    }

    private fun requestRewardAd(entry: PlayEntry) {
        AdManager.of(context).requestAd(dayIndex, entry.play.project, "KEY_adReword") { success, row, _ ->
            if (success && row != null){
                // visitors holds the reward-ad value and is drawn in the third bar.
                entry.visitors = row.reward.toInt()
            }
            refreshList()
        }
    }
    private fun requestManyAd(entry: PlayEntry) {
        AdManager.of(context).requestAd(dayIndex, entry.play.project, "KEY_startMany") { success, row, _ ->
            if (success && row != null){
                // sales fills the first bar and is also the first sort key.
                entry.sales = row.reward.toInt()
            }
            refreshList()
        }
    }

    private fun requestEarningsAd(entry: PlayEntry) {
        AdManager.of(context).requestAd(dayIndex, entry.play.project, "KEY_adFull") { success, row, _ ->
            if (success && row != null) {
                // earnings fills the second bar.
                entry.earnings = row.reward.toInt()
            }
            refreshList()
        }
    }


    private fun refreshList() {
        // A new tracker per redraw keeps max and sum from earlier redraws out of the scale.
        scoreBoard = ScoreTracker(baseValue,0)
        for (i in entries){
            scoreBoard.add(i.sales,i.earnings,i.visitors)
        }

        // sortWith is stable, so the second sort by rank decides the order and sales only orders
        // entries of equal rank.
        entries.sortWith(SalesComparator)
        entries.sortWith(RankComparator)

        listView.bindRows(entries) { root, i ->
            ViewEffects.of(context, root, R.id.groDescName)
                .setTextMarkup(entries[i].title).setButtonMarkup(entries[i].rankText)
                .centerButton()

            // compare holds one padding value per bar, in the order sales, earnings, visitors.
            var compare = scoreBoard.compute(entries[i].sales,entries[i].earnings,entries[i].visitors)

            ViewEffects.of(context, root, R.id.groBar0)
                .setTextMarkup("출석 "+entries[i].salesText).textPaddingRight(compare[0])

            ViewEffects.of(context, root, R.id.groBar1)
                .setTextMarkup("광고 "+entries[i].earningsText).textPaddingRight(compare[1])

            ViewEffects.of(context, root, R.id.groBar2)
                .setTextMarkup("보상 "+ entries[i].visitorsText).textPaddingRight(compare[2])
        }
    }

    private object SalesComparator : Comparator<PlayEntry> {
        override fun compare(ent1: PlayEntry, ent2: PlayEntry): Int = Compare.of(ent1.sales, ent2.sales).result()
    }


    /**
     * rank holds the combined payout from applyPayout rather than a position, and each Text getter
     * formats its number with MoneyFormat.won on every read.
     */
    class PlayEntry(var play: UserProfile) {
        var title: String = play.title
        var rank = 0
        val rankText
            get() = MoneyFormat.won(rank)
        var sales = 0
        val salesText
            get() = MoneyFormat.won(sales)
        var earnings = 0
        val earningsText
            get() = MoneyFormat.won(earnings)
        var visitors = 0
        val visitorsText
            get() = MoneyFormat.won(visitors)
        var profit = 0
    }


    private object RankComparator : Comparator<PlayEntry> {
        override fun compare(ent1: PlayEntry, ent2: PlayEntry): Int = Compare.of(ent1.rank, ent2.rank).result()
    }


    private fun applyPayout(entry: PlayEntry, amount: Double) {


        // Fractional amounts are truncated toward zero.
        entry.rank = amount.toInt()

        var total_revenue = 0
        // Entries whose payout has not arrived yet still count, with rank 0.
        for(i in entries){
            total_revenue +=i.rank
        }
        val level = moneyLevel(total_revenue)

        ViewEffects.of(context, dialog.root, R.id.groMoney)
            .setTextMarkup(MoneyFormat.won(total_revenue))
            .setDefaultFonts()
            .image(R.drawable.moregame_rate_money)
        for (i in 0 until ceoCount) {
            // Image ids are looked up by name, and each file name joins the slot and the level, so
            // all slots change together when the total crosses a threshold.
            ViewEffects.of(context, dialog.root, ResourceFinder.of(context).id("groCeo$i"))
                .loadImageAuto("${prefs.baseUrl}gal_ceo_${i}_$level.png")
                .setStateZero()
        }

        refreshList()
    }


    /**
     * Turns values into bar paddings: add gathers max and sum over every value given, compute
     * converts values against that max or sum, and scaleAll maps each result through base and
     * offset.
     */
    class ScoreTracker(var base : Int, var offset : Int ){
        var max = 0
        var sum = 0

        private fun scaleAll(list: ArrayList<Int>): ArrayList<Int> {
            val minValue = base - offset
            for (i in list.indices) {
                // Each value is replaced in place by base minus partOf(base - offset, value); with
                // the 500 and 0 used here the range passed is 500.
                list[i] = base - MathHelper.getInstance().partOf(minValue, list[i])
            }
            return list
        }

        fun add(vararg value: Int): ScoreTracker {
            var list = IntList.of(*value).list()
            for (i in list.indices) {
                if (max < list[i]) max   = list[i]
                // max starts at 0, so negative values never raise it, while sum still adds them.
                sum += list[i]
            }
            return this
        }

        fun compute(vararg value: Int): ArrayList<Int> {
            var list = IntList.of(*value).list()
            val result = ArrayList<Int>()
            // A largest value above 100 means percentages of that maximum; otherwise each value is
            // taken against the sum of everything added.
            if (max > 100) {
                // 최대값 대비
                for (i in list.indices) result.add(MathHelper.getInstance().percent(max, list[i]))
            } else {
                // 점유율 (전체 합 대비)
                for (i in list.indices) result.add(MathHelper.getInstance().percent(sum, list[i]))
            }
            return scaleAll(result)
        }
    }
}
