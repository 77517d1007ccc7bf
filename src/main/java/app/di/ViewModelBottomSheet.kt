package app.di

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.payment.TabViewModel
import app.ui.feedback.LoadingDialog
import app.util.observeAll
import app.util.observeState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class ViewModelBottomSheet<T : TabViewModel>(private val viewModelClass: Class<T>) :
    BottomSheetDialogFragment() {

    var contentView: LoadingDialog? = null
    lateinit var viewModelFactory: ViewModelFactory<T>

    /**
     * Subclasses can return another owner's store to share its view model. By default the view
     * model is scoped to this sheet.
     */
    open val store: ViewModelStore
        get() = viewModelStore
    val viewModel: T by lazy {
        ViewModelProvider(store, viewModelFactory)[viewModelClass]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity() as ViewModelActivity<*>).injectFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        contentView = LoadingDialog(context)
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModel.quaternaryResults.observe(
            viewLifecycleOwner,
            LoaderDialogObserver(this@ViewModelBottomSheet)
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed only once the view exists, because viewLifecycleOwner is unavailable before
        // onCreateView.
        viewModel.observeAll(context, viewLifecycleOwner)
        viewModel.observeState(context, viewLifecycleOwner)
    }

}
