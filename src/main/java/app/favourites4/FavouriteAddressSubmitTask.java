/*
 * Defers navigation from the add-favourite flow to its confirm step: the captured favourite type
 * and address become the confirm action's arguments, and running the task hands that action to the
 * navigator's nav controller.
 */
package app.favourites4;

import androidx.navigation.NavController;

import com.belronex.core.domain.model.address.DomainAddress;
import com.belronex.core.domain.model.favourites.DomainFavouriteType;

import kotlin.jvm.internal.Intrinsics;

import app.di.NavGraphAddFavouriteActionConfirmFavourite;

public final /* synthetic */ class FavouriteAddressSubmitTask implements Runnable {
    public final /* synthetic */ DomainFavouriteType favouriteType;
    public final /* synthetic */ DomainAddress address;
    public final /* synthetic */ AddFavouriteNavigatorImpl fragment;

    public /* synthetic */ FavouriteAddressSubmitTask(DomainFavouriteType favouriteType_, DomainAddress address_, AddFavouriteNavigatorImpl fragment_) {
        this.favouriteType = favouriteType_;
        this.address = address_;
        this.fragment = fragment_;
    }

    @Override
    public final /* synthetic */ void run() {
        DomainFavouriteType type = this.favouriteType;
        DomainAddress address_local = this.address;
        AddFavouriteNavigatorImpl fragment_local = this.fragment;
        // Each captured value must be non-null; a null one throws here, before any action is
        // built.
        Intrinsics.checkNotNullParameter(type, "$type");
        Intrinsics.checkNotNullParameter(address_local, "$address");
        Intrinsics.checkNotNullParameter(fragment_local, "this$0");
        NavGraphAddFavouriteActionConfirmFavourite navGraphAddFavouriteActionConfirmFavourite = new NavGraphAddFavouriteActionConfirmFavourite(type, address_local);
        NavController navController = fragment_local.findNavController();
        // When the navigator finds no controller the task returns without navigating, and the
        // action built just above is discarded.
        if (navController == null) {
            return;
        }
        navController.navigate(navGraphAddFavouriteActionConfirmFavourite);
    }
}
