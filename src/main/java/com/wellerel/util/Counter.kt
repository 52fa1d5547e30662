/*
 * A Sequencer's step number i becomes the score count - i, which getScore reads. start sets score
 * and maxScore to count at once, and starting again replaces a running count.
 */
package com.wellerel.util

/**
 * Counts a score down from its start by one each second, on the main thread: start(3) calls back
 * with 2, 1 and 0, the last with true. pause holds it, resume goes on, release stops.
 */
class Counter {

    private val sequencer = Sequencer()
    private var score = 0
    private var maxScore = 0

    fun start(count: Int, tick: (Int, Boolean) -> Unit) {
        maxScore = count
        score = count
        sequencer.start(count) { i, last ->
            score = count - i
            tick(score, last)
        }
    }

    fun pause() = sequencer.pause()

    fun resume() = sequencer.resume()

    fun release() = sequencer.stop()

    fun getScore(): Int = score

    fun getMaxScore(): Int = maxScore
}
