/*
 * Replaces the activity's content with a detail fragment inside one transaction. The fragments get
 * fades, and the views they share get a combined bounds, transform, clip and image-matrix
 * animation. The static overload applies defaults chosen by mask bits and forwards to the instance
 * method. That method checks its arguments, builds the transaction, sets the transitions on both
 * fragments, pairs the shared views and commits.
 */
package app.resources.ids;

import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.view.ViewCompat;
import androidx.transition.ChangeImageTransform;
import androidx.transition.ChangeTransform;
import androidx.transition.TransitionSet;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SharedTransitions {
    /**
     * A single shared instance; the class keeps no state.
     */
    public static final SharedTransitions instance = new SharedTransitions();

    // bits of mask mark the arguments that are left at their defaults
    public static void replaceWithSharedElements(SharedTransitions transitions, FragmentManager fragmentManager, Fragment fragment, Fragment detailFragment, boolean addToBackStack, String stackName, View[] sharedElements, int flags, int mask) {
        // Bit 2 passes a null fragment, so no exit fade is set, and bit 8 forces addToBackStack to
        // false; flags and the other bits are not read. Example: mask 10 gives a null fragment and
        // no back-stack entry, while mask 0 passes every argument as given.
        int fragmentMask = mask & 2;
        if ((mask & 8) != 0) {
            addToBackStack = false;
        }
        transitions.replaceWithSharedElements(fragmentManager, fragmentMask != 0 ? null : fragment, detailFragment, addToBackStack, stackName, sharedElements);
    }

    public final void replaceWithSharedElements(FragmentManager fragmentManager, Fragment fragment, Fragment detailFragment, boolean addToBackStack, String stackName, View[] sharedElements) {
        // fragmentManager, detailFragment and sharedElements must be non-null; fragment and
        // stackName may be null.
        if (fragmentManager == null) {
            Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
            throw null;
        } else if (detailFragment == null) {
            Intrinsics.checkParameterIsNotNull(detailFragment, "detailFragment");
            throw null;
        } else if (sharedElements == null) {
            Intrinsics.checkParameterIsNotNull(sharedElements, "sharedElements");
            throw null;
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Allowing reordering lets the fragment manager optimise the operations in this
            // transaction before it runs them.
            transaction.setReorderingAllowed(true);
            // The detail fragment replaces whatever sits in the activity's content view and is
            // tagged with stackName.
            transaction.replace(android.R.id.content, detailFragment, stackName);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            Intrinsics.checkExpressionValueIsNotNull(transaction, "fragmentManager\n        \u2026on(TRANSIT_FRAGMENT_FADE)");
            if (addToBackStack) {
                // A transaction marked as not allowed on the back stack makes a back-stack request
                // throw.
                if (!transaction.isAddToBackStackAllowed()) {
                    throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                }
                transaction.addToBackStack(stackName);
            }
            // One Fade serves as both the old fragment's exit and the new fragment's enter.
            androidx.transition.Fade transition = new androidx.transition.Fade();
            if (fragment != null) {
                fragment.setExitTransition(transition);
            }
            // Both sets run their four changes at once; the return set is a separate instance with
            // the same content.
            TransitionSet sharedElementEnterTransition = new TransitionSet();
            sharedElementEnterTransition.addTransition(new androidx.transition.ChangeBounds());
            sharedElementEnterTransition.addTransition(new ChangeTransform());
            sharedElementEnterTransition.addTransition(new androidx.transition.ChangeClipBounds());
            sharedElementEnterTransition.addTransition(new ChangeImageTransform());
            Intrinsics.checkExpressionValueIsNotNull(sharedElementEnterTransition, "TransitionSet()\n        \u2026n(ChangeImageTransform())");
            sharedElementEnterTransition.setOrdering(TransitionSet.ORDERING_TOGETHER);
            detailFragment.setSharedElementEnterTransition(sharedElementEnterTransition);
            detailFragment.setEnterTransition(transition);
            TransitionSet sharedElementReturnTransition = new TransitionSet();
            sharedElementReturnTransition.addTransition(new androidx.transition.ChangeBounds());
            sharedElementReturnTransition.addTransition(new ChangeTransform());
            sharedElementReturnTransition.addTransition(new androidx.transition.ChangeClipBounds());
            sharedElementReturnTransition.addTransition(new ChangeImageTransform());
            Intrinsics.checkExpressionValueIsNotNull(sharedElementReturnTransition, "TransitionSet()\n        \u2026n(ChangeImageTransform())");
            sharedElementReturnTransition.setOrdering(TransitionSet.ORDERING_TOGETHER);
            detailFragment.setSharedElementReturnTransition(sharedElementReturnTransition);
            // Null leaves the detail fragment's other views without a return animation when it is
            // popped.
            detailFragment.setReturnTransition(null);
            int len = sharedElements.length;

            // An element is skipped silently if it has no transition name.
            // Source and target names come from the same view, so they always match.
            // Repeating either name throws IllegalArgumentException.
            for (int i = 0; i < len; ++i) {
                View element = sharedElements[i];
                String targetName = ViewCompat.getTransitionName(element);

                if (targetName != null) {
                    String sourceName = ViewCompat.getTransitionName(element);
                    if (sourceName == null) {
                        throw new IllegalArgumentException("Unique transitionNames are required for all sharedElements");
                    }

                    // The detail fragment's view must carry the same transition name for this view
                    // to animate into it.
                    transaction.addSharedElement(element, targetName);
                }
            }

            // commit schedules the transaction to run later on the main thread, and it throws if
            // the host's state has already been saved.
            transaction.commit();
        }
    }
}
