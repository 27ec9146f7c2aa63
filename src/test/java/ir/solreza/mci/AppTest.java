/*
 * Base class for the Robolectric tests. It opens screens fully set up, drives them either by view
 * id or by the name of the android:onClick handler, and reads back the next started activity, the
 * latest toast and string resources. Finding a control by its handler walks the window's view tree
 * and reads View internals by reflection to match the listener the framework builds for an XML
 * onClick attribute. assertDials and assertOpens pair a click with a check of the next started
 * Intent. Reading that Intent takes it off the shadow's queue, so each check sees only what its
 * own click started.
 */
package ir.solreza.mci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Helpers shared by the tests: open a screen, click the control bound to a handler, read what left. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected <T extends Activity> T open(Class<T> screen) {
        // setup drives the activity through create, start, post-create, resume and visible, so the
        // screen is in the state a user would see.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Clicks the view whose android:onClick names the handler. */
    protected void click(Activity a, String handler) {
        View view = bound(a.getWindow().getDecorView(), handler);
        assertNotNull("no control bound to " + handler, view);
        view.performClick();
    }

    protected void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    protected void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** A handler's click dials *CODE# (or the given tel: form) and nothing else. */
    protected void assertDials(Activity a, String handler, String telOrCode) {
        click(a, handler);
        Intent call = next(a);
        assertNotNull(handler + " dialled nothing", call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // A bare code goes through ussd, so "10*121" is expected as "tel:*10*121%23"; a value
        // already starting with tel: is compared as written.
        assertEquals(handler, telOrCode.startsWith("tel:") ? telOrCode : ussd(telOrCode), call.getDataString());
    }

    protected void assertOpens(Activity a, String handler, Class<?> screen) {
        click(a, handler);
        assertEquals(handler, screen.getName(), next(a).getComponent().getClassName());
    }

    protected static String ussd(String code) {
        // The closing # is written in its percent-encoded form %23, which is how it appears in the
        // dial intent's data string.
        return "tel:*" + code + "%23";
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String str(int id) {
        return app().getString(id);
    }

    private static View bound(View view, String handler) {
        try {
            // mListenerInfo is null on a view that never had a listener set; that view is then
            // skipped, and only its children are searched.
            Object info = field(View.class, "mListenerInfo").get(view);
            Object listener = info == null ? null : field(info.getClass(), "mOnClickListener").get(info);
            // Matching the framework's DeclaredOnClickListener by simple name selects listeners
            // created from an android:onClick attribute, and their mMethodName field holds the
            // handler name.
            if (listener != null && listener.getClass().getSimpleName().equals("DeclaredOnClickListener")
                    && handler.equals(field(listener.getClass(), "mMethodName").get(listener))) {
                return view;
            }
        } catch (ReflectiveOperationException e) {
            // A missing internal field fails the test outright rather than being reported as no
            // bound control.
            throw new AssertionError(e);
        }
        // The search is depth-first with children in order, so if two views name the same handler,
        // the first one found is the one clicked.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = bound(((ViewGroup) view).getChildAt(i), handler);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
