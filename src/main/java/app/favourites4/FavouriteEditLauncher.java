/*
 * Opens the manage-favourites edit/add screen. It passes the favourite type through a typed action
 * when there is one, and otherwise falls back to the bare destination id with no arguments.
 */
package app.favourites4;

import androidx.navigation.NavController;

import com.belronex.core.domain.model.favourites.DomainFavouriteType;
import com.vip.taxi.R;

import kotlin.jvm.internal.Intrinsics;

import app.di.ManageFavouritesEditAddFavouriteAction;

import kotlin.Unit;

public final /* synthetic */ class FavouriteEditLauncher implements Runnable {
    public final /* synthetic */ DomainFavouriteType favouriteType;
    public final /* synthetic */ ManageFavouritesNavigatorImpl fragment;

    public /* synthetic */ FavouriteEditLauncher(DomainFavouriteType favouriteType_, ManageFavouritesNavigatorImpl fragment_) {
        this.favouriteType = favouriteType_;
        this.fragment = fragment_;
    }

    @Override
    public final /* synthetic */ void run() {
        DomainFavouriteType fav_local = this.favouriteType;
        ManageFavouritesNavigatorImpl fragment_local = this.fragment;
        Intrinsics.checkNotNullParameter(fragment_local, "this$0");
        // unit stays null unless the typed navigation actually ran, so it is the marker that
        // decides whether the fallback below fires.
        Unit unit = null;
        if (fav_local != null) {
            ManageFavouritesEditAddFavouriteAction action = new ManageFavouritesEditAddFavouriteAction(fav_local);
            NavController navController = fragment_local.findNavController();
            if (navController != null) {
                navController.navigate(action);
                unit = Unit.INSTANCE;
            }
        }
        // Reached with a null type, or with a type but no controller; in the second case the
        // controller is looked up again and the fallback runs only if one is found now.
        if (unit == null) {
            NavController navController2 = fragment_local.findNavController();
            if (navController2 != null) {
                navController2.navigate(R.id.nav_graph_manage_favourites_action_edit_add_favourite, null, null);
                return;
            }
        }
    }
}
