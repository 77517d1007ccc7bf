package app.net.resource

import androidx.lifecycle.Observer

/**
 * Observes a LiveData only to keep it active (a MediatorLiveData collects from its sources only
 * while it has an active observer); the values are not used.
 */
class ResourceObserver<T> : Observer<T> {
    override fun onChanged(value: T) = Unit
}
