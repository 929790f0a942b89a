/*
 * The host that stands in for Android here (on Robolectric): it launches the app's launcher
 * activity from the manifest, plays the part of the system around it (activity stack, results,
 * permission grants, as a user grants them) and of a user (steps: click, type, pick a row, back,
 * wait, screenshot), and reports each screen that comes to the front with its texts, saving a PNG
 * of it under target/screens/. The start command (AppStart) and the job tests drive the app
 * through it; it takes no shortcut past the app's own screens.
 */
package com.dratelor.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class AppHost {
    /** Real and virtual milliseconds of one turn of the host's loop. */
    private static final int TICK_MS = 20;
    /** How long the host lets the app run after each user step. */
    public int settleMs = 1500;
    /** False: the user refuses the permissions the app asks for. */
    public boolean grantPermissions = true;
    public PrintStream out = System.out;
    /** False: screens are reported without saving PNGs. */
    public boolean screenshots = true;

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The request code each activity of the stack was started with (-1: none). */
    private final Map<Activity, Integer> requestCodes = new IdentityHashMap<>();
    private final Set<Object> handled = Collections.newSetFromMap(new IdentityHashMap<>());
    private final List<String> toasts = new ArrayList<>();
    private int toastsSeen;
    /** An activity of this run, the door to Robolectric's log of started activities. */
    private Activity anyActivity;
    private Bitmap frame;
    private final List<HostSurfaceView.Holder> surfaces = new ArrayList<>();
    private final File screens = new File(System.getProperty("screensDir", "target/screens"));
    private Object shownScreen;
    private Dialog shownDialog;
    private int shots;

    /** Starts the launcher activity of the manifest and lets the app run. */
    public Activity launch() {
        // The app's clock (Robolectric's) reads the host's real date and time.
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // The media system plays any sound the app gives it (a short one).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(100, 0));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch, -1);
        settle(settleMs);
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public boolean closed() {
        return stack.isEmpty();
    }

    public List<String> toasts() {
        return toasts;
    }

    /** Runs the main looper and the app's threads for ms milliseconds, acting as the system. */
    public void settle(long ms) {
        for (long t = 0; t < ms; t += TICK_MS) {
            try {
                Thread.sleep(TICK_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(TICK_MS, TimeUnit.MILLISECONDS);
            system();
            drawFrame();
        }
    }

    /** Lets the app run until the condition holds (true) or maxMs have passed (false). */
    public boolean until(java.util.function.BooleanSupplier condition, long maxMs) {
        for (long t = 0; t < maxMs; t += TICK_MS) {
            if (condition.getAsBoolean()) {
                return true;
            }
            settle(TICK_MS);
        }
        return condition.getAsBoolean();
    }

    /** Lets the app run until an activity of that class is in front; returns it (null: never). */
    public <T extends Activity> T until(Class<T> screen, long maxMs) {
        until(() -> screen.isInstance(top()), maxMs);
        return screen.isInstance(top()) ? screen.cast(top()) : null;
    }

    /** As the display: draws the front screen when it changed (scrolls and animations run on draw). */
    private void drawFrame() {
        Activity top = top();
        if (top == null || top.getWindow().getDecorView().getWidth() == 0) {
            return;
        }
        View decor = top.getWindow().getDecorView();
        if (!decor.isDirty()) {
            return; // nothing changed since the last frame
        }
        if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
            frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        }
        decor.draw(new Canvas(frame));
    }

    private void system() {
        boolean changed = true;
        while (changed) {
            changed = answerPermissions() | startRequested() | removeFinished() | followRequestedOrientation()
                    | composeSurfaces();
            if (changed) {
                ShadowLooper.idleMainLooper();
            }
        }
        report();
    }

    private boolean answerPermissions() {
        Activity top = top();
        if (top == null) {
            return false;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request == null || !handled.add(request)) {
            return false;
        }
        int[] results = new int[request.requestedPermissions.length];
        if (grantPermissions) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        out.println((grantPermissions ? "-- user grants " : "-- user refuses ")
                + String.join(", ", request.requestedPermissions));
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    private boolean startRequested() {
        boolean any = false;
        ShadowActivity.IntentForResult next;
        while ((next = nextStarted()) != null) {
            any = true;
            start(next.intent, next.requestCode);
        }
        return any;
    }

    /**
     * The next start the app asked for. Robolectric logs each start twice (with and without its
     * request code): both logs are read in step, so no start is carried out twice.
     */
    private ShadowActivity.IntentForResult nextStarted() {
        if (anyActivity == null) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            return intent == null ? null : new ShadowActivity.IntentForResult(intent, -1);
        }
        ShadowActivity.IntentForResult next = shadowOf(anyActivity).getNextStartedActivityForResult();
        if (next != null) {
            shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return; // the system's permission dialog: answered by answerPermissions
        }
        ActivityInfo info = intent.resolveActivityInfo(app.getPackageManager(), 0);
        if (info == null || !info.packageName.equals(app.getPackageName())) {
            out.println("-- outside the app: " + intent + " (the user comes back at once)");
            Activity top = top();
            if (top != null && requestCode >= 0) {
                shadowOf(top).callOnActivityResult(requestCode, Activity.RESULT_CANCELED, null);
            }
            return;
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                remove(stack.size() - 1, false);
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass().getName().equals(info.name)) {
                    while (stack.size() > i + 1) {
                        remove(stack.size() - 1, false);
                    }
                    stack.get(i).newIntent(intent).restart().resume();
                    return;
                }
            }
        }
        Activity top = top();
        if (top != null && (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                && top.getClass().getName().equals(info.name)) {
            stack.get(stack.size() - 1).pause().newIntent(intent).resume();
            return;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (below != null) {
                below.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            stack.add(controller);
            anyActivity = controller.get();
            requestCodes.put(controller.get(), requestCode);
            controller.setup();
            if (below != null && !below.get().isFinishing()) {
                below.stop();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean removeFinished() {
        boolean any = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing() || stack.get(i).get().isDestroyed()) {
                remove(i, true);
                any = true;
            }
        }
        return any;
    }

    /** Takes the activity at index i off the stack; a result goes to the one below it. */
    private void remove(int i, boolean deliverResult) {
        ActivityController<? extends Activity> c = stack.remove(i);
        Activity activity = c.get();
        boolean wasTop = i == stack.size();
        if (!activity.isDestroyed()) {
            c.pause().stop().destroy();
        }
        Integer requestCode = requestCodes.remove(activity);
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (deliverResult && requestCode != null && requestCode >= 0) {
                ShadowActivity finished = shadowOf(activity);
                shadowOf(below.get()).callOnActivityResult(requestCode, finished.getResultCode(),
                        finished.getResultIntent());
            }
            if (!below.get().isFinishing()) {
                below.restart().resume();
            }
        }
    }

    /** As the compositor: shown SurfaceViews get a surface, hidden or gone ones lose it. */
    private boolean composeSurfaces() {
        boolean any = false;
        Set<HostSurfaceView.Holder> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        for (View root : windows()) {
            if (activityOf(root.getContext()) == null || activityOf(root.getContext()) == top()) {
                any |= composeSurfaces(root, seen); // the front activity and the windows over it
            }
        }
        for (HostSurfaceView.Holder holder : new ArrayList<>(surfaces)) {
            if (!seen.contains(holder)) {
                holder.destroy();
                surfaces.remove(holder);
                any = true;
            }
        }
        return any;
    }

    private static Activity activityOf(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private boolean composeSurfaces(View view, Set<HostSurfaceView.Holder> seen) {
        boolean any = false;
        if (view instanceof SurfaceView && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0) {
            Object shadow = Shadow.extract(view);
            if (shadow instanceof HostSurfaceView) {
                HostSurfaceView.Holder holder = ((HostSurfaceView) shadow).holder();
                seen.add(holder);
                if (!holder.created()) {
                    holder.create(view.getWidth(), view.getHeight());
                    surfaces.add(holder);
                    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            // taken off the screen: the surface goes at once, as on a device
                            v.removeOnAttachStateChangeListener(this);
                            if (surfaces.remove(holder)) {
                                holder.destroy();
                            }
                        }
                    });
                    any = true;
                } else {
                    holder.resize(view.getWidth(), view.getHeight());
                }
            }
        }
        if (view instanceof ViewGroup && view.isShown()) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                any |= composeSurfaces(group.getChildAt(i), seen);
            }
        }
        return any;
    }

    // ---- what the user sees ----

    private void report() {
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toastsSeen < shown.size(); toastsSeen++) {
            String text = textOfToast(shown.get(toastsSeen));
            toasts.add(text);
            out.println("== Toast: " + text);
        }
        Activity top = top();
        if (top == null) {
            if (shownScreen != null) {
                out.println("== The app has closed");
                shownScreen = null;
            }
            return;
        }
        Dialog dialog = showingDialog();
        if (top != shownScreen || dialog != shownDialog) {
            shownScreen = top;
            shownDialog = dialog;
            if (dialog != null) {
                out.println("== Dialog over " + top.getClass().getSimpleName() + ": "
                        + String.join(" | ", texts(dialog.getWindow().getDecorView())));
            } else {
                out.println("== Screen: " + top.getClass().getName());
                out.println("   texts: " + String.join(" | ", texts(top.getWindow().getDecorView())));
                out.println("   ids: " + String.join(", ", ids(top.getWindow().getDecorView())));
            }
            if (screenshots) {
                screenshot(top.getClass().getSimpleName() + (dialog != null ? "-dialog" : ""));
            }
        }
    }

    private static String textOfToast(Toast toast) {
        String text = shadowOf(toast).getTextOfLatestToast();
        if (text == null && toast.getView() != null) {
            List<String> texts = texts(toast.getView());
            text = String.join(" ", texts);
        }
        return text == null ? ShadowToast.getTextOfLatestToast() : text;
    }

    public Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts a user reads on the screen (edit fields as [text] or (hint)). */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            texts.add(edit.getText().length() > 0 ? "[" + edit.getText() + "]"
                    : "(" + (edit.getHint() == null ? "" : edit.getHint()) + ")");
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The id names of the shown views that a user can click or type into. */
    private static List<String> ids(View root) {
        List<String> ids = new ArrayList<>();
        collectIds(root, ids);
        return ids;
    }

    private static void collectIds(View view, List<String> ids) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() != View.NO_ID && (view.isClickable() || view instanceof EditText
                || view instanceof AdapterView || view instanceof RecyclerView)) {
            try {
                ids.add(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectIds(group.getChildAt(i), ids);
            }
        }
    }

    /** Saves the screen (and the dialog over it) as target/screens/NN-name.png. */
    public File screenshot(String name) {
        Activity top = top();
        if (top == null) {
            return null;
        }
        View decor = top.getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1);
        int h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (View root : windows()) {
            if (root == decor || !root.isShown() || activityOf(root.getContext()) != top) {
                continue;
            }
            // the dialogs and popups over the screen, where their window puts them
            android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) root.getLayoutParams();
            boolean centred = (lp.gravity & android.view.Gravity.CENTER) == android.view.Gravity.CENTER || lp.gravity == 0;
            if (lp.dimAmount > 0 && (lp.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
            }
            canvas.save();
            canvas.translate(centred ? (w - root.getWidth()) / 2f : lp.x, centred ? (h - root.getHeight()) / 2f : lp.y);
            root.draw(canvas);
            canvas.restore();
        }
        screens.mkdirs();
        File file = new File(screens, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        out.println("   screenshot: " + file.getPath());
        return file;
    }

    // ---- what the user does ----

    /**
     * Runs one step line: click ID | type ID TEXT | row ID N | scroll ID | drag ID DX |
     * hold ID MS | back | wait MS | shot NAME | launch (the app again, once it has closed).
     */
    public void step(String line) {
        String[] parts = line.trim().split("\\s+", 3);
        if (parts[0].isEmpty() || parts[0].startsWith("#")) {
            return;
        }
        out.println("-> " + line.trim());
        switch (parts[0]) {
            case "click":
                View view = view(parts[1]);
                if (!view.performClick()) {
                    view.callOnClick();
                }
                break;
            case "type":
                ((TextView) view(parts[1])).setText(parts.length > 2 ? parts[2] : "");
                break;
            case "row":
                pickRow(view(parts[1]), Integer.parseInt(parts[2]));
                break;
            case "back":
                Dialog dialog = showingDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else if (top() != null) {
                    top().onBackPressed();
                }
                break;
            case "scroll":
                scrollTo(parts[1]);
                break;
            case "launch":
                if (closed()) {
                    launch();
                }
                break;
            case "drag":
                drag(parts[1], Float.parseFloat(parts[2]));
                return;
            case "hold":
                hold(parts[1], Long.parseLong(parts[2]));
                return;
            case "wait":
                settle(Long.parseLong(parts[1]));
                return;
            case "shot":
                screenshot(parts.length > 1 ? parts[1] : "shot");
                return;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        settle(settleMs);
    }

    public void steps(List<String> lines) {
        for (String line : lines) {
            step(line);
        }
    }

    private static void pickRow(View list, int row) {
        if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            View shown = adapterView.getChildAt(row - adapterView.getFirstVisiblePosition());
            if (shown != null && shown.hasOnClickListeners()) {
                shown.performClick(); // a row that handles its own taps
                return;
            }
            View item = shown != null ? shown : adapterView.getAdapter().getView(row, null, adapterView);
            adapterView.performItemClick(item, row, adapterView.getAdapter().getItemId(row));
        } else if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            recycler.scrollToPosition(row);
            recycler.measure(View.MeasureSpec.makeMeasureSpec(recycler.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(recycler.getHeight(), View.MeasureSpec.EXACTLY));
            recycler.layout(recycler.getLeft(), recycler.getTop(), recycler.getRight(), recycler.getBottom());
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(row);
            if (holder == null) {
                throw new IllegalStateException("no row " + row);
            }
            holder.itemView.performClick();
        } else if (list instanceof ViewGroup) {
            ((ViewGroup) list).getChildAt(row).performClick(); // e.g. a tab of a tab bar
        } else {
            throw new IllegalArgumentException("not a list: " + list);
        }
    }

    /** The user scrolls the shown view with this id name onto the screen. */
    public void scrollTo(String idName) {
        View view = findInWindows(idName, false);
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
    }

    /** The shown view with this id name, looked for in the front window first. */
    public View view(String idName) {
        return findInWindows(idName, true);
    }

    private View findInWindows(String idName, boolean onScreen) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(idName, "id", "android");
        }
        if (id == 0) {
            throw new IllegalArgumentException("no id named " + idName);
        }
        List<View> roots = new ArrayList<>(windows());
        Collections.reverse(roots);
        for (View root : roots) {
            View found = findShown(root, id, onScreen);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalStateException("no shown view " + idName + " on " + top());
    }

    private static View findShown(View view, int id, boolean onScreen) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id && (!onScreen || view.getGlobalVisibleRect(new android.graphics.Rect()))) {
            return view; // on the screen, where a user can reach it
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findShown(group.getChildAt(i), id, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The root views of the windows on the screen, back to front. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object v : (List<?>) views.get(instance)) {
                roots.add((View) v);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return roots;
    }

    /**
     * As the system: when the front activity has asked for a landscape or portrait orientation
     * (setRequestedOrientation) that the display is not in, turns the display and tells the
     * activity (onConfigurationChanged when its manifest entry handles orientation changes, else
     * it is recreated). Returns whether the display turned.
     */
    private boolean followRequestedOrientation() {
        if (stack.isEmpty()) {
            return false;
        }
        ActivityController<? extends Activity> front = stack.get(stack.size() - 1);
        int requested = front.get().getRequestedOrientation();
        int current = app.getResources().getConfiguration().orientation;
        String qualifier;
        if (requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                && current != android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            qualifier = "+land";
        } else if (requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                && current != android.content.res.Configuration.ORIENTATION_PORTRAIT) {
            qualifier = "+port";
        } else {
            return false;
        }
        out.println("-- the display turns (" + qualifier.substring(1) + ")");
        RuntimeEnvironment.setQualifiers(qualifier);
        front.configurationChange();
        return true;
    }

    /** The user presses the shown view with that id name and holds it for ms milliseconds. */
    public void hold(String idName, long ms) {
        out.println("-> hold " + idName + " " + ms);
        View view = view(idName);
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        settle(ms);
        long up = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, up, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle(settleMs);
    }

    /**
     * The user drags the shown view with that id name sideways by dx pixels, starting at its
     * middle: a press, ten moves and a release.
     */
    public void drag(String idName, float dx) {
        out.println("-> drag " + idName + " " + dx);
        View view = view(idName);
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16 * i,
                    android.view.MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x + dx, y, 0));
        settle(settleMs);
    }
}
