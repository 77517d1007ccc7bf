package app.favourites4;

import android.os.Bundle;
import android.os.Parcelable;

import com.belronex.core.domain.model.DomainNavigationParams;

import c4.k_2;
import c4.v_2;

import com.belronex.core.domain.model.favourites.DomainFavouriteType;

import hw.o_2;

import java.io.Serializable;

/**
 * Starts the given graph from manage favourites. When the params carry a favourite type, it is
 * passed under "favouriteType".
 */
public final /* synthetic */ class FavouriteGraphNavigationTask implements Runnable {
    public final /* synthetic */ ManageFavouritesNavigatorImpl fragment;
    public final /* synthetic */ v_2 graph;
    public final /* synthetic */ DomainNavigationParams argument;

    public /* synthetic */ FavouriteGraphNavigationTask(ManageFavouritesNavigatorImpl fragment_, v_2 graph_, DomainNavigationParams argument_) {
        this.fragment = fragment_;
        this.graph = graph_;
        this.argument = argument_;
    }

    @Override
    public final /* synthetic */ void run() {
        ManageFavouritesNavigatorImpl fragment_local = this.fragment;
        v_2 graph_local = this.graph;
        DomainNavigationParams arg_local = this.argument;
        o_2.e(fragment_local, "this$0");
        o_2.e(graph_local, "$graph");
        k_2 navController = fragment_local.findNavController();
        // Without a controller, nothing is built or navigated.
        if (navController == null) {
            return;
        }
        Bundle bundle = null;
        // Only CreateFavouriteParams supply a type. Other params, or null, start the graph with a
        // null bundle.
        var params = (arg_local instanceof DomainNavigationParams.CreateFavouriteParams)
                ? (DomainNavigationParams.CreateFavouriteParams) arg_local
                : null;
        DomainFavouriteType favouriteType = params == null ? null : params.favouriteType;
        if (favouriteType != null) {
            bundle = new Bundle();
            // Parcelable takes priority over Serializable. If DomainFavouriteType is neither, the
            // graph gets an empty bundle rather than null.
            if (Parcelable.class.isAssignableFrom(DomainFavouriteType.class)) {
                bundle.putParcelable("favouriteType", (Parcelable) (Object) favouriteType);
            } else if (Serializable.class.isAssignableFrom(DomainFavouriteType.class)) {
                bundle.putSerializable("favouriteType", favouriteType);
            }
        }
        navController.x(graph_local, bundle);
    }
}
