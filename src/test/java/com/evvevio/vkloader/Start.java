/*
 * Walks the app through its screens without a device. It starts SplashActivity under Robolectric,
 * then alternates a scripted step with settle(). settle() runs the looper, calls follow() for the
 * activities the app started or finished, and waits until network traffic has gone quiet. After
 * each step, show() prints the top activity's visible fragments, texts, ids, dialogs, popups and
 * any new toast, and draws the screen into a numbered PNG. The stack list is the back stack that
 * all of this shares: top() is its last entry, and after the first push only follow() changes it.
 */
package com.evvevio.vkloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.test.core.app.ApplicationProvider;

import app.data.network.NetworkModule;

import com.evvevio.vkloader.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Dispatcher;

import stub.vkapi.VkApiServer;

/**
 * The start command: the host's part. Starts the API stand-in, launches SplashActivity under
 * Robolectric and follows the activities the app starts, printing each screen (activity,
 * fragments, visible texts and ids, open dialogs) and saving it as a PNG under target/screens/.
 * Steps come from -Dsteps, separated by ';':
 * type:ID=TEXT, click:ID (or click:ID:N for the N-th visible view with that id, from 0),
 * menu:ID (or menu:N for an item the app added by number), scroll:ID=N (the list with that id to
 * its row N), back, wait (or wait:MS).
 * Not a test: the name keeps it out of the default test run; run it with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi", shadows = Start.TaskShadow.class)
public class Start {
    /**
     * Controllers of the live activities, bottom first; steps act on the last entry.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * The path is relative to the working directory, so the PNGs land under target/screens of the
     * folder the run starts in.
     */
    private final File screens = new File("target/screens");
    private Application app;
    private VkApiServer server;
    /**
     * Number of screens shown so far, used as the two-digit prefix of each PNG name.
     */
    private int shots;
    /**
     * The last toast printed, so that a toast is listed on one screen only, not on every screen
     * after it.
     */
    private Toast toast;

    @Test
    public void start() throws Exception {
        // StandIn.server() starts the server and sets the URL properties before the first activity
        // is built.
        server = StandIn.server();
        StandIn.images();
        app = ApplicationProvider.getApplicationContext();
        // Old shots are deleted, so the folder holds only this run's screens. listFiles gives null
        // if the folder could not be made, and the loop allows for that.
        screens.mkdirs();
        File[] old = screens.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        System.out.println("API stand-in at " + server.apiUrl() + "; screens go to " + screens.getPath() + "/");
        // The first activity is pushed directly; every later one comes in through follow().
        stack.add(Robolectric.buildActivity(SplashActivity.class).setup());
        System.out.println("-> " + SplashActivity.class.getSimpleName());
        settle(0);
        show();
        // With no steps property, the split gives one empty string, which is skipped, so the run
        // shows only the first screen.
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            // Once every activity is gone, later steps have nothing to act on, so the loop stops.
            if (stack.isEmpty()) {
                System.out.println("(the app is closed; " + step + " and the rest are not run)");
                break;
            }
            System.out.println("> " + step);
            run(step);
            // settle(0) waits only for quiet, with no minimum time.
            settle(0);
            if (stack.isEmpty()) {
                System.out.println("== the app closed its last screen");
            } else {
                show();
            }
        }
    }

    /**
     * The system's part of finishAffinity, which Robolectric leaves out: the call is noted, and
     * follow() closes the activities below.
     */
    @Implements(Activity.class)
    public static class TaskShadow extends ShadowActivity {
        /**
         * Matched by identity, whatever equals the activities define. The set is static, so
         * follow() can read the marks made by any activity's shadow.
         */
        static final Set<Activity> FINISHED_AFFINITY = Collections.newSetFromMap(new IdentityHashMap<>());
        @RealObject
        private Activity activity;

        @Implementation
        @Override
        protected void finishAffinity() {
            // The shadow's own finishAffinity runs first, so the calling activity finishes as
            // before; the mark only adds the closing of the activities below it.
            super.finishAffinity();
            FINISHED_AFFINITY.add(activity);
        }
    }

    private void run(String step) throws Exception {
        // A step is a verb, or a verb and an argument. Only the first colon splits them, so
        // click:ID:N keeps ID:N as its argument.
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        if (verb.equals("type")) {
            int eq = arg.indexOf('=');
            // Without '=', the view's text is cleared.
            View view = find(eq < 0 ? arg : arg.substring(0, eq), 0);
            // Focus comes first, as a user's tap would give it, so focus listeners run before the
            // text changes.
            view.requestFocus();
            ((TextView) view).setText(eq < 0 ? "" : arg.substring(eq + 1));
        } else if (verb.equals("click")) {
            int n = arg.indexOf(':');
            // N counts from 0 over all matching shown views, in find()'s order.
            View view = find(n < 0 ? arg : arg.substring(0, n), n < 0 ? 0 : Integer.parseInt(arg.substring(n + 1)));
            // A tap on a view that takes no clicks goes to the nearest parent that does; in a list
            // (a spinner's drop-down, for one) it picks the row.
            while (!view.isClickable() && view.getParent() instanceof View) {
                // A non-clickable view that sits directly in an AdapterView gets the list's item
                // click instead, with its position and id, and the step ends there.
                if (view.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                    return;
                }
                view = (View) view.getParent();
            }
            view.performClick();
        } else if (verb.equals("menu")) {
            // Items the app adds by number (not by resource id) are picked by that number.
            pickMenuItem(arg.matches("\\d+") ? Integer.parseInt(arg) : id(arg));
        } else if (verb.equals("scroll")) {
            int eq = arg.indexOf('=');
            // The argument is ID=N; the list is searched for like a click target, in popups, then
            // the top dialog, then the activity.
            View list = find(arg.substring(0, eq), 0);
            int row = Integer.parseInt(arg.substring(eq + 1));
            // ViewPager2 is checked on its own because it is not a RecyclerView itself. Anything
            // that is neither is cast to AdapterView.
            if (list instanceof ViewPager2) {
                ((ViewPager2) list).setCurrentItem(row);
            } else if (list instanceof RecyclerView) {
                ((RecyclerView) list).scrollToPosition(row);
            } else {
                ((AdapterView<?>) list).setSelection(row);
            }
        } else if (verb.equals("back")) {
            // A shown dialog takes Back before the activity does.
            Dialog dialog = topDialog();
            if (dialog != null) {
                dialog.onBackPressed();
            } else {
                top().onBackPressed();
            }
        } else if (verb.equals("wait")) {
            // wait alone lasts at least one second, and wait:MS at least that many milliseconds;
            // either then goes on until traffic is quiet.
            settle(arg.isEmpty() ? 1000 : Long.parseLong(arg));
        } else {
            throw new IllegalArgumentException("unknown step " + step
                    + " (type:ID=TEXT, click:ID, click:ID:N, menu:ID, scroll:ID=N, back, wait, wait:MS)");
        }
    }

    // ---------------------------------------------------------------- activities

    private Activity top() {
        // Callers need a non-empty stack; start() stops running steps and showing screens once it
        // is empty.
        return stack.get(stack.size() - 1).get();
    }

    /** Starts the activities the app asked for and drops the finished ones, as the system would. */
    private void follow() throws Exception {
        Intent intent;
        // Drains, in order, every activity start recorded since the last call.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            Class<?> type = null;
            if (intent.getComponent() != null) {
                try {
                    type = Class.forName(intent.getComponent().getClassName());
                } catch (ClassNotFoundException e) {
                    type = null;
                }
            }
            // Only intents that name a component whose class loads and is an Activity are
            // launched; others, such as implicit intents, are printed and skipped.
            if (type == null || !Activity.class.isAssignableFrom(type)) {
                System.out.println("-> (outside the app) " + intent);
                continue;
            }
            // The activity being covered is paused and stopped unless it is already finishing, in
            // which case the removal below tears it down.
            if (!stack.isEmpty() && !top().isFinishing()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            System.out.println("-> " + type.getSimpleName());
            stack.add(Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup());
        }
        // Walking from the top down, every activity below one that called finishAffinity is
        // finished. For example, in stack A, B, C with B marked, only A is finished here, and B
        // finished itself. remove() also clears the mark, so each mark acts once.
        boolean below = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (below) {
                stack.get(i).get().finish();
            }
            below |= TaskShadow.FINISHED_AFFINITY.remove(stack.get(i).get());
        }
        boolean topGone = false;
        // Removal runs from the top so the indexes below stay valid. After removing index i, i
        // equals the new size only if it was the top entry: with size 3, removing index 2 leaves
        // size 2.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                ActivityController<? extends Activity> done = stack.remove(i);
                topGone |= i == stack.size();
                // Finishing activities are paused, stopped and destroyed, as the system does after
                // finish().
                done.pause().stop().destroy();
            }
        }
        // If the top went away, the activity now revealed was stopped when it was covered, so it
        // is restarted and resumed.
        if (topGone && !stack.isEmpty()) {
            System.out.println("<- " + top().getClass().getSimpleName());
            stack.get(stack.size() - 1).restart().resume();
        }
    }

    /**
     * Runs the main looper and follows started activities until the app's calls are done and the
     * stand-in has had no request for 500 ms (and at least minMillis have passed), for at most 20 s.
     */
    private void settle(long minMillis) throws Exception {
        long start = System.currentTimeMillis();
        long quietSince = start;
        // -1 never equals a request count, so the first round always counts as activity.
        int seen = -1;
        while (System.currentTimeMillis() - start < 20000) {
            // The looper clock moves on with the real one, so delayed work runs too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            follow();
            int now = server.requests().size();
            Dispatcher calls = NetworkModule.getOkHttp().dispatcher();
            // A new request at the server, or any call OkHttp still runs or queues, starts the 500
            // ms quiet window again.
            if (now != seen || calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
                seen = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= 500
                    && System.currentTimeMillis() - start >= minMillis) {
                // Leaves once there has been 500 ms of quiet and minMillis have passed; wait:3000,
                // for example, stays at least three seconds even if quiet comes sooner.
                break;
            }
            Thread.sleep(20);
        }
        // A last full idle and follow() pick up work posted in the final round, also when the 20 s
        // cap ends the loop.
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    // ---------------------------------------------------------------- views

    private int id(String name) {
        // getIdentifier returns 0 when nothing matches, so the app's ids are tried first and the
        // android package's after.
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(name, "id", "android");
        }
        if (id == 0) {
            throw new IllegalArgumentException("no view id named " + name);
        }
        return id;
    }

    private List<Dialog> dialogs() {
        List<Dialog> open = new ArrayList<>();
        // Dialogs no longer showing are dropped, and each dialog is kept once. The shadow's order
        // is kept, so the last one is treated as the top.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && !open.contains(dialog)) {
                open.add(dialog);
            }
        }
        return open;
    }

    /** The shown popup windows (a spinner's drop-down, for one), the latest last. */
    private List<View> popups() {
        List<View> open = new ArrayList<>();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View root : windows.getViews()) {
            // Window roots are matched by class-name prefix, which also takes PopupWindow's nested
            // classes.
            if (root.getClass().getName().startsWith(PopupWindow.class.getName()) && root.isShown()) {
                open.add(root);
            }
        }
        return open;
    }

    private Dialog topDialog() {
        List<Dialog> open = dialogs();
        return open.isEmpty() ? null : open.get(open.size() - 1);
    }

    /**
     * The n-th shown view with that id, in the popup windows first, then in the top dialog, then in
     * the top activity.
     */
    private View find(String name, int n) {
        int id = id(name);
        List<View> found = new ArrayList<>();
        // Popups are searched first, then the top dialog, then the activity; within each window,
        // views come in depth-first order.
        for (View popup : popups()) {
            collect(popup, id, found);
        }
        Dialog dialog = topDialog();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), id, found);
        }
        collect(top().getWindow().getDecorView(), id, found);
        // Fails when fewer than n + 1 views match, and names N only when it was given.
        if (found.size() <= n) {
            throw new IllegalArgumentException("no shown view " + name + (n > 0 ? ":" + n : "") + " on this screen");
        }
        return found.get(n);
    }

    private static void collect(View view, int id, List<View> into) {
        // A hidden view's subtree is skipped, since isShown is false for all of its children too.
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, into);
            }
        }
    }

    /**
     * Picks the item in the latest popup menu, in a menu of a shown view (toolbar, bottom
     * navigation), in a popup menu held by the activity or its fragments, or in the options menu.
     */
    private void pickMenuItem(int id) throws Exception {
        // Holders are tried in this order, and the first menu that contains the id takes it.
        List<Object> holders = new ArrayList<>();
        if (ShadowPopupMenu.getLatestPopupMenu() != null) {
            holders.add(ShadowPopupMenu.getLatestPopupMenu());
        }
        menuViews(top().getWindow().getDecorView(), holders);
        // Popup menus kept only in fields of the activity or its fragments, nested ones included,
        // are found through reflection.
        holders.addAll(fieldsOf(top()));
        if (top() instanceof FragmentActivity) {
            for (Fragment fragment : fragments(((FragmentActivity) top()).getSupportFragmentManager().getFragments())) {
                holders.addAll(fieldsOf(fragment));
            }
        }
        for (Object holder : holders) {
            Menu menu = menuOf(holder);
            if (menu != null && menu.findItem(id) != null) {
                // performIdentifierAction runs the item's click handling as a tap would.
                menu.performIdentifierAction(id, 0);
                return;
            }
        }
        // The options menu, through the shadow, is tried last; false means no menu had the id.
        if (!shadowOf(top()).clickMenuItem(id)) {
            throw new IllegalArgumentException("no menu on this screen took item "
                    + app.getResources().getResourceEntryName(id));
        }
    }

    private static Menu menuOf(Object holder) {
        try {
            // getMethod finds only public methods, inherited ones included, so any object with a
            // public getMenu that returns a Menu counts. A failed lookup or call means no menu.
            Method getMenu = holder.getClass().getMethod("getMenu");
            Object menu = getMenu.invoke(holder);
            return menu instanceof Menu ? (Menu) menu : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static void menuViews(View view, List<Object> into) {
        if (!view.isShown()) {
            return;
        }
        // Only shown views are searched, so the menu of a hidden toolbar is not picked.
        if (menuOf(view) != null) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                menuViews(group.getChildAt(i), into);
            }
        }
    }

    /** Popup menus kept in fields (the app's own classes only). */
    private static List<Object> fieldsOf(Object owner) {
        List<Object> values = new ArrayList<>();
        // The walk up the class chain stops at the first class whose name starts with android,
        // which covers both android and androidx classes, so only fields of the app's own classes
        // are read.
        for (Class<?> c = owner.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Fields are matched by simple name, so a PopupMenu of either the platform or a
                // library class is taken.
                if (field.getType().getSimpleName().equals("PopupMenu")) {
                    try {
                        field.setAccessible(true);
                        if (field.get(owner) != null) {
                            values.add(field.get(owner));
                        }
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        // an unreadable field holds no menu for us
                    }
                }
            }
        }
        return values;
    }

    private static List<Fragment> fragments(List<Fragment> list) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment fragment : list) {
            all.add(fragment);
            // Child fragment managers are read only for added fragments, as
            // getChildFragmentManager throws for a fragment that is not attached.
            if (fragment.isAdded()) {
                all.addAll(fragments(fragment.getChildFragmentManager().getFragments()));
            }
        }
        return all;
    }

    // ---------------------------------------------------------------- printing

    private void show() throws Exception {
        Activity activity = top();
        shots++;
        // Names look like 03-SplashActivity.png; the two-digit prefix keeps them in step order
        // when the folder is listed.
        File png = new File(screens, String.format("%02d-%s.png", shots, activity.getClass().getSimpleName()));
        System.out.println("== screen " + shots + ": " + activity.getClass().getSimpleName()
                + " (" + png.getPath() + ")");
        if (activity instanceof FragmentActivity) {
            StringBuilder names = new StringBuilder();
            List<Fragment> added = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments(added)) {
                // Only visible fragments are listed, so added but hidden ones are left out.
                if (fragment.isVisible()) {
                    names.append(names.length() == 0 ? "" : ", ").append(fragment.getClass().getSimpleName());
                }
            }
            if (names.length() > 0) {
                System.out.println("   fragments: " + names);
            }
        }
        View decor = activity.getWindow().getDecorView();
        // With false, ids are printed only below the window's android.R.id.content, not for the
        // frame's own views.
        print(decor, "   ", false);
        List<Dialog> open = dialogs();
        for (Dialog dialog : open) {
            System.out.println("   dialog " + dialog.getClass().getSimpleName() + ":");
            print(dialog.getWindow().getDecorView(), "     ", false);
        }
        for (View popup : popups()) {
            System.out.println("   popup:");
            // Popups have no content frame, so their ids are printed from the root down.
            print(popup, "     ", true);
        }
        // The latest toast stays the latest until another appears, so each toast is printed only
        // on the first screen after it was shown.
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != toast) {
            toast = ShadowToast.getLatestToast();
            System.out.println("   toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        // The bitmap has the display's pixel size; the w360dp-h640dp-hdpi qualifiers at hdpi's
        // scale of 1.5 give 540 by 960.
        int width = app.getResources().getDisplayMetrics().widthPixels;
        int height = app.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Painted white first, so areas no view covers come out white rather than transparent.
        canvas.drawColor(Color.WHITE);
        draw(decor, canvas, width, height, false);
        for (Dialog dialog : open) {
            // Before each dialog, the whole canvas is washed with a translucent colour that dims
            // what lies behind; the dialog is then drawn centred.
            canvas.drawColor(0x99000000);
            draw(dialog.getWindow().getDecorView(), canvas, width, height, true);
        }
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Lays the window out if nothing has, and draws it (a dialog centred, as the system shows it). */
    private static void draw(View decor, Canvas canvas, int width, int height, boolean centred) {
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            // Windows never laid out are measured here: the full width exactly, an activity at the
            // full height exactly, and a dialog up to the full height so it keeps its own size.
            int wrap = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    centred ? wrap : View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        }
        int save = canvas.save();
        if (centred) {
            // For example, a dialog 480 px wide on a display 540 px wide is moved 30 px to the
            // right.
            canvas.translate((width - decor.getWidth()) / 2f, (height - decor.getHeight()) / 2f);
        }
        decor.draw(canvas);
        // Restoring to the saved count undoes the translation before the next window is drawn.
        canvas.restoreToCount(save);
    }

    /**
     * One line per shown view that has a text, or an id inside the window's content (the ids of
     * the window frame are left out): class, #id, "text", and its state.
     */
    private void print(View view, String indent, boolean content) {
        if (!view.isShown()) {
            return;
        }
        String name = null;
        // Entry names are looked up only inside the content; an id missing from the resources,
        // such as one generated at run time, throws and is left unnamed.
        if (content && view.getId() != View.NO_ID) {
            try {
                name = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                name = null;
            }
        }
        String text = null;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Text wins over hint; an empty field that has a hint is printed as hint "...".
            if (textView.getText() != null && textView.getText().length() > 0) {
                text = "\"" + textView.getText() + "\"";
            } else if (textView.getHint() != null && textView.getHint().length() > 0) {
                text = "hint \"" + textView.getHint() + "\"";
            }
        }
        // A view with neither a name nor a text prints no line, but its children are still
        // visited.
        if (name != null || text != null) {
            System.out.println(indent + view.getClass().getSimpleName() + (name != null ? " #" + name : "")
                    + (text != null ? " " + text : "") + (view.isEnabled() ? "" : " (disabled)"));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Once the walk passes the content view, content stays true for everything below
                // it; all lines keep the same indent.
                print(group.getChildAt(i), indent, content || view.getId() == android.R.id.content);
            }
        }
    }
}
