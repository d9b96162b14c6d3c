/*
 * ScrollView that reports reaching the end or start of its content to a single listener. Its child
 * is measured against a very large AT_MOST height, so lists inside it lay out all their rows and
 * only this view scrolls. onScrollChanged reports the end or start as the user scrolls. onLayout
 * covers content shorter than the view, which can never scroll, by posting one end report for each
 * new content height.
 */
package com.xys.stcp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可监听滑到顶部、底部的ScrollView；内容按全部高度测量，其中的列表不再自己滚动
 */
public class CustomScrollView extends ScrollView {
    private OnScrollChangeListener onScrollChangeListener;
    private int endHeight = -1;

    public interface OnScrollChangeListener {
        void onScrollToEnd();

        void onScrollToStart();
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        onScrollChangeListener = listener;
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // Assumes the child's layout params are MarginLayoutParams.
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        // The height bound is Integer.MAX_VALUE >> 2 with AT_MOST, large enough that lists
        // measuring to AT_MOST size themselves to all their rows instead of one screen.
        child.measure(getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width),
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (onScrollChangeListener == null || getChildCount() == 0) {
            return;
        }
        // 内容不满一屏时已在底部：每个新的内容高度通知一次
        int height = getChildAt(0).getMeasuredHeight();
        // endHeight prevents repeats: another layout pass with the same short height posts
        // nothing, but a different height posts again.
        if (height <= getHeight() && height != endHeight) {
            endHeight = height;
            // Posting waits until the current layout pass is done, so the check runs on settled
            // sizes.
            post(new Runnable() {
                @Override
                public void run() {
                    // 还要重新布局时交给下一次布局，内容已变化时不再通知
                    if (isLayoutRequested()) {
                        // Resetting lets the next layout pass post again, whether the height stays
                        // the same or changes.
                        endHeight = -1;
                    } else if (isAttachedToWindow() && getChildAt(0).getMeasuredHeight() == endHeight) {
                        onScrollChangeListener.onScrollToEnd();
                    }
                }
            });
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener == null || getChildCount() == 0) {
            return;
        }
        // The end check comes first, so content no taller than the view counts as end even at t=0.
        // Example: with a 600 px view and 1500 px content, end is reported from t=900 onward, once
        // for each scroll event there.
        if (t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            onScrollChangeListener.onScrollToEnd();
        } else if (t == 0) {
            onScrollChangeListener.onScrollToStart();
        }
    }
}
