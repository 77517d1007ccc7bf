/*
 * Base activity that owns a TabViewModel of the class given to its constructor, obtained lazily
 * from the activity's ViewModelStore through an injected ViewModelFactory. onCreate sets up a
 * transparent full-screen status bar and lets subclasses inject dependencies before it starts
 * observing the view model. Permission results are forwarded to the topmost child fragment that
 * getTopFragment finds.
 */
package app.di

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.logging.logTag as tagOf
import app.payment.TabViewModel
import app.payment.isDarkMode
import app.util.observeAll
import app.logging.Logger

abstract class ViewModelActivity<T : TabViewModel>(private val viewModelClass: Class<T>) :
    AppCompatActivity() {

    /**
     * Must be assigned before viewModel is first read; onCreate reads it right after
     * injectActivity, and an unassigned factory throws UninitializedPropertyAccessException there.
     */
    lateinit var viewModelFactory: ViewModelFactory<T>

    /**
     * Created on first access. ViewModelProvider returns the instance already held in
     * viewModelStore for viewModelClass, so the factory is used only when no instance exists yet.
     */
    val viewModel: T by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory)[viewModelClass]
    }

    /**
     * Hook for subclasses to assign viewModelFactory before onCreate reads the view model; the
     * default does nothing.
     */
    open fun injectActivity() {
    }

    /**
     * Called from ViewModelBottomSheet.onAttach so the activity can inject into its sheets; the
     * default does nothing.
     */
    open fun injectFragment(fragment: Fragment) {
    }

    /**
     * Lays content under a transparent status bar. Dark status-bar icons are requested only
     * outside dark mode, so the icons stay readable on a light background.
     */
    open fun computeTheme() {
        window?.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // This assignment replaces any earlier visibility flags, and the light-status-bar flag
            // below is OR-ed onto the result.
            it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            it.statusBarColor = Color.TRANSPARENT

            if (!this.isDarkMode()) {
                it.decorView.systemUiVisibility =
                    it.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    open fun bannerParent(): View? =
        null

    open fun bannerAnchor(): View? =
        null

    /**
     * Theme and injection run before super.onCreate. The viewModel read inside observeAll needs
     * viewModelFactory set by injectActivity. The activity is passed as both arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        computeTheme()
        injectActivity()
        super.onCreate(savedInstanceState)
        viewModel.observeAll(this, this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Nothing is logged or forwarded when either array is empty, and the log names only the
        // first permission.
        if (permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            val argData = permissions[0]
            Logger.info(
                tagOf(this),
                "Granted data $argData by request code $requestCode can be handled."
            )
            // The full result, with every permission, goes to the top child fragment; when there
            // is none, only a warning is logged.
            val topFragment = getTopFragment()
            if (topFragment != null) {
                topFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
            } else {
                Logger.warn(
                    tagOf(this),
                    "Unable to forward call to fragment for onRequestPermissionsResult. No fragments found in fragment manager."
                )
            }
        }
    }

    /**
     * Looks only at the first fragment in supportFragmentManager and returns the last entry of its
     * child list. For example, with activity fragments [A, B] and A's children [C, D], the result
     * is D and B is ignored. It returns null when there are no fragments or A has no children.
     */
    private fun getTopFragment(): Fragment? {
        val fragmentList = supportFragmentManager.fragments
        return if (fragmentList.size > 0) {
            val mainFragment = fragmentList[0] as Fragment?

            // The last child of the first fragment is the one on top.
            return if (mainFragment != null) {
                val childFragments = mainFragment.childFragmentManager?.fragments
                childFragments?.lastOrNull()
            } else {
                null
            }
        } else {
            null
        }
    }
}
