package app.favourites4;

import app.di.ManageFavouritesConfirmFavouriteAction;

import b40.d_2;
import b40.g_2$b_2$a;
import b40.y_2;

import c4.k_2;

import com.belronex.core.domain.model.address.DomainAddress;
import com.belronex.core.domain.model.favourites.DomainFavouriteType;

import hw.o_2;

import java.io.IOException;

/**
 * Kind 0 goes from manage favourites to the confirm-favourite step. Any other kind delivers a
 * result to a callback instead.
 */
public final /* synthetic */ class FavouriteDispatchTask implements Runnable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object primary;
    public final /* synthetic */ Object secondary;
    public final /* synthetic */ Object owner;

    public /* synthetic */ FavouriteDispatchTask(Object primary_, Object secondary_, Object owner_, int kind_) {
        this.kind = kind_;
        this.primary = primary_;
        this.secondary = secondary_;
        this.owner = owner_;
    }

    @Override
    public final /* synthetic */ void run() {
        int k = this.kind;
        Object p = this.primary;
        Object s = this.secondary;
        Object o = this.owner;
        if (k == 0) {
            DomainFavouriteType type_local = (DomainFavouriteType) p;
            DomainAddress address_local = (DomainAddress) s;
            ManageFavouritesNavigatorImpl fragment_ = (ManageFavouritesNavigatorImpl) o;
            o_2.e(type_local, "$type");
            o_2.e(address_local, "$address");
            o_2.e(fragment_, "this$0");
            ManageFavouritesConfirmFavouriteAction action = new ManageFavouritesConfirmFavouriteAction(type_local, address_local);
            k_2 navController = fragment_.findNavController();
            if (navController == null) {
                return;
            }
            navController.n(action);
            return;
        }
        // For non-zero kinds, primary, secondary and owner must have these three types, or the
        // casts throw.
        g_2$b_2$a cw = (g_2$b_2$a) p;
        d_2 cb = (d_2) s;
        y_2 resp = (y_2) o;
        // Exactly one callback method runs. When this check is true, the callback gets an
        // IOException("Canceled") in place of resp.
        if (cw.this$0.d.e()) {
            cb.b(cw.this$0, new IOException("Canceled"));
        } else {
            cb.a(cw.this$0, resp);
        }
    }
}
