/*
 * Loads payment methods from the repository and pairs them with the mapper's selected method. When
 * the cash flag is on, it instead builds a list led by cash, with cash selected.
 */
package paymentmethods

import app.error.AppError
import app.util.parcel.DomainCash
import app.util.parcel.DomainListWithSelection
import app.util.parcel.PaymentMethod2
import payment.PaymentRepository

import app.result2.Result
import app.delivery3.UseCase
import util.isCard

internal class FetchPaymentMethodsUseCaseImpl(
    private val paymentMethodRepository: PaymentRepository,
    private val paymentMethodMapper: PaymentMethodMapper,
    private val cashEnabledFlag: UseCase<Boolean>,
) : FetchPaymentMethodsUseCase {

    override suspend fun fetchPaymentMethods(): Result<DomainListWithSelection<PaymentMethod2>> {
        val result = when (val result = paymentMethodRepository.getPaymentMethods()) {
            is Result.SuccessResult -> computeResult(result.data)
            is Result.ErrorResult -> Result.ErrorResult(AppError("Unable to fetch payment methods"))
        }
        // With the flag on the result is always a success; if the repository failed, the list
        // holds cash alone.
        return if (cashEnabledFlag.execute()) {
            val cash = DomainCash()
            val combined = mutableListOf<PaymentMethod2>(cash)
            if (result is Result.SuccessResult) {
                // Only items passing isCard follow cash, so two cards and one other method yield
                // cash, card, card.
                combined.addAll(result.data.items.filter { it.isCard() })
            }
            Result.SuccessResult(DomainListWithSelection(selection = cash, items = combined))
        } else {
            result
        }
    }

    private suspend fun computeResult(items: List<PaymentMethod2>): Result<DomainListWithSelection<PaymentMethod2>> {
        // A failure to read the selected method is not an error here; the list is still returned
        // with no selection.
        return when (val selectedPaymentMethod = paymentMethodMapper.getSelectedPaymentMethod()) {
            is Result.SuccessResult -> {
                Result.SuccessResult(
                    DomainListWithSelection(
                        selection = selectedPaymentMethod.data,
                        items = items
                    )
                )
            }

            is Result.ErrorResult -> {
                Result.SuccessResult(
                    DomainListWithSelection(
                        selection = null,
                        items = items
                    )
                )
            }
        }
    }
}
