package flowactivity;

import androidx.fragment.app.Fragment;
import com.belronex.passengerapp.presentation.payments.presentation.ManagePaymentMethodsFlowActivity;

public interface ManagePaymentMethodsActivityInjector {
    /** Called once per activity, from BaseManagePaymentMethodsActivity. */
    void inject(ManagePaymentMethodsFlowActivity activity);

    /** Gives a screen of the flow's nav host its view-model factories as it attaches. */
    void injectScreen(Fragment fragment);
}
