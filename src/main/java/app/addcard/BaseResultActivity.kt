/*
 * Forwards every activity result, after the base handling, to the view model's redirect step; the
 * result code is dropped.
 */
package app.addcard

import android.content.Intent
import app.payments.carddetail.ViewModelScreenFragment

abstract class BaseResultActivity<T : AddCardViewModel>(vmClass: Class<T>) :
    ViewModelScreenFragment<T>(vmClass) {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onRedirect(requestCode, data)
    }
}
