/*
 * Runs one of two deferred jobs chosen by the kind given at construction, casting the three
 * generic slots to that job's types. Kind 0 sends the manage-favourites screen to its confirm step
 * for a captured type and address. Any other kind delivers a captured Response to a retrofit
 * Callback, choosing between success and failure at run time.
 */
package app.favourites4;

import app.di.ManageFavouritesConfirmFavouriteAction;

import retrofit2.Callback;
import b40.g_2$b_2$a;
import retrofit2.Response;

import androidx.navigation.NavController;

import com.belronex.core.domain.model.address.DomainAddress;
import com.belronex.core.domain.model.favourites.DomainFavouriteType;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final /* synthetic */ class FavouriteDispatchTask implements Runnable {
    /**
     * 0 selects the navigation branch and every other value the callback branch; the slots must
     * hold that branch's types or the casts below throw ClassCastException.
     */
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
            Intrinsics.checkNotNullParameter(type_local, "$type");
            Intrinsics.checkNotNullParameter(address_local, "$address");
            Intrinsics.checkNotNullParameter(fragment_, "this$0");
            ManageFavouritesConfirmFavouriteAction action = new ManageFavouritesConfirmFavouriteAction(type_local, address_local);
            NavController navController = fragment_.findNavController();
            if (navController == null) {
                return;
            }
            navController.navigate(action);
            return;
        }
        g_2$b_2$a cw = (g_2$b_2$a) p;
        Callback cb = (Callback) s;
        Response resp = (Response) o;
        // The condition is read when the task runs. When cw.this$0.d.e() is true the stored
        // response is never delivered, and onFailure gets an IOException with the message
        // "Canceled" instead.
        if (cw.this$0.d.e()) {
            cb.onFailure(cw.this$0, new IOException("Canceled"));
        } else {
            cb.onResponse(cw.this$0, resp);
        }
    }
}
