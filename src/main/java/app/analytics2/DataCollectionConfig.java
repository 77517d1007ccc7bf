/*
 * Keeps one data-collection flag, backed by a named SharedPreferences file, and announces changes
 * to it through an EventDispatcher. The constructor chooses the storage context, opens the
 * preferences and seeds the flag. A stored value wins; if there is none, the manifest meta-data is
 * read; if that is absent too, the flag is true. setDataCollectionEnabled is the synchronized way
 * to change the flag, and it dispatches a DataCollectionChange request only when the value
 * actually flips.
 */
package app.analytics2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import compat.ContextHelper;
import datacollection.DataCollectionChange;
import app.events.EventDispatcher;
import app.events.Request;

public class DataCollectionConfig {
    public final Context context;
    /**
     * Not final, and read without a lock; writes go through the synchronized setter.
     */
    public boolean enabled;
    public final SharedPreferences preferences;
    public final EventDispatcher publisher;

    public DataCollectionConfig(Context appContext, String name, EventDispatcher eventDispatcher) {
        // On API 24 and above the caller's context is swapped for the one ContextHelper.Api24
        // builds, so the preferences below are opened through that context.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 24) {
            Object lock = ContextHelper.lock;
            if (sdkInt >= 24) {
                appContext = ContextHelper.Api24.createDeviceProtectedStorageContext(appContext);
            } else {
                appContext = null;
            }
        }
        this.context = appContext;
        // Mode 0 is Context.MODE_PRIVATE, and the name is appended to the key prefix, so configs
        // built with different names keep separate flags.
        this.preferences = this.context.getSharedPreferences("com.google.firebase.common.prefs:" + name, 0);
        this.publisher = eventDispatcher;
        // The contains check is needed because getBoolean's default of true would hide a missing
        // key; only an absent key falls back to the manifest.
        this.enabled = this.preferences.contains("firebase_data_collection_default_enabled") ? this.preferences.getBoolean("firebase_data_collection_default_enabled", true) : isDataCollectionEnabledInManifest();
    }

    public final boolean isDataCollectionEnabledInManifest() {
        try {
            PackageManager packageManager = this.context.getPackageManager();
            if (packageManager != null) {
                // 128 is PackageManager.GET_META_DATA; without it, metaData is not filled in.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.context.getPackageName(), 128);
                if (applicationInfo != null) {
                    Bundle metaData = applicationInfo.metaData;
                    if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                        return applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Reached when there is no package manager, no info, no meta-data or no key, or when the
        // lookup throws NameNotFoundException; collection is then on.
        return true;
    }

    public final synchronized void setDataCollectionEnabled(boolean enabled) {
        // An equal value returns early, so repeated calls with the same value dispatch nothing.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            this.publisher.dispatch(new Request<>(DataCollectionChange.class, new DataCollectionChange(enabled)));
        }
    }
}
