/*
 * A Gallery that cannot take focus, and whose fling gesture never starts the inherited momentum
 * scroll.
 */
package com.zenlavio.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class DetialGallery extends Gallery {

	public DetialGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setFocusable(false);
	}

	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
		float velocityY) {

			// Skips super.onFling and returns true only when the gesture ended to the right of
			// where it began.
			return isScrollingLeft(e1, e2);
			}
}
