/*
 * A horizontal LinearLayoutManager that shrinks each child by its distance from the center of the
 * list, after every scroll and every layout pass. Scale falls linearly from 1 at the center to 1 -
 * minScale at zoomDistanceRatio times half the width, then stays there. onLayoutChildren reuses
 * the scroll method with a zero offset, so both paths share one scaling loop.
 */
package com.evvevio.vkloader.ui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterZoomLayoutManager extends LinearLayoutManager {
    /**
     * Amount removed from full size, so the smallest scale is 1 - minScale; 0 leaves every child
     * at 1.
     */
    public final float minScale;
    /**
     * Fraction of half the list's width (or height) at which the smallest scale is reached.
     */
    public final float zoomDistanceRatio;

    /**
     * @param minScale How much the views at the zoom distance or farther from the center are shrunk (0 to disable).
     */
    public CenterZoomLayoutManager(Context context, float zoomDistanceRatio, float minScale) {
        // Always horizontal and not reversed.
        super(context, HORIZONTAL, false);
        this.minScale = minScale;
        this.zoomDistanceRatio = zoomDistanceRatio;
    }

    /**
     * The first layout gets the scales too, not only each scroll.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // A zero-distance scroll moves nothing but reruns the scaling loop. In vertical
        // orientation it returns 0 and scales nothing.
        scrollHorizontallyBy(0, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getOrientation() == VERTICAL) {
            // Scrolls first so the decorated bounds read below are the new positions.
            int scrolled = super.scrollVerticallyBy(dy, recycler, state);
            float mid = getHeight() / 2.f;
            float d0 = mid * zoomDistanceRatio;
            float s0 = 1.0f - minScale;

            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float childMid = (getDecoratedTop(child)
                        + getDecoratedBottom(child)) / 2.f;
                float d1 = Math.min(d0, Math.abs(mid - childMid));
                float scale = 1 + (s0 - 1) * (d1 - 1) / (d0 - 1);

                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return scrolled;
        } else {
            // A horizontal manager consumes no vertical scroll.
            return 0;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getOrientation() == HORIZONTAL) {
            // Scaling happens after the scroll so it uses the children's final positions.
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);

            float mid = getWidth() / 2.0f;
            float d0 = mid * zoomDistanceRatio;
            float s0 = 1.0f - minScale;

            for (int i = 0; i < getChildCount(); ++i) {
                final View child = getChildAt(i);
                if (child == null) {
                    continue;
                }

                float childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f;
                float d1 = Math.min(d0, Math.abs(mid - childMid));
                // Example: width 1000 gives mid 500; with ratio 0.5, d0 is 250; with minScale 0.3,
                // s0 is 0.7. A centered child gets 1, a child 125 px off gets 1 - 0.3 × 0.5 =
                // 0.85, and any child 250 px or more away gets 0.7.
                float scale = 1.0f + (s0 - 1.0f) * (d1 - 0.0f) / (d0 - 0.0f);

                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return scrolled;
        } else {
            // Reports no horizontal scroll when the orientation is vertical.
            return 0;
        }
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Delegates unchanged; each smooth-scroll step passes through scrollHorizontallyBy and is
        // rescaled there.
        super.smoothScrollToPosition(recyclerView, state, position);
    }
}
