/*
 * Builds a firework effect inside a container view in two delayed steps that share the particles
 * list and the width and height bounds. spawnParticles clears the container and, after its delay,
 * fills it with 250 invisible button particles. launch, after its own delay, animates each
 * particle to a random offset, alpha and scale. attachTo has to come first, and launch's task
 * reads particles, so its delay has to end after the spawn task has run. getInstance returns a new
 * builder each time, so the steps for one effect must be chained on the same builder.
 */
package com.comm.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.comm.anim.AnimBuilder;
import com.lib.with.util.AnimFactory;
import com.lib.with.util.TaskTimer;
import com.lib.with.vtil.Dimensions;
import com.lib.with.vtil.ViewEffects;
import com.mcu.game.puzzle.quiz.free.R;

import java.util.ArrayList;

public class FireworkManager {
	private static FireworkManager instance;

	private FireworkBuilder createBuilder(Context context) {
		return new FireworkBuilder(context);
	}

	public static FireworkBuilder getInstance(Context context) {
		if (instance == null) {
			instance = new FireworkManager();
		}
		return instance.createBuilder(context);
	}

	private FireworkManager() {
	}

	/**
	 * A non-static inner class, so each builder belongs to the FireworkManager instance that
	 * created it.
	 */
	public class FireworkBuilder {
		private int width;
		private int height;
		private ViewEffects.EffectBuilder container;
		private ArrayList<View> particles;
		private Context context;

		private FireworkBuilder(Context context) {
			this.context = context;
		}

		public FireworkBuilder attachTo(ViewEffects.EffectBuilder container) {
			this.container = container;

			return this;
		}
		
		/**
		 * Only calls prepare on the container, so attachTo must have been called first.
		 */
		public void show() {
			container.prepare();
		}

		public FireworkBuilder spawnParticles(double delay) {
			if (container != null) {
				// Removing earlier children first keeps repeated calls from piling new particles
				// on top of old ones.
				container.detach().getRoot().removeAllViews();
			}
			TaskTimer.delay(delay).start(new TaskTimer.Delay.Task() {
				@Override
				public void run() {
					// Fixed spread bounds in pixels rather than the container's measured size;
					// launch reads them as the spread range.
					width = 2000;
					height = 2000;

					particles = new ArrayList<View>();
					// One LayoutParams object, 40 dp square, is shared by every particle.
					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
							Dimensions.getInstance(context).toPx(40),
							Dimensions.getInstance(context).toPx(40));

					for (int i = 0; i < 250; i++) {
						View particle = new Button(context);
						particle.setLayoutParams(lp);
						// oneIn(3) is tried first for fire_light30; only when it fails is oneIn(2)
						// drawn to pick fire_light20 over fire_light10.
						particle.setBackgroundResource(
								AnimFactory.getInstance().oneIn(3) ? R.drawable.fire_light30
										: AnimFactory.getInstance().oneIn(2) ? R.drawable.fire_light20
												: R.drawable.fire_light10);
						particle.setVisibility(View.INVISIBLE);
						container.getRoot().addView(particle);
						particles.add(particle);
					}
				}
			});
			return this;
		}

		public FireworkBuilder launch(double delay) {
			TaskTimer.delay(delay).start(new TaskTimer.Delay.Task() {
				@Override
				public void run() {
					// The container, hidden while the particles were added to it, is shown again.
					container.prepare();
					
					for (int i = 0; i < particles.size(); i++) {
						// Each particle gets its own random duration between 30 and 120, target
						// alpha between 0.0 and 1.0 and target scale between 1.0 and 3.0.
						int time = AnimFactory.getInstance().nextInt(30, 120);
                        double destAlpha = AnimFactory.getInstance().nextDouble(0.0, 1.0);
                        double destScale = AnimFactory.getInstance().nextDouble(1.0, 3.0);
                        // The spread ranges run from 0 to the 2000 bounds set in spawnParticles.
                        int spreadX = AnimFactory.getInstance().nextSpread(0, width, 3);
                        int spreadY = AnimFactory.getInstance().nextSpread(0, height, 3);
                        // spreadX feeds the X target. The sign flip spreads particles both left
                        // and right.
                        int destX = randomSign(spreadX);
                        int destY = randomSign(spreadY);
                        // randomSign(0) is 0 either way, so every particle starts at zero offset.
                        int initialX = randomSign(0);
                        int initialY = randomSign(0);

						AnimBuilder.of(context).animate(
								particles.get(i),
				                destAlpha, destScale, 0.0, 
				                destX, destY, initialX, initialY,
				                time, null);
					}
				}
			});
			return this;
		}

		// randomly flips the sign
		private int randomSign(int d) {
			return AnimFactory.getInstance().oneIn(2) ? -d : d;
		}
	}
}
