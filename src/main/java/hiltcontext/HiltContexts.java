package hiltcontext;

import android.content.Context;
import dagger.hilt.android.flags.FragmentGetContextFix;

/** Whether Hilt's fragment getContext() fix is off for this context (the payment screens' bases keep their context then). */
public final class HiltContexts {
    private HiltContexts() {
    }

    public static boolean hasHiltContext(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
