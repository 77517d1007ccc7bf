/*
 * Maps a Boolean to a CancelButtonState that holds the view model's cancel label, that Boolean,
 * and a CancelRequestFunction bound to the same view model.
 */
package elnovia;

import com.vip.taxi.R;

import app.payment.UiExtensionsKt;

import button.CancelButtonState;

import mapping.Mapper;

public final class CancelButtonMapper implements Mapper {
    public final BaseElnoViaViewModel viewModel;

    public CancelButtonMapper(BaseElnoViaViewModel baseElnoViaViewModel) {
        this.viewModel = baseElnoViaViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        BaseElnoViaViewModel baseElnoViaViewModel = this.viewModel;
        // The input must be a non-null Boolean: any other type fails the cast, and null fails on
        // booleanValue below.
        Boolean bool = (Boolean) obj;
        String stringFromApplication = UiExtensionsKt.getStringFromApplication(baseElnoViaViewModel, R.string.elnoVia_screen_button_cancel);
        CancelRequestFunction cancelRequestFunction = new CancelRequestFunction(baseElnoViaViewModel);
        return new CancelButtonState(stringFromApplication, bool.booleanValue(), cancelRequestFunction);
    }
}
