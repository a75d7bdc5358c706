/*
 * Null arguments fail the Kotlin parameter checks before any dispatch happens. Items of any type
 * other than VIDEO or ALBUM, or with no type, are ignored, and every call returns Unit.
 */
package app.home;

import app.auth2.model.CatalogItem;
import app.auth2.model.ItemType;

import android.view.View;

import com.evvevio.vkloader.ui.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Routes catalog item clicks by item type to HomeFragment, passing the host's fragment and the
 * clicked view.
 */
public final class HomeItemClickFunction extends Lambda implements Function2 {

    /**
     * Read on each invoke, so the call uses whatever fragment the holder has at click time.
     */
    public final HomeFragmentHolder host;

    public HomeItemClickFunction(HomeFragmentHolder owner) {
        super(2);
        this.host = owner;
    }

    @Override public Object invoke(Object item, Object view) {
        if (item == null) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            throw null;
        }
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        }

        ItemType type = ((CatalogItem) item).getType();
        // A null type skips the switch, since switching on a null enum would throw a
        // NullPointerException.
        if (type != null) {
            switch (type) {
                case VIDEO:
                    HomeFragment.onVideoClick(host.fragment, (CatalogItem) item, (View) view);
                    break;

                case ALBUM:
                    HomeFragment.onAlbumClick(host.fragment, (CatalogItem) item, (View) view);
                    break;
            }
        }

        return Unit.INSTANCE;
    }
}
