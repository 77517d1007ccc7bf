/*
 * Hosts the confirm-favourite screen: it binds the layout to the view model and turns toolbar taps
 * into either the close callback or a SaveFavouriteAction run. Saving needs showFavourite to have
 * set a type and an address first. The toolbar menu's enabled state follows isNameErrorVisible.
 * When saveResult emits, the keyboard is hidden and success feedback is shown.
 */
package app.payments.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import app.di.BaseViewModelFragment2
import app.di.FavouriteAddedFeedback
import app.feedback.FeedbackUtils
import app.result2.Result
import app.ui.binding.FragmentConfirmFavouriteBinding
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.vip.taxi.R

abstract class ConfirmFavouriteFragment<T: ConfirmFavouriteViewModel>(viewModelClass: Class<T>) :
    BaseViewModelFragment2<T>(viewModelClass) {

    val textWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // If s is null, Kotlin's toString on a nullable gives the text "null", and that text
            // is what gets validated.
            val name = s.toString()
            // Only custom favourites have a user-entered name to validate
            if (viewModel.favouriteType == DomainFavouriteType.CUSTOM) {
                val result = viewModel.nameValidator.validate(name)
                if (result is Result.Success) {
                    viewModel.isSaveEnabled.postValue(false)
                    viewModel.isNameErrorVisible.postValue(true)
                } else if (result is Result.Error) {
                    viewModel.isSaveEnabled.postValue(true)
                    viewModel.isNameErrorVisible.postValue(false)
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Snackbars attach to the activity's content view rather than to this fragment's view, and
     * this returns null when no activity is attached.
     */
    override fun getSnackbarContainer(): View? {
        return this.activity?.window?.decorView?.findViewById(android.R.id.content)
    }

    lateinit var binding: FragmentConfirmFavouriteBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_confirm_favourite, container, false)
        // With the view's lifecycle, binding observers stop when the view is destroyed, even if
        // the fragment instance survives.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.toolbar.setNavigationOnClickListener {
            viewModel.onCloseTapped()
        }
        binding.toolbar.inflateMenu(R.menu.menu_confirm_favourite_fragment)
        // A save starts only when both type and address are non-null. The handle
        // SaveFavouriteAction returns is dropped. Returning true consumes the click for any menu
        // item.
        binding.toolbar.setOnMenuItemClickListener {
            val type = viewModel.favouriteType
            val address = viewModel.address
            if (type != null && address != null) {
                SaveFavouriteAction(viewModel).invoke(type, address)
            }
            true
        }
        binding.favouritePayExtrasName.addTextChangedListener(textWatcher)
        // Menu group 0 is enabled exactly while isNameErrorVisible is true. SaveFavouriteAction
        // sets it to false when a save starts and back to true on Empty or Failure, so the menu
        // stays locked during a save.
        viewModel.isNameErrorVisible.observe(viewLifecycleOwner) { isEnabled ->
            binding.toolbar.menu.setGroupEnabled(0, isEnabled)
        }
        viewModel.saveResult.observe(viewLifecycleOwner) {
            // The keyboard is hidden on every emission, including one redelivered after the view
            // is recreated.
            val inputMethodManager = context?.getSystemService(InputMethodManager::class.java)
            inputMethodManager?.hideSoftInputFromWindow(binding.root.windowToken, 0)
            // A save not yet handled shows the "added" feedback (the first commit's PaymentObserver, kind 1).
            if (it.getContentIfNotHandled() != null) context?.let { c -> FeedbackUtils.showFeedback(c, FavouriteAddedFeedback) }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Each resume records one analytics view event through refresh.
        viewModel.refresh()
    }
}
