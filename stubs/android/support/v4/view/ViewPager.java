// Stand-in for the support library's ViewPager: shows one page at a time, turned by a horizontal swipe.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private PagerAdapter mAdapter;
    private PageTransformer mPageTransformer;
    private Object mPage;
    private int mCurrentItem;
    private float mDownX;

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        setCurrentItem(0);
    }

    public void setCurrentItem(int item) {
        if (mPage != null) {
            mAdapter.destroyItem(this, mCurrentItem, mPage);
        }
        mPage = mAdapter.instantiateItem(this, item);
        mCurrentItem = item;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        mPageTransformer = transformer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - mDownX) > getWidth() / 4) {
            int item = mCurrentItem + (ev.getX() < mDownX ? 1 : -1);
            if (item >= 0 && item < mAdapter.getCount()) {
                // Only the leaving page is transformed, once, at ±1, unlike the library, which
                // transforms each attached page on every scroll.
                mPageTransformer.transformPage(getChildAt(0), mCurrentItem - item);
                setCurrentItem(item);
            }
        }
        return true;
    }
}
