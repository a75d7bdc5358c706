package app.ui.catalog;

import app.auth2.model.CatalogItem;
import app.auth2.model.ItemType;

import android.view.View;

import com.evvevio.vkloader.ui.catalog.CatalogFragment;

import k.o_2;
import k.s.b.p_2;
import k.s.c.g_2;
import k.s.c.h_2;

/**
 * Routes a tapped catalog item to the fragment according to its type.
 */
public final class CatalogClickAction extends h_2 implements p_2<CatalogItem, View, o_2> {

    public final CatalogFragment owner;

    @Override
    public o_2 a(CatalogItem item,
                 View view) {
        if (item == null) {
            g_2.a("item");
            throw null;
        } else if (view == null) {
            g_2.a("view");
            throw null;
        } else {
            // A null type, or any type other than VIDEO and ALBUM (such as AD), is ignored. The
            // call still returns normally.
            ItemType type = item.getType();
            if (type != null) {
                switch (type) {
                    case VIDEO:
                        CatalogFragment.dispatchVideoOpen(this.owner, item, view);
                        break;
                    case ALBUM:
                        CatalogFragment.dispatchVideoClick(this.owner, item, view);
                        break;
                }
            }

            return o_2.a;
        }
    }

    public CatalogClickAction(CatalogFragment owner) {
        super(2);
        this.owner = owner;
    }
}
