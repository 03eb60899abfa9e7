/*
 * Cancels the pager's sliding by shifting each page by -width × position, so subclass onTransform
 * effects play in place unless isPagingEnabled returns true.
 */
package com.prisanex.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class ABaseTransformer implements ViewPager.PageTransformer {

	protected abstract void onTransform(View view, float position);

	public boolean isPagingEnabled() {
		return false;
	}

	@Override
	public void transformPage(View view, float position) {
		view.setTranslationX(isPagingEnabled() ? 0f : -view.getWidth() * position);
		onTransform(view, position);
	}

}
