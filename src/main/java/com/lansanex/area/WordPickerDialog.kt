/*
 * Shows one word at a time from a candidate list filled by one of three lookups. It cycles through
 * the list without repeats until every candidate has been shown. A lookup replaces the candidates
 * but keeps usedWords, so words already shown from an earlier list are skipped in the new one.
 */
package com.lansanex.area

import android.content.Context
import com.wellerel.vtil.AlertDialogBuilder
import com.lib.with.ctil.EcWordIndex
import com.lib.with.ctil.TextSplitter
import com.lib.with.ctil.TextAnalyzer
import com.lib.with.util.TextMatcher
import com.lib.with.util.WordDictionary
import com.mcu.game.puzzle.quiz.free.R

/**
 * 단어 선택 다이얼로그 (dia10_yesno)
 */
class WordPickerDialog(pCon: Context) {

    var context: Context = pCon
    private val dialog: AlertDialogBuilder = AlertDialogBuilder(pCon, R.layout.dia10_yesno)
        .setTitle(pCon.getString(R.string.en10))
        .setCloseButton(pCon.getString(R.string.en4))

    private var candidates: ArrayList<String> = ArrayList()
    /**
     * Grows with each pick and is cleared only when no unused candidate remains.
     */
    private var usedWords: ArrayList<String> = ArrayList()

    fun lookupWords(word: String): WordPickerDialog {
        // The word is passed through TextAnalyzer before the dictionary lookup; the result
        // replaces any earlier candidates.
        candidates = WordDictionary.instance().lookup(TextAnalyzer.of(word).result()).strList
        return this
    }

    fun lookupEcWords(ecWord: String): WordPickerDialog {
        candidates = EcWordIndex.find(ecWord).strList
        return this
    }

    fun lookupSyllables(word: String): WordPickerDialog {
        candidates = TextSplitter.from(word).split()
        return this
    }

    fun show() {
        dialog.bindAction(R.id.groBody) { wView ->
            wView.setTextSizeDp(80).setBold().setTextMarkup(pickNextWord())
        }.build().show()
    }

    // 아직 보여주지 않은 후보를 고르고, 모두 사용했으면 처음부터 다시 시작
    private fun pickNextWord(): String {
        // Scans in list order, with TextMatcher.contains deciding what counts as used. For
        // candidates [a, b], successive calls give a, then b, then a again with usedWords reset to
        // [a].
        for (word in candidates) {
            if (!TextMatcher.contains(usedWords, word)) {
                usedWords.add(word)
                return word
            }
        }
        usedWords.clear()
        // With no candidates (no lookup yet, or one that found none) the word is left empty.
        if (candidates.isEmpty()) return ""
        // The first candidate is recorded at once, so the next call continues with the second.
        usedWords.add(candidates[0])
        return candidates[0]
    }
}
