/*
 * Decides which child of a LinearLayoutManager, including a GridLayoutManager, a snap scroll
 * should settle on, and how far to move it, for a gravity of START, END, TOP or BOTTOM.
 * findSnapView picks a view through findStartView or findEndView, based on how much of the edge
 * child is visible. calculateDistanceToFinalSnap returns the x and y offsets that align that view,
 * using distanceToStart and distanceToEnd, which swap roles when rtl is set. The scrolling flag
 * links findSnapView to the scroll listener, which reports the settled position to the optional
 * listener once the list goes idle.
 */
package app.ui.onboarding;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.OrientationHelper;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PagerSnapper {

    // присматривает за свайпами
    public final void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        if (recyclerView != null) {
            // Clears any fling listener that is already set; PagerSnapHelper calls this before
            // super.attachToRecyclerView.
            recyclerView.setOnFlingListener(null);
            // 8388611 and 8388613 are Gravity.START and Gravity.END. Only for these is rtl read
            // from the default locale, where 1 is View.LAYOUT_DIRECTION_RTL. The value is read
            // again only on another attach.
            if (this.gravity == 8388611 || this.gravity == 8388613) {
                this.rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
            }

            // если listener не ноль добавляем слушатель
            if (this.listener != null) {
                recyclerView.addOnScrollListener(this.scrollListener);
            }

        }
    }

    /**
     * The helper is created from the layout manager on the first call and cached in
     * horizontalHelper. Later calls return the cached helper whatever layout manager they pass.
     */
    @NotNull
    public final OrientationHelper getHorizontalHelper(@NotNull RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }

        OrientationHelper helper = horizontalHelper;
        if (helper != null) {
            return helper;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Same caching as getHorizontalHelper, in its own field, so each helper is created only when
     * first asked for.
     */
    @NotNull
    public final OrientationHelper getVerticalHelper(@NotNull RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }

        OrientationHelper helper = verticalHelper;
        if (helper != null) {
            return helper;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    // выравнивает
    @NotNull
    public final int[] calculateDistanceToFinalSnap(@NotNull RecyclerView.LayoutManager layoutManager, @NotNull View targetView) {

        if (layoutManager == null) {
            Intrinsics.checkParameterIsNotNull(layoutManager, "layoutManager");
            throw null;
        }
        if (targetView == null) {
            Intrinsics.checkParameterIsNotNull(targetView, "targetView");
            throw null;
        }

        // Index 0 holds the x distance and index 1 the y distance. An axis the layout manager
        // cannot scroll stays 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            // For START the view's leading edge is aligned. Left to right, distanceToEnd returns
            // decoratedStart minus startAfterPadding: a view starting at 120 with 16 of padding
            // gives 104. With rtl it aligns the view's end with the end padding instead. Any other
            // gravity aligns the trailing edge.
            if (this.gravity == 8388611) {
                out[0] = this.distanceToEnd(targetView, this.getHorizontalHelper(layoutManager), false);
            } else {
                out[0] = this.distanceToStart(targetView, this.getHorizontalHelper(layoutManager), false);
            }
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            // TOP aligns the view's top with the top padding; any other gravity aligns its bottom
            // with the bottom padding. rtl can only be true for START or END gravity, so TOP and
            // BOTTOM are never mirrored.
            if ((this.gravity == 48)) {
                out[1] = this.distanceToEnd(targetView, this.getVerticalHelper(layoutManager), false);
            } else {
                out[1] = this.distanceToStart(targetView, this.getVerticalHelper(layoutManager), false);
            }
        } else {
            out[1] = 0;
        }

        return out;
    }

    // ловит свайпы
    @Nullable
    public final View findSnapView(@NotNull RecyclerView.LayoutManager layoutManager) {

        if (layoutManager == null) {
            Intrinsics.checkParameterIsNotNull(layoutManager, "layoutManager");
            throw null;
        }

        View snapView;
        // Other layout managers get null, which means no snap.
        if (layoutManager instanceof LinearLayoutManager) {
            // TOP and START judge the first visible child through findEndView. BOTTOM and END
            // judge the last visible child through findStartView.
            switch (this.gravity) {
                case 48:
                    snapView = this.findEndView(layoutManager, this.getVerticalHelper(layoutManager));
                    break;
                case 80:
                    snapView = this.findStartView(layoutManager, this.getVerticalHelper(layoutManager));
                    break;
                case 8388611:
                    snapView = this.findEndView(layoutManager, this.getHorizontalHelper(layoutManager));
                    break;
                case 8388613:
                    snapView = this.findStartView(layoutManager, this.getHorizontalHelper(layoutManager));
                    break;
                default:
                    snapView = (View) null;
            }
        } else {
            snapView = (View) null;
        }

        // A found view marks a snap in progress; the scroll listener reads this flag to decide
        // whether to report a position when scrolling goes idle.
        this.scrolling = snapView != null;
        return snapView;
    }


    // получает view на которое кадр пришелся в LinearLayout
    @Nullable
    public final View findStartView(@NotNull RecyclerView.LayoutManager layoutManager, @NotNull OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            View snapView = (View) null;

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // With a reversed layout the first and last visible positions swap roles, and so does
            // the direction of the fallback neighbour below.
            boolean orientationCorrect = !linearLayoutManager.getReverseLayout();
            // These lookups return -1 when no child is visible, which is handled below by
            // returning null.
            int childPosition = orientationCorrect ? linearLayoutManager.findLastVisibleItemPosition() : linearLayoutManager.findFirstVisibleItemPosition();

            // проверяем gridLoyaut или linearLayout нужно снаплять
            int columns = 1;
            if (layoutManager instanceof GridLayoutManager) {
                int span = ((GridLayoutManager) layoutManager).getSpanCount();
                // span - 1 + 1 equals the span count, so in a grid the fallback moves back a whole
                // row, not one item.
                columns = span - 1 + 1;
            }

            // если пусто
            if (childPosition == -1) {
                return null;
            }

            View startView = layoutManager.findViewByPosition(childPosition);
            int visible;
            // вычисляем видимое расстояние
            if (this.rtl) {
                visible = helper.getDecoratedEnd(startView);
            } else {
                // visible is the part of the child inside the list. For example, a total space of
                // 1000 and a decorated start of 700 leave 300 visible. With rtl the child's
                // decorated end is used instead.
                visible = helper.getTotalSpace() - helper.getDecoratedStart(startView);
            }

            // определяет видимую долю
            float visibleFraction = (float) visible / helper.getDecoratedMeasurement(startView);
            boolean lastChild;
            if (orientationCorrect) {
                // Here lastChild is true once the first item is fully visible, meaning the list
                // cannot move further toward its start.
                lastChild = linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
            } else {
                lastChild = linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
            }

            // At that boundary the edge child is snapped only when snapToEnd is set; otherwise the
            // method returns null and nothing snaps. If nextPosition is not laid out,
            // findViewByPosition returns null.
            if (visibleFraction > 0.5F && !lastChild || this.snapToEnd && lastChild) {
                snapView = startView;
            } else if (!lastChild) {
                int nextPosition;
                if (orientationCorrect) {
                    nextPosition = childPosition - columns;
                } else {
                    nextPosition = childPosition + columns;
                }
                snapView = layoutManager.findViewByPosition(nextPosition);
            }
            return snapView;
        } else {
            return null;
        }
    }

    @Nullable
    public final View findEndView(@NotNull RecyclerView.LayoutManager layoutManager, @NotNull OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            View snapView = (View) null;

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            boolean orientationCorrect = !linearLayoutManager.getReverseLayout();
            int childPosition = orientationCorrect ? linearLayoutManager.findFirstVisibleItemPosition() : linearLayoutManager.findLastVisibleItemPosition();

            // проверяем gridLoyaut или linearLayout нужно снаплять
            int columns = 1;
            if (layoutManager instanceof GridLayoutManager) {
                int span = ((GridLayoutManager) layoutManager).getSpanCount();
                columns = span - 1 + 1;
            }

            // если пусто
            if (childPosition == -1) {
                return null;
            }

            View startView = layoutManager.findViewByPosition(childPosition);
            int visible;
            if (this.rtl) {
                visible = helper.getTotalSpace() - helper.getDecoratedStart(startView);
            } else {
                visible = helper.getDecoratedEnd(startView);
            }

            // определяет видимую долю
            float visibleFraction = (float) visible / helper.getDecoratedMeasurement(startView);
            // finds if current child is last list child
            boolean lastChild;
            if (orientationCorrect) {
                // Here lastChild means the last item is fully visible, so the list is at its end,
                // and snapToEnd alone decides whether the current child is still snapped.
                lastChild = linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
            } else {
                lastChild = linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
            }

            if (visibleFraction > 0.5F && !lastChild || this.snapToEnd && lastChild) {
                snapView = startView;
            } else if (!lastChild) {
                int nextPosition;
                if (orientationCorrect) {
                    // Moving forward by columns picks the next row: position 6 in a 3-span grid
                    // gives 9.
                    nextPosition = childPosition + columns;
                } else {
                    nextPosition = childPosition - columns;
                }
                snapView = layoutManager.findViewByPosition(nextPosition);
            }
            return snapView;
        } else {
            return null;
        }
    }

    /**
     * Left to right, returns the offset of the view's trailing edge from the end padding. With rtl
     * and fromEnd false, it delegates to distanceToEnd with fromStart true, which computes the
     * leading-edge offset directly. So the two methods swap once and never recurse further.
     */
    public final int distanceToStart(@NotNull View targetView, @NotNull OrientationHelper helper, boolean fromEnd) {

        return !this.rtl || fromEnd
                ? helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding()
                : this.distanceToEnd(targetView, helper, true);
    }

    /**
     * Leading-edge counterpart of distanceToStart: decoratedStart minus startAfterPadding, or
     * under rtl the trailing-edge offset through distanceToStart. The flag argument stops the two
     * methods from calling each other endlessly.
     */
    public final int distanceToEnd(@NotNull View targetView, @NotNull OrientationHelper helper, boolean fromStart) {
        return !this.rtl || fromStart
                ? helper.getDecoratedStart(targetView) - helper.getStartAfterPadding()
                : this.distanceToStart(targetView, helper, true);
    }

    // находит цель
    public final int findTargetSnapPosition(@NotNull RecyclerView recyclerView) {
        // Reports the first completely visible position for START and TOP and the last for END and
        // BOTTOM. A non-linear layout manager gives -1, which equals RecyclerView.NO_POSITION, as
        // does a list with no fully visible item.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int position;
            if (this.gravity == 8388611 || this.gravity == 48) {
                position = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                return position;
            }
            if (this.gravity == 8388613 || this.gravity == 80) {
                position = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                return position;
            }
        }

        return -1;
    }

    // инициализация
    public PagerSnapper(int gravity, boolean snapToEnd, @Nullable PagerSnapHelper.OnSnapListener listener) {
        this.gravity = gravity;
        this.snapToEnd = snapToEnd;
        this.listener = listener;

        // The anonymous listener reads the outer scrolling and listener fields, so it sees the
        // flag as findSnapView last set it.
        this.scrollListener = (RecyclerView.OnScrollListener) (new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull final RecyclerView recyclerView, int newState) {
                if (recyclerView == null) {
                    Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
                    throw null;
                }

                // IDLE = 0, DRAGGING = 1, SETTLING = 2
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // Entering SETTLING clears the flag. Unless a later findSnapView finds a view
                    // and sets it again, the next IDLE reports nothing.
                    scrolling = false;
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolling && listener != null) {
                    // ищет видео на котором остановилась сетка
                    int position = findTargetSnapPosition(recyclerView);
                    if (position != RecyclerView.NO_POSITION)
                        listener.onSnapPositionChanged(position);
                    scrolling = false;
                }
            }
        });
        int designOrientation = this.gravity;
        // Only the four plain constants are accepted, so a combined value such as START | TOP
        // fails here.
        if (designOrientation != Gravity.START
                && designOrientation != Gravity.END
                && designOrientation != Gravity.BOTTOM
                && designOrientation != Gravity.TOP) {
            throw new IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP constants");
        }
    }

    // direction
    public final int gravity;
    /**
     * When set, the child at a list boundary is still snapped to instead of giving no snap view.
     */
    public boolean snapToEnd;
    @Nullable
    public final PagerSnapHelper.OnSnapListener listener;
    /**
     * Both orientation helpers are filled lazily by their getters and then reused.
     */
    @org.jetbrains.annotations.Nullable
    public OrientationHelper verticalHelper;
    @Nullable
    public OrientationHelper horizontalHelper;
    /**
     * Registered on the RecyclerView only when listener is non-null.
     */
    public final RecyclerView.OnScrollListener scrollListener;
    /**
     * True from the moment findSnapView finds a target until the next SETTLING state or reported
     * IDLE.
     */
    public boolean scrolling;
    public boolean rtl;
}
