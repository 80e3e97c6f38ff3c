/*
 * Injection entry point for LauncherActivity, implemented by DaggerLauncherComponent, which fills
 * the activity's fields.
 */
package com.zenronix.loyaltyapp.app.di.component;

import com.zenronix.loyaltyapp.app.LauncherActivity;

public interface LauncherComponent {
    void injectLauncher(LauncherActivity launcher);

}
