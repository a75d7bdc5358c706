/*
 * A LinearSnapHelper whose snap target and snap distance come from a PagerSnapper built in the
 * constructor. The overridden methods that RecyclerView snapping calls all forward to it.
 * attachToRecyclerView registers the snapper's listeners before the base class installs its own.
 */
package app.ui.onboarding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSnapHelper;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PagerSnapHelper extends LinearSnapHelper {

    @Override
    @NotNull
    public int[] calculateDistanceToFinalSnap(@NotNull RecyclerView.LayoutManager layoutManager, @NotNull View targetView) {
        if (layoutManager == null) {
            Intrinsics.checkParameterIsNotNull(layoutManager, "layoutManager");
            throw null;
        }
        if (targetView == null) {
            Intrinsics.checkParameterIsNotNull(targetView, "targetView");
            throw null;
        }
        return this.snapper.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    @Nullable
    public View findSnapView(@NotNull RecyclerView.LayoutManager layoutManager) {
        if (layoutManager == null) {
            Intrinsics.checkParameterIsNotNull(layoutManager, "layoutManager");
            throw null;
        }
        return this.snapper.findSnapView(layoutManager);
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        // The base class rejects a RecyclerView that already has a fling listener, so the
        // snapper's call, which clears it, has to come first.
        this.snapper.attachToRecyclerView(recyclerView);
        // The snapper runs first, so its fling-listener reset happens before super.attachToRecyclerView.
        super.attachToRecyclerView(recyclerView);
    }

    public interface OnSnapListener {
        void onSnapPositionChanged(int position);
    }

    // биты 2 и 4 в defaults берут значения по умолчанию для snapToEnd и listener
    public PagerSnapHelper(int gravity, boolean snapToEnd, @Nullable PagerSnapHelper.OnSnapListener listener, int defaults) {
        // Example: defaults 6 sets both bits, so snapToEnd becomes false and no listener is
        // passed, whatever the arguments; defaults 0 keeps both arguments. Gravity is checked in
        // the PagerSnapper constructor, which throws IllegalArgumentException for any value other
        // than the four accepted constants.
        boolean snap = (defaults & 2) != 0 ? false : snapToEnd;
        PagerSnapHelper.OnSnapListener snapListener = (defaults & 4) != 0 ? null : listener;

        this.snapper = new PagerSnapper(gravity, snap, snapListener);
    }

    public final PagerSnapper snapper;
}
