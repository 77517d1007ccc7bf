package creditcard.actions;

/**
 * Fragment injector of the fragment component (ActivityComponentBase) for the card-actions sheet.
 * It has no inject method: CreditCardActionsBottomSheetFragment is injected through its activity's
 * injectFragment (ManagePaymentMethodsActivityInjector.injectScreen), so nothing casts to this.
 */
public interface CardActionsFragmentInjector {
}
