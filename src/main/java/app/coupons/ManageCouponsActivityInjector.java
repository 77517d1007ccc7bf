package app.coupons;

import com.belronex.passengerapp.presentation.coupons.presentation.ManageCouponsFlowActivity;

/**
 * ManageCouponsFlowActivity casts the activity's component to this type to inject it.
 */
public interface ManageCouponsActivityInjector {
    void inject(ManageCouponsFlowActivity manageCouponsFlowActivity);
}
