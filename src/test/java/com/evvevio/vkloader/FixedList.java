/*
 * Builds a RecyclerView for layout tests. An Activity is set up, and the list gets the given
 * layout manager and an adapter of count bare Views of one fixed size. The list is set as the
 * content at a fixed size and laid out before it is returned, so callers can read child positions
 * and decoration insets at once.
 */
package com.evvevio.vkloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

/**
 * A RecyclerView of count plain children of one fixed size, shown and laid out in an Activity.
 */
public final class FixedList {

    public static RecyclerView show(RecyclerView.LayoutManager layoutManager, int count, int itemWidth, int itemHeight,
                                    int listWidth, int listHeight) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(layoutManager);
        // Nothing is bound, because the items are blank Views whose only property is their size.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemHeight));
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed.
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        // A fixed list size makes the number of laid-out items predictable; idling runs the
        // measure and layout passes.
        activity.setContentView(list, new ViewGroup.LayoutParams(listWidth, listHeight));
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }
}
