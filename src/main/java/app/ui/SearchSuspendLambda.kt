package app.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The taxi search as the search button launches it: starts the view model's search. */
class SearchSuspendLambda(private val viewModel: PairingInfoSelectionViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.search()
}
