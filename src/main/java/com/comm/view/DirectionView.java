/*
 * Turns swipe gestures from GestureView into one clock-style direction passed to an optional
 * listener. Only onSwipe produces output; move events just request a new layout, and gesture start
 * and end do nothing.
 */
package com.comm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.lib.frag.tag.GestureView;
import com.lib.with.vtil.SwipeDirection;

public class DirectionView extends GestureView {

	public interface DirectionListener {
		void onDirection(int degree);
	}

	/**
	 * Null until setListener is called, and notifyDirection skips the callback while it is null.
	 */
	private DirectionListener listener;

	public DirectionView(Context context) {
		super(context);
	}

	public DirectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void notifyDirection(int degree) {
		if (listener != null) {
			listener.onDirection(degree);
		}
	}

	/**
	 * Returns this so the listener can be set in a chain.
	 */
	public DirectionView setListener(DirectionListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int wMeasureSpec, int hMeasureSpec) {
		super.onMeasure(wMeasureSpec, hMeasureSpec);
	}

	@Override
	public void onGestureStart() {
	}

	@Override
	public void onSwipe(int index, int triX, int triY, float x, float y) {
		// Checks run in a fixed order, so a swipe with both axes set takes the first match: right
		// wins over up and down, which win over left, and a right-and-up swipe reports 3.
		int degree = 0;

		// clock positions: 0 up, 3 right, 6 down, 9 left
		if (triX == SwipeDirection.RIGHT) {
			degree = 3;
		} else if (triY == SwipeDirection.UP) {
			degree = 0;
		} else if (triY == SwipeDirection.DOWN) {
			degree = 6;
		} else if (triX == SwipeDirection.LEFT) {
			degree = 9;
		} else {
			// A swipe with no recognised direction sends no callback at all rather than reporting
			// 0.
			return;
		}

		notifyDirection(degree);
	}

	@Override
	public void onMove(int index, int action, float x, float y, float startX,
			float startY) {
		requestLayout();
	}

	@Override
	public void onGestureEnd() {
	}
}
