/*
 * Routes a tap on a catalog row by the item's type to the CatalogFragment given at construction. A
 * VIDEO item goes to dispatchVideoOpen and an ALBUM item to dispatchAlbumClick, each with the
 * tapped view. Any other type, including AD, and a null type do nothing. A null item or view
 * throws before anything is dispatched.
 */
package app.ui.catalog;

import app.auth2.model.CatalogItem;
import app.auth2.model.ItemType;

import android.view.View;

import com.evvevio.vkloader.ui.catalog.CatalogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CatalogClickAction extends Lambda<Unit> implements Function2<CatalogItem, View, Unit> {

    public final CatalogFragment owner;

    @Override
    public Unit invoke(CatalogItem item,
                 View view) {
        if (item == null) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            throw null;
        } else if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        } else {
            ItemType type = item.getType();
            if (type != null) {
                // The switch has no default, so a type that neither case names falls through, and
                // invoke returns Unit.INSTANCE without acting.
                switch (type) {
                    case VIDEO:
                        CatalogFragment.dispatchVideoOpen(this.owner, item, view);
                        break;
                    case ALBUM:
                        CatalogFragment.dispatchAlbumClick(this.owner, item, view);
                        break;
                }
            }

            return Unit.INSTANCE;
        }
    }

    public CatalogClickAction(CatalogFragment owner) {
        // Arity 2 matches invoke's two arguments.
        super(2);
        this.owner = owner;
    }
}
