/*
 * Keeps BaseViewHolder's empty bind, so nothing in the row changes with its item.
 */
package app.ui.holder;

import android.view.View;

/**
 * An ad row. Ads are not shown, so the row stays a plain placeholder.
 */
public final class AdViewHolder extends BaseViewHolder<Object> {

    public AdViewHolder(View itemView) {
        super(itemView);
    }
}
