/*
 * Runs one of two deferred graph replacements chosen by the kind given at construction. Kind 0
 * inflates the add-favourite navigation graph and installs it on the add-favourite navigator's
 * controller, adding a favouriteType start argument when the parameters are CreateFavouriteParams.
 * Any other kind installs a captured graph on the settings navigator's controller with no
 * arguments. Both branches do nothing when no controller is found.
 */
package app.favourites4;

import android.os.Bundle;
import android.os.Parcelable;

import com.belronex.core.domain.model.DomainNavigationParams;
import app.settingsnavigation.SettingsNavigatorImpl;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;

import com.belronex.core.domain.model.favourites.DomainFavouriteType;
import com.vip.taxi.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final /* synthetic */ class FavouriteNavigationTask implements Runnable {
    /**
     * 0 selects the add-favourite branch and any other value the settings branch; target and
     * argument must hold that branch's types or the casts throw.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;
    public final /* synthetic */ Object argument;

    public /* synthetic */ FavouriteNavigationTask(Object target_, Object argument_, int kind_) {
        this.kind = kind_;
        this.target = target_;
        this.argument = argument_;
    }

    @Override
    public final /* synthetic */ void run() {
        int k = this.kind;
        Object t_local = this.target;
        Object a_local = this.argument;
        if (k == 0) {
            AddFavouriteNavigatorImpl addFavouriteNavigatorImpl = (AddFavouriteNavigatorImpl) t_local;
            DomainNavigationParams domainNavigationParams = (DomainNavigationParams) a_local;
            Intrinsics.checkNotNullParameter(addFavouriteNavigatorImpl, "this$0");
            // The controller is looked up once to get its inflater and again before setGraph; a
            // null from either lookup ends the task without changing the graph.
            NavController navController = addFavouriteNavigatorImpl.findNavController();
            NavInflater navInflater = navController == null ? null : navController.getNavInflater();
            if (navInflater == null) {
                return;
            }
            var navGraph = navInflater.inflate(R.navigation.nav_graph_add_favourite);
            NavController navController2 = addFavouriteNavigatorImpl.findNavController();
            if (navController2 == null) {
                return;
            }
            // Only CreateFavouriteParams carries a type; for null or any other parameters the
            // bundle stays null and the graph starts without arguments.
            var params = (domainNavigationParams instanceof DomainNavigationParams.CreateFavouriteParams) ? (DomainNavigationParams.CreateFavouriteParams) domainNavigationParams : null;
            DomainFavouriteType favouriteType = params == null ? null : params.favouriteType;
            Bundle bundle = null;
            if (favouriteType != null) {
                bundle = new Bundle();
                // Parcelable is checked before Serializable; a type implementing neither yields an
                // empty, non-null bundle.
                if (Parcelable.class.isAssignableFrom(DomainFavouriteType.class)) {
                    bundle.putParcelable("favouriteType", (Parcelable) (Object) favouriteType);
                } else if (Serializable.class.isAssignableFrom(DomainFavouriteType.class)) {
                    bundle.putSerializable("favouriteType", favouriteType);
                }
            }
            navController2.setGraph(navGraph, bundle);
            return;
        }
        SettingsNavigatorImpl settingsNavigatorImpl = (SettingsNavigatorImpl) t_local;
        NavGraph it = (NavGraph) a_local;
        Intrinsics.checkNotNullParameter(settingsNavigatorImpl, "this$0");
        Intrinsics.checkNotNullParameter(it, "$it");
        NavController navController3 = settingsNavigatorImpl.findNavController();
        if (navController3 != null) {
            navController3.setGraph(it, null);
        }
    }
}
