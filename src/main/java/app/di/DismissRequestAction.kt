package app.di

import app.payment.TabViewModel

/**
 * Calling this invokes requestDismiss on the view model passed in at construction. A plain function
 * type, as the loading dialog's onDismiss takes it: a class over the reflective KFunction0 is no
 * Function0 at run time.
 */
class DismissRequestAction(vm: TabViewModel) : () -> Unit by vm::requestDismiss
