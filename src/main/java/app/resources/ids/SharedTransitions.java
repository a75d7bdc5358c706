package app.resources.ids;

import android.view.View;

import androidx.fragment.app.Fragment;

import f.m.a.a_2;
import f.m.a.h_2;
import f.m.a.i_2;
import f.m.a.q;
import f.m.a.v;
import f.z.e_2;
import f.z.f_2;
import f.z.x;

import java.util.ArrayList;

import k.s.c.g_2;

/**
 * Stateless helper reached through the shared instance.
 */
public final class SharedTransitions {
    public static final SharedTransitions instance = new SharedTransitions();

    // bits of mask mark the arguments that are left at their defaults
    public static void replaceWithSharedElements(SharedTransitions transitions, h_2 fragmentManager, Fragment fragment, Fragment detailFragment, boolean addToBackStack, String stackName, View[] sharedElements, int flags, int mask) {
        int fragmentMask = mask & 2;
        if ((mask & 8) != 0) {
            addToBackStack = false;
        }
        transitions.replaceWithSharedElements(fragmentManager, fragmentMask != 0 ? null : fragment, detailFragment, addToBackStack, stackName, sharedElements);
    }

    /**
     * Replaces the activity's content with detailFragment using a fade and pairs the shared
     * elements by transition name. detailFragment and sharedElements are required, while fragment
     * may be null.
     */
    public final void replaceWithSharedElements(h_2 fragmentManager, Fragment fragment, Fragment detailFragment, boolean addToBackStack, String stackName, View[] sharedElements) {
        // Each null branch ends in throw null, so a missing required argument never reaches the
        // transaction.
        if (fragmentManager == null) {
            g_2.a("fragmentManager");
            throw null;
        } else if (detailFragment == null) {
            g_2.a("detailFragment");
            throw null;
        } else if (sharedElements == null) {
            g_2.a("sharedElements");
            throw null;
        } else {
            i_2 fragmentManagerImpl = (i_2) fragmentManager;
            q transaction = new a_2(fragmentManagerImpl);
            transaction.q = true;
            // Uses the activity's content root as the container. stackName is also passed here.
            transaction.a(android.R.id.content, detailFragment, stackName, 2);
            // 4099 is TRANSIT_FRAGMENT_FADE, as the message below records.
            transaction.f_4 = 4099;
            g_2.a(transaction, "fragmentManager\n        \u2026on(TRANSIT_FRAGMENT_FADE)");
            if (addToBackStack) {
                // A transaction that disallows the back stack fails here before anything is
                // committed.
                if (!transaction.i) {
                    throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                }
                transaction.h = true;
                transaction.j = stackName;
            }
            f.z.h_2 transition = new f.z.h_2();
            // The outgoing fragment gets a transition only when one is given.
            if (fragment != null) {
                fragment.b(transition);
            }
            x transitionSet = new x();
            transitionSet.a(new f.z.c());
            transitionSet.a(new f_2());
            transitionSet.a(new f.z.d());
            transitionSet.a(new e_2());
            g_2.a(transitionSet, "TransitionSet()\n        \u2026n(ChangeImageTransform())");
            transitionSet.b(0);
            detailFragment.d(transitionSet);
            detailFragment.a(transition);
            x returnTransition = new x();
            returnTransition.a(new f.z.c());
            returnTransition.a(new f_2());
            returnTransition.a(new f.z.d());
            returnTransition.a(new e_2());
            g_2.a(returnTransition, "TransitionSet()\n        \u2026n(ChangeImageTransform())");
            transitionSet.b(0);
            detailFragment.e(returnTransition);
            detailFragment.c((Object) null);
            int len = sharedElements.length;

            // An element is skipped silently if it has no transition name or if both v.b and v.c
            // are null. Source and target names come from the same view, so they always match.
            // Repeating either name throws IllegalArgumentException.
            for (int i = 0; i < len; ++i) {
                View element = sharedElements[i];
                String targetName = f.i.m.q.q(element);
                boolean transitionsSupported = v.b != null || v.c != null;

                if (targetName != null && transitionsSupported) {
                    String sourceName = f.i.m.q.q(element);
                    if (sourceName == null) {
                        throw new IllegalArgumentException("Unique transitionNames are required for all sharedElements");
                    }

                    // The name lists are created on the first pair only.
                    if (transaction.o == null) {
                        transaction.o = new ArrayList();
                        transaction.p = new ArrayList();
                    } else {
                        if (transaction.p.contains(targetName)) {
                            throw new IllegalArgumentException(a.b.a.a.a_2.a("A shared element with the target name '", targetName, "' has already been added to the transaction."));
                        }

                        if (transaction.o.contains(sourceName)) {
                            throw new IllegalArgumentException(a.b.a.a.a_2.a("A shared element with the source name '", sourceName, "' has already been added to the transaction."));
                        }
                    }

                    transaction.o.add(sourceName);
                    transaction.p.add(targetName);
                }
            }

            // Commits only after every pair is recorded. A throw above leaves the transaction
            // uncommitted.
            transaction.a();
        }
    }
}
