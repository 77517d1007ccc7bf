package app.di

import app.payment.TabViewModel
import kotlin.reflect.KFunction0

/**
 * Calling this invokes requestDismiss on the view model passed in at construction.
 */
class DismissRequestAction(vm: TabViewModel) : KFunction0<Unit> by vm::requestDismiss
