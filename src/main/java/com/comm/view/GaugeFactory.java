/*
 * Drives a ViewLine as a countdown bar. animateTo sets a starting value, and a TaskTimer countdown
 * lowers it by 0.1 per tick while the drawn line shrinks and its colour changes with the elapsed
 * level. Ticks are reported to an optional listener with index 1 and the value rounded to one
 * decimal, and the finish with index 0 and value 0. start, pause and resume act on the same timer
 * field, and getLevel sorts the current level into four bands.
 */
package com.comm.view;

import android.content.Context;
import android.view.View;

import com.base.cont.ThemeProvider;
import com.lib.view.draw.ViewLine;
import com.lib.with.util.Decimal;
import com.lib.with.util.TaskTimer;
import com.mcu.game.puzzle.quiz.free.R;

import java.util.ArrayList;

public class GaugeFactory {
	
	public static Gauge create(Context context, View parent, int id) {
		return new Gauge(context, parent, id);
	}

	private GaugeFactory() {
	}

	static public class Gauge {
		Listener listener;
		TaskTimer.Countdown timer;
		int steps;
		double rawValue;
		/**
		 * Serves both as the tick interval passed to TaskTimer and as the amount taken off
		 * rawValue on each tick.
		 */
		double step = 0.1;
		/**
		 * Percentage of the countdown elapsed, from 0 to 100; drawLine and getLevel both read it.
		 */
		double level = 0;
		Context context;
		ViewLine line;

		private Gauge(Context context, View parent, int id) {
			this.context = context;
			line = parent.findViewById(id);
		}

		private void notifyListener(int index, double value) {
			if (listener != null) {
				listener.onGaugeChanged(index, value);
			}
		}

		private void drawLine() {
 			// Size is read at draw time, so a line not yet laid out has width 0 and draws an empty
 			// segment.
 			int maxWidth = line.getWidth();
			int lineHeight = line.getHeight();

			int color;
			// Colour follows the elapsed level: above 80 red_dark, above 60 red, above 40
			// blue_dark, above 20 blue, otherwise yel; exactly 80 therefore gets red.
			if (level > 80) {
				color = ThemeProvider.get(context).getColorById(R.color.red_dark);
			} else if (level > 60) {
				color = ThemeProvider.get(context).getColorById(R.color.red);
			} else if (level > 40) {
				color = ThemeProvider.get(context).getColorById(R.color.blue_dark);
			} else if (level > 20) {
				color = ThemeProvider.get(context).getColorById(R.color.blue);
			} else {
				color = ThemeProvider.get(context).getColorById(R.color.yel);
			}
			
			ViewLine.Segment lineDesc = new ViewLine.Segment(color, lineHeight);
			lineDesc.setStartX(0);
			// The line starts at the left edge and shortens as level rises: with maxWidth 400 and
			// level 25 it ends at 300, and at level 100 it ends at 0.
			lineDesc.setEndX(
					maxWidth - (int) (maxWidth * level / 100)
					);
			// Equal start and end Y at half the height keep the segment horizontal through the
			// middle of the view.
			lineDesc.setStartY(lineHeight / 2);
			lineDesc.setEndY(lineHeight / 2);

			ArrayList<ViewLine.Segment> collection = new ArrayList<ViewLine.Segment>();
			collection.add(lineDesc);
			line.setLines(collection).redraw();
		}
		
		/**
		 * Only cancels a running countdown and starts none; animateTo is what begins one.
		 */
		public Gauge start() {
			if (timer != null) {
				timer.cancel();
			}
			return this;
		}

		public Gauge setListener(Listener listener) {
			this.listener = listener;
			return this;
		}
		
		public Gauge hide() {
			line.setVisibility(View.GONE);
			return this;
		}
		
		public Gauge pause() {
			if (timer != null) {
				timer.pause();
			}
			return this;
		}
		
		public Gauge resume() {
			if (timer != null) {
				timer.resume();
			}
			return this;
		}

		public Gauge animateTo(int destLevel) {
			rawValue = destLevel;
			// Tick count is the value divided by the step: animateTo(5) gives 50 ticks of 0.1, and
			// the int cast drops any fraction.
			steps = (int) (rawValue * 1.0 / step);
			
			// The previous countdown is cancelled before it is replaced, so two timers never drive
			// the same line.
			if (timer != null) {
				timer.cancel();
			}
			timer = TaskTimer.countdown(step, steps)
					.start(new TaskTimer.Countdown.Listener() {

				@Override
				public void onFinish() {
					// The finish sets full level and a zero value directly, whatever the repeated
					// subtraction left in rawValue.
					level = 100;
					rawValue = 0;
					drawLine();
					notifyListener(0, rawValue);
				}

				@Override
				public void onTick(int tick) {
					rawValue -= step;
					// With 50 steps, tick 25 gives level 50, drawn in blue_dark at half width.
					level = (double) (tick * 100) / steps;
					drawLine();
					// Repeated subtraction of 0.1 drifts in floating point, so the reported value
					// is rounded to one decimal.
					notifyListener(1, Decimal.of(rawValue).round(1));
				}
			});
			return this;
		}

		public Gauge stop() {
			line.clearLines();
			return this;
		}
		
		public int getLevel() {
			// Bands: 99 or more gives 3, above 70 gives 2, below 30 gives 0, anything else 1, so
			// levels 70 and 30 both give 1.
			return level >= 99 ? 3 : level > 70 ? 2 : level < 30 ? 0 : 1;
		}

		public interface Listener {
			void onGaugeChanged(int index, double value);
		}
		
	}

}
