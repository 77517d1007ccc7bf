/*
 * Puts each screen built on this base inside a Compose menu drawer. setContentView hands the
 * supplied view to createView, which subscribes to the menu view-model's LiveData streams and
 * hosts the view through AndroidView inside the themed drawMenu content. Drawer events arrive as
 * one-shot LiveEvents and are routed to openDrawer or closeDrawer, while closeMenuLiveData holds
 * the flag that onBackPressed reads. menuViewModel is lateinit, so it must be assigned before
 * setContentView, onResume or a back press.
 */
package com.belronex.passengerapp.presentation.menu

import android.view.View
import androidx.annotation.Keep
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import app.di.DialogEvent
import app.di.showErrorDialog
import app.di.ViewModelActivity
import app.menu.drawMenu
import app.net.resource.LiveEvent
import app.passenger.theme.PassengerAppTheme
import app.payment.TabViewModel
import menu.IdleState
import menu.MenuViewModel
import menu.OpenState

@Keep
abstract class MenuBaseActivity<T : TabViewModel>(viewModelClass: Class<T>) :
    ViewModelActivity<T>(viewModelClass) {

    lateinit var menuViewModel: MenuViewModel

    private fun closeDrawer() {
        menuViewModel.closeMenu()
    }

    private fun openDrawer() {
        // Posting true is what later makes onBackPressed close the drawer instead of leaving the
        // screen.
        menuViewModel.closeMenuLiveData.postValue(true)
    }

    private fun handleNavigation(event: LiveEvent<DialogEvent>) {
        event.getContentIfNotHandled()?.let { data ->
            showErrorDialog(data)
        }
    }

    private fun handleDrawerEvent(event: LiveEvent<*>) {
        event.getContentIfNotHandled()?.let { data ->
            when (data) {
                // Any other content is consumed by getContentIfNotHandled and then ignored.
                OpenState -> openDrawer()
                IdleState -> closeDrawer()
            }
        }
    }

    override fun onBackPressed() {
        // A null value counts as false, so until something is posted, back falls through to the
        // default handling.
        if (menuViewModel.closeMenuLiveData.value ?: false) closeDrawer() else super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        menuViewModel.refresh()
    }

    override fun setContentView(view: View?) {
        // requireNotNull throws IllegalArgumentException for a null view; createView attaches its
        // observers before load() runs.
        super.setContentView(createView(requireNotNull(view)))
        menuViewModel.load()
    }

    // Wraps the given content view inside the themed menu drawer.
    private fun createView(view: View): ComposeView {
        menuViewModel.dialogEvents.observe(this) { handleNavigation(it) }
        menuViewModel.navigationLiveData.observe(this) { handleDrawerEvent(it) }
        // An observer with an empty body still keeps this LiveData active while the activity is
        // started.
        menuViewModel.toolbarMediator.observe(this){}

        return ComposeView(this).apply {
            setContent {
                PassengerAppTheme {
                    drawMenu(menuViewModel) {
                        AndroidView(factory = {
                            view
                        }, Modifier.fillMaxWidth().fillMaxHeight())
                    }
                }
            }
        }
    }
}
