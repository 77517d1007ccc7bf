package app.passenger.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Plain Float sizes with no unit; callers apply one, as in Dimens.dimen10.dp. Many entries alias
 * earlier ones, so changing a literal also changes every alias chained from it.
 */
public object Dimens {
    val dimen1: Float = 72f
    val dimen2: Float = 32f
    val dimen3: Float = 48f
    val dimen4: Float = 40f
    val dimen5: Float = dimen2
    val dimen6: Float = 18f
    val dimen7: Float = 6f
    val dimen8: Float = 9f
    val dimen9: Float = 5f
    val dimen10: Float = 4f
    val dimen11: Float = 8f
    val dimen12: Float = 16f
    val dimen13: Float = dimen5
    val dimen14: Float = 24f
    val dimen15: Float = dimen13
    val dimen16: Float = 64f
    val dimen17: Float = 10f
    val dimen18: Float = dimen3
    val dimen19: Float = 100f
    val dimen20: Float = dimen14
    val dimen21: Float = 3f
    val dimen22: Float = 146f
    val dimen23: Float = dimen18
    val dimen24: Float = dimen20
    val dimen25: Float = dimen24
    /**
     * Each alias names an entry declared above it. For example, dimen29 resolves through dimen28
     * to dimen24, then dimen20 and dimen14, so all of them equal 24f.
     */
    val dimen26: Float = dimen25
    val dimen27: Float = dimen26
    val dimen28: Float = dimen27
    val dimen29: Float = dimen28
    val dimen30: Float = 36f
    val dimen31: Float = dimen12
    val dimen32: Float = dimen31
    val dimen33: Float = 14f
    val dimen34: Float = dimen21
    val dimen35: Float = dimen29
    val dimen36: Float = 22f
    val dimen37: Float = dimen23
    val dimen38: Float = dimen32
    val dimen39: Float = 20f
    val dimen40: Float = dimen16
    val dimen41: Float = dimen35
    val dimen42: Float = dimen37
    val dimen43: Float = dimen40
    val dimen44: Float = 88f
    val dimen45: Float = dimen34
    val dimen46: Float = dimen7
    val dimen47: Float = dimen9
    val dimen48: Float = 56f
    val dimen49: Float = 58f
    val dimen50: Float = 50f
    val dimen51: Float = 200f
    val dimen52: Float = dimen48
    val dimen53: Float = dimen19
    val dimen54: Float = dimen39
    val dimen55: Float = dimen54
    val dimen56: Float = 140f
    val dimen57: Float = 143f
    val dimen58: Float = dimen45
    val dimen59: Float = dimen15
    val dimen60: Float = dimen6
    val dimen61: Float = dimen17
    val dimen62: Float = dimen53
    val dimen63: Float = 250f
    val dimen64: Float = 2f
    val dimen65: Float = dimen10
    val dimen66: Float = dimen11
    val dimen67: Float = 12f
    val dimen68: Float = dimen38
    val dimen69: Float = dimen41
    val dimen70: Float = dimen59
    val dimen71: Float = dimen30
    val dimen72: Float = dimen69
    val dimen73: Float = dimen70
    val dimen74: Float = dimen43
    val dimen75: Float = 1f
    val dimen76: Float = dimen64
    val contentPadding: Dp = dimen12.dp
    val horizontalPadding: Dp = dimen12.dp
    val screenPadding: Dp = dimen12.dp
    val spacingMedium: Dp = dimen12.dp
    val spacingSmall: Dp = dimen11.dp
    val itemSpacing: Dp = dimen11.dp
    val iconSize: Dp = dimen14.dp
    val verticalPadding: Dp = dimen12.dp
    // Ride tracking: the driver-details card's avatar and its minutes ring.
    val avatarSize: Dp = dimen16.dp
    val avatarSpacing: Dp = dimen12.dp
    val ringPadding: Dp = dimen10.dp
    // Status views: action chips and the minutes container
    val itemPadding: Dp = dimen10.dp
    val buttonSize: Dp = dimen3.dp
    val containerSize: Dp = dimen16.dp
    val progressPadding: Dp = dimen10.dp
    val ringStrokeWidth: Dp = dimen10.dp
    val padding: Dp = dimen12.dp
    val searchFieldVerticalPadding: Dp = dimen11.dp
    val progressVerticalPadding: Dp = dimen12.dp
    val badgePadding: Dp = dimen10.dp
    val badgeSize: Dp = dimen12.dp
    val dialogPadding: Dp = dimen14.dp
    val iconSpacing: Dp = dimen12.dp
    val buttonSpacing: Dp = dimen11.dp
    val inputSpacing: Dp = dimen11.dp
    val spacingLarge: Dp = dimen14.dp
    val x: Dp = dimen12.dp
    val p0: Dp = 0.dp
    val marginTop: Dp = dimen14.dp
    // The title headers' (app.ui.graphics.HeaderKt) spacings.
    val spacingTiny: Dp = dimen10.dp
    val topPadding: Dp = dimen14.dp
    val circleSize: Dp = dimen3.dp
    val cornerRadius: Dp = dimen12.dp
    val marginBottom: Dp = dimen14.dp
    val marginHorizontal: Dp = dimen12.dp
    val spacing: Dp = dimen12.dp
    val listMinHeight: Dp = dimen16.dp
    val listMaxHeight: Dp = dimen63.dp
    val dividerIndent: Dp = dimen1.dp
    val iconEndPadding: Dp = dimen12.dp
    val menuItemHeight: Dp = dimen48.dp
    val dividerHorizontalPadding: Dp = dimen12.dp
    val dividerStartPadding: Dp = dimen1.dp
    val paddingDefault: Dp = dimen12.dp
    val paddingHorizontal: Dp = dimen12.dp
    val buttonVerticalPadding: Dp = dimen3.dp
    val dividerHeight: Dp = dimen14.dp
    val dividerThickness: Dp = dimen64.dp
    val trailingIconWidth: Dp = dimen3.dp
    val fieldPaddingHorizontal: Dp = dimen12.dp
    val fieldPaddingVertical: Dp = dimen67.dp
    val clearButtonPadding: Dp = dimen11.dp
    val clearButtonRippleRadius: Dp = dimen39.dp
    val clearIconSize: Dp = dimen39.dp
    val contentTopPadding: Dp = dimen14.dp
    val contentHorizontalPadding: Dp = dimen12.dp
    val loaderSize: Dp = dimen3.dp
    val loaderStroke: Dp = dimen10.dp
    val smallLoaderSize: Dp = dimen14.dp
    val rowSpacing: Dp = dimen11.dp
    val textPadding: Dp = dimen11.dp
    val loadingPadding: Dp = dimen14.dp
    val fleetRowPadding: Dp = dimen11.dp
    val stopSize: Dp = dimen67.dp
    val stopSpacing: Dp = dimen11.dp
    val contentSpacing: Dp = dimen12.dp
    val badgeIconSize: Dp = dimen14.dp
    // Payments: the payment-method sheets' section and button spacing.
    val sectionPadding: Dp = dimen12.dp
    val sectionSpacing: Dp = dimen12.dp
    val buttonPadding: Dp = dimen11.dp
    val verticalSpacing: Dp = dimen12.dp
    // History: the list's cards, the route rows and the status badges.
    val bottomPadding: Dp = dimen12.dp
    val cardCornerRadius: Dp = dimen11.dp
    val itemStart: Dp = dimen12.dp
    val itemEnd: Dp = dimen12.dp
    val itemTop: Dp = dimen12.dp
    val itemBottom: Dp = dimen12.dp
    val routeSpacing: Dp = dimen11.dp
    val cornerSmall: Dp = dimen10.dp
    val paddingMedium: Dp = dimen10.dp
    val paddingLarge: Dp = dimen11.dp
    val textGap: Dp = dimen10.dp
    val cellEndPadding: Dp = dimen12.dp
    val screenHorizontalPadding: Dp = dimen12.dp
    val feesIconSize: Float = dimen3
    // Favourites: the action sheets' rows from the screen's edge.
    val edgeSpacing: Dp = dimen12.dp
    // Delivery order form: the space between its fields and around its schedule summary.
    val fieldSpacing: Dp = dimen11.dp
    val sectionTopSpacing: Dp = dimen11.dp
    val sectionBottomSpacing: Dp = dimen11.dp
    // The cancellation-reason list: its padding and the space under its texts.
    val spacing16: Dp = dimen12.dp
    val spacing8: Dp = dimen11.dp
    // The in-ride custom tip (CustomTipKt): its close icon's ripple, field and button.
    val innerPadding: Dp = dimen11.dp
    val iconRippleRadius: Dp = dimen14.dp
    val inputMinHeight: Dp = dimen3.dp
    val buttonBottomPadding: Dp = dimen12.dp
    // The rating's stars (StarRating) and its sheet (RatingScreen): spacings, the comment's height.
    val m0: Dp = dimen4.dp
    val spacingXs: Dp = dimen10.dp
    val spacingS: Dp = dimen11.dp
    val spacingM: Dp = dimen12.dp
    val spacingL: Dp = dimen14.dp
    val spacingXxl: Dp = dimen3.dp
    val radius: Dp = dimen19.dp
    // Ride tracking: the long-wait sheet's booking card and close button.
    val contentBottomPadding: Dp = dimen12.dp
    val rippleRadius: Dp = dimen14.dp
    // The vehicle list (OffersScreen): its paddings and the current offer's inset beside the fee message.
    val paddingSmall: Dp = dimen11.dp
    val paddingTiny: Dp = dimen10.dp
    val bookingFeeInset: Dp = dimen11.dp
    // Pre-booking edit: the gap between a section's header, its divider and its first row.
    val headerSpacing: Dp = dimen11.dp
    // Map markers (app.ui2.RideContent): the bubble's pointer, its address row, a stop's circle.
    val markerPointerSize: Dp = dimen11.dp
    val addressRowHeight: Dp = dimen3.dp
    val addressTextWidth: Dp = dimen56.dp
    val viaMarkerSize: Dp = dimen14.dp
    val borderWidth: Dp = dimen64.dp
}
