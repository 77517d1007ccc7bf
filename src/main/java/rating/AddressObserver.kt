package rating

import androidx.lifecycle.Observer
import app.favourites2.BaseFavouriteAddressFragment
import com.belronex.core.domain.model.address.DomainAddress

/**
 * R8's merged address observer (its kind picks the target); written with the kind the built callers
 * post: 1, a favourite's address screen, whose chosen address becomes the address of the favourite
 * the flow shares (the one being edited; none while adding).
 */
class AddressObserver(private val owner: Any, private val kind: Int) : Observer<DomainAddress?> {
    override fun onChanged(value: DomainAddress?) {
        when (kind) {
            1 -> {
                val shared = (owner as BaseFavouriteAddressFragment<*>).sharedViewModel.favourites
                val favourite = shared.value ?: return
                if (value != null) {
                    favourite.address = value
                    shared.value = favourite
                }
            }
        }
    }
}
