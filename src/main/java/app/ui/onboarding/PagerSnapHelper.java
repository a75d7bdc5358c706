package app.ui.onboarding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import f.u.c.s;

import k.s.c.g_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * All snap decisions are passed to snapper.
 */
public final class PagerSnapHelper extends s {

    @Override
    @NotNull
    public int[] a(@NotNull RecyclerView.n_2 layoutManager, @NotNull View targetView) {
        if (layoutManager == null) {
            g_2.a("layoutManager");
            throw null;
        }
        if (targetView == null) {
            g_2.a("targetView");
            throw null;
        }
        return this.snapper.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    @Nullable
    public View a(@NotNull RecyclerView.n_2 layoutManager) {
        if (layoutManager == null) {
            g_2.a("layoutManager");
            throw null;
        }
        return this.snapper.findSnapView(layoutManager);
    }

    @Override
    public void a(@Nullable RecyclerView recyclerView) {
        this.snapper.attachToRecyclerView(recyclerView);
        // The snapper runs first, so its fling-listener reset happens before super.a.
        super.a(recyclerView);
    }

    public interface OnSnapListener {
        void onSnapPositionChanged(int position);
    }

    // биты 2 и 4 в defaults берут значения по умолчанию для snapToEnd и listener
    public PagerSnapHelper(int gravity, boolean snapToEnd, @Nullable PagerSnapHelper.OnSnapListener listener, int defaults) {
        // For example, defaults 6 forces snapToEnd false and the listener null, whatever is
        // passed.
        boolean snap = (defaults & 2) != 0 ? false : snapToEnd;
        PagerSnapHelper.OnSnapListener snapListener = (defaults & 4) != 0 ? null : listener;

        this.snapper = new PagerSnapper(gravity, snap, snapListener);
    }

    public final PagerSnapper snapper;
}
