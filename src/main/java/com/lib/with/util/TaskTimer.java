/*
 * delay returns a one-shot Delay that posts through UiHandler; countdown returns a Countdown
 * driving a Sequencer with the step length, whose start, pause, resume and cancel pass straight to
 * the Sequencer.
 */
package com.lib.with.util;

import com.wellerel.util.Sequencer;

import kotlin.Unit;

/**
 * Main-thread timers in seconds: a one-shot delay, and a countdown of a number of steps that can
 * be paused, resumed and cancelled.
 */
public class TaskTimer {
    public static Delay delay(double seconds) {
        return new Delay(seconds);
    }

    public static Countdown countdown(double stepSeconds, int steps) {
        return new Countdown(stepSeconds, steps);
    }

    public static class Delay {
        private final double seconds;

        private Delay(double seconds) {
            this.seconds = seconds;
        }

        public void start(Task task) {
            // Each start posts another run, so one Delay can schedule several tasks.
            UiHandler.postDelayed(seconds, task::run);
        }

        public interface Task {
            void run();
        }
    }

    /**
     * Every step calls onTick with the count of steps done (1, 2, ...); the last step calls
     * onFinish instead.
     */
    public static class Countdown {
        private final Sequencer sequencer;
        private final int steps;

        private Countdown(double stepSeconds, int steps) {
            this.sequencer = new Sequencer(stepSeconds);
            this.steps = steps;
        }

        /**
         * Returns the countdown so it can be kept for pause, resume and cancel.
         */
        public Countdown start(Listener listener) {
            sequencer.start(steps, (tick, last) -> {
                // The last step goes to onFinish alone, so 3 steps give onTick(1), onTick(2), then
                // onFinish.
                if (last) {
                    listener.onFinish();
                } else {
                    listener.onTick(tick);
                }
                // The Sequencer takes a Kotlin function, so the lambda must return Unit.INSTANCE.
                return Unit.INSTANCE;
            });
            return this;
        }

        public void cancel() {
            sequencer.stop();
        }

        public void pause() {
            sequencer.pause();
        }

        /** Goes on with the next step a full step after this call; does nothing once cancelled or finished. */
        public void resume() {
            sequencer.resume();
        }

        public interface Listener {
            void onFinish();

            void onTick(int tick);
        }
    }
}
