/*
 * An abstract fragment base that ties a fragment to a TabViewModel and turns its one-shot events
 * into a loading dialog and a snackbar banner. The view model is created lazily from
 * obtainViewModelStore() and the injected factory, so nothing may read it before onAttach has run
 * injection. onAttach injects and creates the banner builder. onCreateView creates the loading
 * dialog and observes quaternaryResults. onViewCreated observes state and quinaryResults, and
 * onDestroyView dismisses any open snackbar. Subclasses change behaviour through the open hooks,
 * such as shouldShowProgress, getSnackbarContainer and isBackNavigationEnabled.
 */
package app.di

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.net.resource.LiveEvent
import app.net.resource.letIfBothNonNull
import com.google.android.material.snackbar.Snackbar
import app.util.observeAll
import app.util.observeState
import app.payment.TabViewModel
import javax.inject.Inject
import app.ui.feedback.ActionClickHandler
import app.ui.feedback.BannerDuration
import app.ui.feedback.LoadingDialog
import app.ui.feedback.SnackbarBuilder
import app.ui.feedback.SnackbarCallback

/**
 * Base fragment powered by a view model.
 */
abstract class BaseViewModelFragment2<T : TabViewModel>(val viewModelClass: Class<T>) : Fragment() {
    /**
     * The first read creates or fetches the instance. viewModelFactory is lateinit, so a read
     * before injection throws.
     */
    val viewModel: T by lazy {
        ViewModelProvider(
            obtainViewModelStore(),
            viewModelFactory
        ).get(viewModelClass)
    }

    /**
     * Assigned in onCreateView. Reading it earlier throws.
     */
    lateinit var dialogHelper: LoadingDialog

    /**
     * Null when the fragment has no activity or the activity has no window.
     */
    open fun getSoftInputMode(): Int? =
        activity?.window?.attributes?.softInputMode

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<T>

    /**
     * Assigned in onAttach and reused for every banner. It also keeps the last snackbar so
     * onDestroyView can dismiss it.
     */
    lateinit var bannerDialog: SnackbarBuilder

    open val shouldShowBanner: Boolean
        get() = false

    open val shouldShowProgress: Boolean
        get() = true

    /**
     * Reached only through the back callback registered in onActivityCreated.
     */
    open fun onBackPressed() {
        viewModel.requestDismiss()
    }

