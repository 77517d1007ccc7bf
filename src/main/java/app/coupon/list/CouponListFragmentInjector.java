package app.coupon.list;

/**
 * Fragment injector of the fragment component (ActivityComponentBase) for the coupon list. It has no
 * inject method: CouponListFragment gets its view-model factory from ManageCouponsFlowActivity's
 * screenInjector, so nothing casts to it.
 */
public interface CouponListFragmentInjector {
}
