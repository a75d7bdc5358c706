/*
 * Gives every item of a RecyclerView equal left, right and bottom spacing. The top spacing depends
 * on the column count, so a single column does not double the gap between rows. Both values are
 * fixed at construction.
 */
package app.ui.onboarding;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    // отступы вокруг элемента; верхний — у первого элемента в одной колонке или у всех в сетке
    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        if (outRect == null) {
            Intrinsics.checkParameterIsNotNull(outRect, "outRect");
            throw null;
        }
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        }
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        }
        if (state == null) {
            Intrinsics.checkParameterIsNotNull(state, "state");
            throw null;
        }
        int spacing = this.spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
        int top;
        // Example with spacing 16 in one column: position 0 gets a top of 16 and later items get
        // 0, so each gap between items is the 16 of the upper item's bottom. A position of -1, as
        // for a view being removed, also gets a top of 0.
        if (this.spanCount == 1) {
            int position = parent.getChildAdapterPosition(view);
            top = position == 0 ? this.spacing : 0;
        } else {
            // In a grid every item gets a top offset, so rows end up 2 × spacing apart. A
            // spanCount of zero or less gives no top offset.
            top = this.spanCount > 1 ? this.spacing : 0;
        }
        outRect.top = top;
    }

    public ItemSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;

    }
    // количество колонок
    public final int spanCount;
    // размер отступа между ячейками
    public final int spacing;
}
