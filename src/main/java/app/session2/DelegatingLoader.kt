/*
 * Loads navigation params by forwarding to the injected source and returning its Result unchanged,
 * while also being an ErrorHandler.
 */
package app.session2

import com.belronex.core.domain.model.DomainNavigationParams
import app.navigation2.NavigationParamsSource
import app.result2.Result
import errors.ErrorHandler

class DelegatingLoader(
    private val delegate: NavigationParamsSource,
) : Loader, ErrorHandler {

    override fun loadState(): Result<DomainNavigationParams> {
        return delegate.getNavigationParams()
    }
}
