/*
 * Drives a coupon list screen. load() fills the toolbar, input and button, then fetches coupons on
 * an IO coroutine, while applyCode() submits the typed code and prepends any returned coupons.
 * Both paths share the locked coupons list and end in publishItems(), which posts the list that
 * the subclass builds in getCurrentItems(). Typing flows through onInputUpdated() into inputState,
 * and buttonState re-derives the add button from it. Outcomes reach the view as LiveEvents posted
 * on mainResults, tertiaryResults and quaternaryResults.
 */
package app.coupon.list

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.coupon.model.Coupon
import app.coupon.usecase.ApplyCouponUseCase
import app.di.DialogCallbacks
import app.di.GenericErrorDialogEvent
import app.di.PromoCodeAdditionSuccess
import app.di.PromoCodeAlreadyAppliedError
import app.di.PromoCodeExpiredError
import app.di.PromoCodeInvalidErrorEvent
import app.di.PromoCodesLoaderDefault
import app.di.PromoCodesLoaderInput
import app.discount.DiscountType
import app.format.DateFormatter
import app.format.DecimalAmountFormatter
import app.format.IntegerAmountFormatter
import app.net.resource.LiveEvent
import app.net.resource.letIfBothNonNull
import app.payment.TabViewModel
import app.payment.getStringFormatted
import app.payment.getStringFromApplication
import app.result2.Result
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.cell.AddressSuggestionCell
import app.cell.CellActionModel
import model.HeaderContent
import com.vip.taxi.R
import coupon2.CouponAddedCellModel
import coupon2.CouponHeaderCellModel
import coupon2.ListItem
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class CouponListViewModelImpl(
  application: Application,
  private val couponUseCase: ApplyCouponUseCase,
  private val expiryDateFormatter: DateFormatter,
  private val integerAmountFormatter: IntegerAmountFormatter,
  private val decimalAmountFormatter: DecimalAmountFormatter,
  private val onDismissRequest: () -> Unit,
):
  TabViewModel(application),
  CouponListViewModel,
  DialogCallbacks {

  override val toolbarState = MutableLiveData<ToolbarModel>()
  override val inputState = MutableLiveData<InputFieldModel>()
  /**
   * The mediator re-runs updateAddButton on every inputState change, so the enabled flag follows
   * the text. As with any MediatorLiveData, the source is only observed while buttonState itself
   * has an active observer.
   */
  override val buttonState = MediatorLiveData<PrimaryButtonModel>().apply {
    addSource(inputState) {
      updateAddButton()
    }
  }
  override val itemsState = MutableLiveData<List<ListItem>>()

  /**
   * IO coroutines write this list and list building reads it, so every access goes through
   * synchronized(coupons).
   */
  private val coupons = mutableListOf<Coupon>()

  //region Loading
  override fun refresh() = dismiss()

  /**
   * Invokes the injected callback; the toolbar back icon built in load() points here.
   */
  override fun requestDismiss() = onDismissRequest()

  /**
   *
   *  Input
   *
   */
  fun onInputUpdated(value: String) {
    // Each post carries a fresh model whose onValueChange calls back into this method, so every
    // keystroke flows from the field to inputState and on to the button mediator. postValue is
    // needed because this also runs on the IO coroutine in submitCode.
    inputState.postValue(
      InputFieldModel(
        value = value,
        title = getStringFromApplication(R.string.add_promo_code_input),
        onValueChange = { text, _ -> onInputUpdated(text) },
      )
    )
  }
  /**
   * Runs on Dispatchers.IO. The onDismiss, onConfirm and onCancel hooks are called around the use
   * case so subclasses can react to the attempt and to its outcome.
   */
  private suspend fun submitCode(code: String) {
    onDismiss()
    when (val result = couponUseCase(code)) {
      is Result.SuccessResult -> {
        onConfirm()
        // Clearing the field after success also disables the add button, through the mediator.
        onInputUpdated("")
        // Index 0 puts the newly applied coupons before the ones already loaded.
        synchronized(coupons) { coupons.addAll(0, result.data) }
        publishItems()
        tertiaryResults.postValue(LiveEvent(PromoCodeAdditionSuccess))
      }

      is Result.ErrorResult -> {
        onCancel()
        // Coupon service error codes map to their own dialogs, anything else to the generic one
        val event = when (result.error?.code) {
          "COUPON-SERVICE-01" -> PromoCodeInvalidErrorEvent
          "COUPON-SERVICE-02" -> PromoCodeExpiredError
          "COUPON-SERVICE-03" -> PromoCodeAlreadyAppliedError
          else -> GenericErrorDialogEvent()
        }
        mainResults.postValue(LiveEvent(event))
      }
    }
  }

  private fun applyCode() {
    quaternaryResults.postValue(LiveEvent(PromoCodesLoaderInput))
    // Returns without launching when no input model has been posted yet; load() posts one with an
    // empty value.
    val inputValue = inputState.value?.value ?: return
    viewModelScope.launch(Dispatchers.IO) {
      submitCode(inputValue)
    }.invokeOnCompletion {
      quaternaryResults.postValue(LiveEvent(PromoCodesLoaderDefault))
    }
  }
  //endregion

  //region View
  override fun load() {
    toolbarState.postValue(
      ToolbarModel(
        title = getStringFromApplication(R.string.promo_codes_dashboard_page_title),
        navigationIconModel = CellActionModel(
          icon = R.drawable.ic_arrow_left,
          onClick = ::requestDismiss,
        )
      )
    )

    // The field is reset to empty and the button is posted right away, so the button shows as
    // disabled before the mediator has reacted.
    onInputUpdated("")
    updateAddButton()

    viewModelScope.launch(Dispatchers.IO) {
      // Tab 2 is selected while loading, then tab 0 on success or tab 1 on error.
      selectTab(2)
      when (val result = loadCoupons()) {
        is Result.SuccessResult -> {
          // Calling clear() before addAll makes a reload replace the list rather than append to
          // it.
          synchronized(coupons) {
            coupons.clear()
            coupons.addAll(result.data)
          }
          publishItems()
          selectTab(0)
        }

        is Result.ErrorResult -> {
          selectTab(1)
        }
      }
    }
  }

  protected fun buildHeaderItem(text: String): ListItem =
    CouponHeaderCellModel(
      cell = HeaderContent(
        title = text,
      )
    )

  /**
   * Copies under the lock and maps outside it, so the open toListItem runs without holding
   * coupons. mapNotNull drops any coupon that an override maps to null.
   */
  protected fun buildCouponItems(): List<ListItem> =
    synchronized(coupons) { coupons.toList() }.mapNotNull { toListItem(it) }

  /**
   * The base version never returns null; the nullable type lets overrides leave a coupon out.
   */
  open fun toListItem(coupon: Coupon): CouponAddedCellModel? =
    CouponAddedCellModel(
      id = coupon.id,
      cell = AddressSuggestionCell(
        title = formatDiscount(coupon),
        description = coupon.formatExpiry(),
      ),
    )

  /**
   * The amount is picked by discount type. CURRENCY keeps the decimal amount, while PERCENTAGE is
   * cut to a whole number with toInt(), so 12.5 would show as 12. Any other or missing type yields
   * null. Whenever the combined call gives null, the text falls back to the title, or to an empty
   * string if the title is null too.
   */
  fun formatDiscount(coupon: Coupon): String =
    letIfBothNonNull(when (coupon.discount?.type) {
      DiscountType.CURRENCY -> decimalAmountFormatter.format(coupon.discount?.amountAsType)
      DiscountType.PERCENTAGE -> integerAmountFormatter.format(coupon.discount?.amountAsType?.toInt())
      else -> null
    }, coupon.title) { amount, title ->
      getStringFormatted(R.string.offer_screen_coupon_display_format, amount, title)
    } ?: coupon.title.orEmpty()

  private fun Coupon.formatExpiry(): String? =
    expiryDate?.let {
      // An expiry equal to the current instant is not before now, so it still counts as active. A
      // null expiryDate yields no description at all.
      val oldValue = it.isBefore(ZonedDateTime.now())
      val formattedValue = expiryDateFormatter.format(it)
      when (oldValue) {
        true -> getStringFormatted(R.string.inactive_promo_code_expiry_date_description, formattedValue)
        false -> getStringFormatted(R.string.active_promo_code_expiry_date_description, formattedValue)
      }
    }

  protected fun updateAddButton() {
    buttonState.postValue(
      PrimaryButtonModel(
        title = getStringFromApplication(R.string.add_promo_code_button),
        isEnabled = inputState.value?.value.orEmpty().isNotEmpty(),
        onClick = ::applyCode,
      )
    )
  }

  /**
   * Copying into a new ArrayList hands observers a distinct list instance on each post.
   */
  protected fun publishItems() = itemsState.postValue(ArrayList<ListItem>().apply {
    addAll(getCurrentItems())
  })
  //endregion
}
