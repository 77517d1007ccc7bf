/*
 * Replaces the manage-favourites nav controller's graph with a captured graph. Start arguments are
 * supplied only when the captured parameters ask to create a favourite of a known type. Nothing
 * happens when no controller is found.
 */
package app.favourites4;

import android.os.Bundle;
import android.os.Parcelable;

import com.belronex.core.domain.model.DomainNavigationParams;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

import com.belronex.core.domain.model.favourites.DomainFavouriteType;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final /* synthetic */ class FavouriteGraphNavigationTask implements Runnable {
    public final /* synthetic */ ManageFavouritesNavigatorImpl fragment;
    public final /* synthetic */ NavGraph graph;
    public final /* synthetic */ DomainNavigationParams argument;

    public /* synthetic */ FavouriteGraphNavigationTask(ManageFavouritesNavigatorImpl fragment_, NavGraph graph_, DomainNavigationParams argument_) {
        this.fragment = fragment_;
        this.graph = graph_;
        this.argument = argument_;
    }

    @Override
    public final /* synthetic */ void run() {
        ManageFavouritesNavigatorImpl fragment_local = this.fragment;
        NavGraph graph_local = this.graph;
        DomainNavigationParams arg_local = this.argument;
        Intrinsics.checkNotNullParameter(fragment_local, "this$0");
        Intrinsics.checkNotNullParameter(graph_local, "$graph");
        NavController navController = fragment_local.findNavController();
        if (navController == null) {
            return;
        }
        Bundle bundle = null;
        // A null argument, or any other DomainNavigationParams subtype, fails the instanceof test,
        // which leaves params, favouriteType and the bundle all null.
        var params = (arg_local instanceof DomainNavigationParams.CreateFavouriteParams)
                ? (DomainNavigationParams.CreateFavouriteParams) arg_local
                : null;
        DomainFavouriteType favouriteType = params == null ? null : params.favouriteType;
        if (favouriteType != null) {
            bundle = new Bundle();
            // The type goes under the key "favouriteType", as a Parcelable if it implements
            // Parcelable and otherwise as a Serializable; if it implements neither, the bundle is
            // passed on empty rather than null.
            if (Parcelable.class.isAssignableFrom(DomainFavouriteType.class)) {
                bundle.putParcelable("favouriteType", (Parcelable) (Object) favouriteType);
            } else if (Serializable.class.isAssignableFrom(DomainFavouriteType.class)) {
                bundle.putSerializable("favouriteType", favouriteType);
            }
        }
        // With a null bundle the graph starts without arguments.
        navController.setGraph(graph_local, bundle);
    }
}