    /**
     * The fragment's own store by default. Override it to share the view model with another owner.
     */
    open fun obtainViewModelStore(): ViewModelStore = viewModelStore

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only the favourite editor and screens with back navigation catch back presses. The
        // callback is bound to viewLifecycleOwner, so it is removed when the view is destroyed.
        if (isFavouriteEditor() || isBackNavigationEnabled()) {
            // The callback is added already enabled (true), so while the view exists a back press
            // calls onBackPressed.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        onBackPressed()
                    }
                }
            )
        }
    }

    /**
     * This must run before anything reads viewModel, since it fills viewModelFactory. A host that
     * is not a ViewModelActivity fails the cast.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity() as ViewModelActivity<*>).injectFragment(this as BaseViewModelFragment2<TabViewModel>)

        bannerDialog = SnackbarBuilder(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialogHelper = LoadingDialog(context)

        // Bound to viewLifecycleOwner, so it stops with the view. Null event content leaves the
        // dialog untouched.
        viewModel.quaternaryResults.observe(viewLifecycleOwner, Observer {
            val loaderInput = it.getContentIfNotHandled() ?: return@Observer
            // Rebound on every event, so dismissing the dialog asks the view model to dismiss.
            dialogHelper.onDismiss = viewModel::requestDismiss
            // The text is set before the when, even for the default input that only hides.
            dialogHelper.setLoaderText(loaderInput.inputResId, loaderInput.inputText)
            // The default input (no text) ends the loading and hides the dialog; others show it.
            when (loaderInput) {
                PromoCodesLoaderDefault -> {
                    dialogHelper.hide()
                }
                else -> {
                    // Only showing is suppressed when progress is disabled. Hiding still hides a
                    // dialog that is already open.
                    if (!shouldShowProgress) {
                        return@Observer
                    }
                    dialogHelper.show()
                }
            }
        })
        // With the no-argument Fragment constructor, super returns null. A subclass that supplies
        // a view should still call super to keep this observer.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    open fun shouldShowToolbar() = true

    open fun isModal() = false

    /** True only for the favourite editor (AlreVelFragment overrides it). */
    open fun isFavouriteEditor() = false

    /** True for screens whose back press goes to the view model (requestDismiss) instead of the back stack. */
    open fun isBackNavigationEnabled() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both helpers get viewLifecycleOwner, so their observers end with the view.
        viewModel.observeAll(context, viewLifecycleOwner)
        viewModel.observeState(context, viewLifecycleOwner)

        // A new BannerObserver is registered for each created view.
        viewModel.quinaryResults.observe(viewLifecycleOwner, BannerObserver())
    }

    override fun onDestroyView() {
        // Dismisses only the last snackbar the builder holds. Null does nothing.
        bannerDialog.snackbar?.dismiss()
        super.onDestroyView()
    }

    /**
     * Turns each unhandled ErrorDialogState event into a snackbar.
     */
    inner class BannerObserver : Observer<LiveEvent<*>?> {
        override fun onChanged(it: LiveEvent<*>?) {
            // Any content that is not an ErrorDialogState fails the cast.
            val state = (it?.getContentIfNotHandled() as ErrorDialogState?) ?: return

            bannerDialog.apply {
                // With the default null container, no banner is shown.
                container = getSnackbarContainer()
                anchorView = getAnchorView()
                duration = state.length
                swipeable = state.dismissable
                messageRes = state.titleResId
                message = state.titleText
                // The state's description fields become the action button label, not body text.
                actionRes = state.descriptionResId
                actionText = state.descriptionText
                // The state's onShown runs when the banner shows, onDismiss on its action, and
                // onResult with the reason it was dismissed.
                onAction = state.onDismiss
                onShown = state.onShown
                onDismissed = state.onResult
            }

            // Builds the snackbar from the banner settings; without a container nothing is shown.
            val builder = bannerDialog
            // Stays null without a container, and null is then stored on the builder.
            var snackbar: Snackbar? = null
            val container = builder.container
            if (container != null) {
                // A message resource wins over message text. If both are null the text is "".
                val text = builder.messageRes?.let { builder.context.getString(it) }
                    ?: builder.message ?: ""
                // Both null and DEFAULT map to LENGTH_SHORT. Only INDEFINITE stays until
                // dismissed.
                val length = when (builder.duration) {
                    null, BannerDuration.SHORT -> Snackbar.LENGTH_SHORT
                    BannerDuration.INDEFINITE -> Snackbar.LENGTH_INDEFINITE
                    BannerDuration.DEFAULT -> Snackbar.LENGTH_SHORT
                }
                val bar = Snackbar.make(container, text, length)
                // The action resource wins over actionText, and both may be null.
                val actionText = builder.actionRes?.let { bar.context.getString(it) }
                    ?: builder.actionText
                letIfBothNonNull(actionText, builder.onAction, ActionClickHandler(bar, actionText))
                val anchor = builder.anchorView
                if (anchor != null) {
                    bar.setAnchorView(anchor)
                }
                if (!builder.swipeable) {
                    // Replaces the behaviour, so the user cannot swipe the banner away.
                    bar.setBehavior(SnackbarBuilder.NoSwipeBehavior())
                }
                bar.addCallback(SnackbarCallback(builder))
                snackbar = bar
            }
            // Stored so onDestroyView can dismiss it.
            builder.snackbar = snackbar
            snackbar?.show()
        }
    }

    /**
     * Null disables banners unless overridden.
     */
    open fun getSnackbarContainer(): View? = null

    /**
     * Null leaves the snackbar unanchored.
     */
    open fun getAnchorView(): View? = null

    open fun shouldAllowSwipeDismiss(): Boolean = false

    open fun getDuration(): Int = 1

    open fun getOffset(deltaX: Float): Int = 0

    open fun isFullScreen(): Boolean = true
}
