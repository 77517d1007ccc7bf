package app.pairing.codevalidation

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The code check as the submit button launches it: ends when the view model's validation has. */
class ValidatePairingInfoCoroutine(private val viewModel: PairingCodeValidationViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.validatePairingInfo().join()
}

/** A new code as the resend item launches it: ends when the view model's request has. */
class ResendPairingCodeCoroutine(private val viewModel: PairingCodeValidationViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.resendPairingCode().join()
}
