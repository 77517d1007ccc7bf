package app.coupon.list;

/**
 * Fragment injector of the fragment component (ActivityComponentBase) for a screen that is not in the tree (the coupon list).
 * It has no inject method yet: nothing casts to it until that screen is built.
 */
public interface CouponListFragmentInjector {
}
