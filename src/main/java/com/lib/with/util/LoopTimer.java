/*
 * Each Task owns a Sequencer built with the step length; forStart passes it the tick count and a
 * lambda that forwards every tick to the Listener, and cancel calls the Sequencer's stop.
 */
package com.lib.with.util;

import com.wellerel.util.Sequencer;

import kotlin.Unit;

/**
 * Ticks on the main thread every step seconds for a number of ticks. Each tick reports its
 * number (1, 2, ...) and whether it was the last one.
 */
public class LoopTimer {
    public static Task withLoop(double stepSeconds, int count) {
        return new Task(stepSeconds, count);
    }

    public static class Task {
        private final Sequencer sequencer;
        private final int count;

        private Task(double stepSeconds, int count) {
            this.sequencer = new Sequencer(stepSeconds);
            this.count = count;
        }

        /** Starts ticking; the first tick comes one step after this call. */
        public Task forStart(Listener listener) {
            sequencer.start(count, (tick, last) -> {
                listener.onTick(tick, last);
                // Sequencer takes a Kotlin function returning Unit, so the lambda returns
                // Unit.INSTANCE after notifying.
                return Unit.INSTANCE;
            });
            return this;
        }

        public void cancel() {
            sequencer.stop();
        }
    }

    public interface Listener {
        void onTick(int tick, boolean last);
    }
}
