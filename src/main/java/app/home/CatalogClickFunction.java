package app.home;

import app.auth2.model.Catalog;

import android.view.View;

import com.evvevio.vkloader.ui.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Catalog header click callback. It forwards the catalog and view to HomeFragment.onCatalogClick
 * with the holder's fragment. Both arguments must be non-null.
 */
public final class CatalogClickFunction extends Lambda implements Function2 {

    public final HomeFragmentHolder holder;

    public CatalogClickFunction(HomeFragmentHolder owner) {
        super(2);
        this.holder = owner;
    }

    @Override public Object invoke(Object catalog, Object view) {
        if (catalog == null) {
            Intrinsics.checkParameterIsNotNull(catalog, "catalog");
            throw null;
        }
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        }

        HomeFragment.onCatalogClick(holder.fragment, (Catalog) catalog, (View) view);
        return Unit.INSTANCE;
    }
}
