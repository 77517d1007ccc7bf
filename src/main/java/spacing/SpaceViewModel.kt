package spacing

/**
 * The view model SpaceBindingBase holds; the binding reads no member of it.
 */
interface SpaceViewModel
