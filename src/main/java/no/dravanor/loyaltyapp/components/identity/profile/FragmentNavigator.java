package no.dravanor.loyaltyapp.components.identity.profile;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Swaps a screen's steps (fragments) in one container of its activity. The first step replaces
 * whatever is there; the later ones go on the back stack, so back (or popBackStack) returns to the
 * step below.
 */
public class FragmentNavigator {
    private final AppCompatActivity activity;
    private final int containerId;

    public FragmentNavigator(AppCompatActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    private FragmentManager manager() {
        return activity.getSupportFragmentManager();
    }

    /** The first step: replaces the container's content, and the back stack is cleared. */
    public void replaceFragment(Fragment fragment) {
        if (manager().getBackStackEntryCount() > 0) {
            // Popping from a null name inclusively removes every back stack entry, so nothing is
            // left to go back to.
            manager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // commitAllowingStateLoss also runs after the state was saved, where commit would throw.
        // The change can then be lost when the activity is restored.
        manager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /** A step in place of the current one; back returns to the current one. */
    public void showFragment(Fragment fragment) {
        manager().beginTransaction().replace(containerId, fragment).addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * This does the same as showFragment.
     */
    public void openFragment(Fragment fragment) {
        showFragment(fragment);
    }

    /** A step over the current one, which stays underneath. */
    public void addFragment(Fragment fragment) {
        // add leaves the current fragment and its view under the new one.
        manager().beginTransaction().add(containerId, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    /** Back to the step below; the first step stays. */
    public void popBackStack() {
        // With an empty back stack nothing is popped, so the first step is never removed here.
        if (manager().getBackStackEntryCount() > 0) {
            manager().popBackStackImmediate();
        }
    }

    /**
     * After the activity was recreated: the fragment manager has put the steps back already, so
     * only transactions still pending are run.
     */
    public void restore() {
        manager().executePendingTransactions();
    }

    public Fragment getCurrentFragment() {
        // This returns the fragment on top in the container, or null when it is empty.
        return manager().findFragmentById(containerId);
    }
}
