/*
 * Walks the app's start-up chain one screen at a time: each intent the current screen starts
 * becomes the next screen to build, and when a screen instead finishes with a result, that result
 * goes back to the screen that opened it and the walk follows what that screen starts next. The
 * walk stops after ten screens or when no screen is started.
 */
package com.zenronix.loyaltyapp.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.zenronix.loyaltyapp.galeria_mosty.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import testsupport.Screens;

/**
 * Starts the app under Robolectric the way the device's launcher does, with the stand-in back end
 * running, and follows the screens it opens: for each one it prints the class, the title and the
 * visible texts and writes a picture to target/screens/. Run: see README ("Starting the app").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * Lets the walk run as a plain program: failures are printed with their traces, and the exit
     * code is 1 unless every test passed.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server is closed when the walk ends, whether it succeeds or throws.
        try (BackendServer server = BackendServer.start()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // The first activity of this package that matches the launcher intent is taken as the
            // start screen.
            ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
            main.setClassName(app, launcher.activityInfo.name);
            Intent next = main;
            Activity opener = null;
            // Capped at ten screens so a chain that keeps starting screens still ends.
            for (int screen = 1; next != null && screen <= 10; screen++) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // setup runs the screen through create, start and resume, as a real launch would.
                Activity activity = Robolectric.buildActivity(type, next).setup().get();
                Screens.settle(1500);
                System.out.println("=== screen " + screen + ": " + type.getName());
                System.out.println("title: " + activity.getTitle());
                System.out.println("texts: " + Screens.visibleTexts(activity.getWindow().getDecorView()));
                String name = "target/screens/" + screen + "-" + type.getSimpleName();
                System.out.println("picture: " + Screens.writePng(activity, new File(name + ".png")).getPath());
                NavigationView navigation = activity.findViewById(R.id.navigation_view);
                if (navigation != null) {
                    List<CharSequence> entries = new ArrayList<>();
                    for (int i = 0; i < navigation.getMenu().size(); i++) {
                        entries.add(navigation.getMenu().getItem(i).getTitle());
                    }
                    System.out.println("drawer: " + entries);
                    ((DrawerLayout) activity.findViewById(R.id.navigation_drawer_layout)).openDrawer(GravityCompat.START, false);
                    Screens.settle(300);
                    System.out.println("picture: " + Screens.writePng(activity, new File(name + "-drawer.png")).getPath());
                }
                Intent started = next;
                // Takes the oldest started intent off the application's queue, so each one is
                // followed once.
                next = shadowOf(app).getNextStartedActivity();
                if (next == null && activity.isFinishing() && opener != null) {
                    // The screen answered the one that opened it for a result: hand the result back,
                    // as the system does, and follow what the opener starts next.
                    System.out.println("result: " + shadowOf(activity).getResultCode());
                    // The intent that started the finishing screen is passed so the opener's
                    // shadow can match it to its request.
                    shadowOf(opener).receiveResult(started, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                    Screens.settle(500);
                    next = shadowOf(app).getNextStartedActivity();
                    // The opener becomes the current screen, so it is also the opener of whatever
                    // it starts next.
                    activity = opener;
                }
                if (next == null) {
                    System.out.println(activity.isFinishing() ? "(the screen finished)" : "(the screen waits for the user)");
                }
                opener = activity;
            }
        }
    }
}
