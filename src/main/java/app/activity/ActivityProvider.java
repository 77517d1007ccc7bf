package app.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import java.lang.ref.WeakReference;

/**
 * The one app-wide tracker of the activity on top: the last one created, started or resumed that
 * has not been destroyed since. Registered with Application.registerActivityLifecycleCallbacks.
 */
public final class ActivityProvider implements Application.ActivityLifecycleCallbacks {
    private final Application application;
    private WeakReference<Activity> current = new WeakReference<>(null);

    public ActivityProvider(Application application) {
        this.application = application;
    }

    /** The activity on top, when it is a FragmentActivity; null otherwise. */
    public FragmentActivity getActivity() {
        Activity activity = current.get();
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    public FragmentActivity currentActivity() {
        return getActivity();
    }

    public FragmentActivity getCurrentActivity() {
        return getActivity();
    }

    /** The activity on top, or the application when there is none. */
    public Context getContext() {
        Activity activity = current.get();
        return activity != null ? activity : application;
    }

    public Context getApplicationContext() {
        return application;
    }

    private void setCurrent(Activity activity) {
        if (current.get() != activity) current = new WeakReference<>(activity);
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { setCurrent(activity); }
    @Override public void onActivityStarted(Activity activity) { setCurrent(activity); }
    @Override public void onActivityResumed(Activity activity) { setCurrent(activity); }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) current = new WeakReference<>(null);
    }
}
