/*
 * Finds Swing components by type and predicate in a depth-first walk, runs work on the event
 * thread and waits for it, polls conditions with a timeout, picks out newly shown frames and reads
 * private fields by reflection. find and button build on all, and newFrame waits with the
 * ten-second default.
 */
package support;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/** Small helpers the GUI tests share: finding components, waiting, reading private state. */
public final class Gui {
    /**
     * No instances; all members are static.
     */
    private Gui() { }

    public static <T extends Component> List<T> all(Container root, Class<T> type, Predicate<T> test) {
        List<T> found = new ArrayList<>();
        collect(root, type, test, found);
        return found;
    }

    /**
     * Pre-order: a match is added before its own descendants, so find returns the first match in
     * that order.
     */
    private static <T extends Component> void collect(Container c, Class<T> type, Predicate<T> test, List<T> out) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && test.test(type.cast(child))) out.add(type.cast(child));
            if (child instanceof Container) collect((Container) child, type, test, out);
        }
    }

    public static <T extends Component> T find(Container root, Class<T> type) {
        return find(root, type, t -> true);
    }

    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        List<T> found = all(root, type, test);
        // No match is a test failure naming the type and root.
        if (found.isEmpty()) throw new AssertionError("no " + type.getSimpleName() + " in " + root);
        return found.get(0);
    }

    public static AbstractButton button(Container root, String text) {
        // Matches either the visible text or the tooltip, exactly.
        return find(root, AbstractButton.class, b -> text.equals(b.getText()) || text.equals(b.getToolTipText()));
    }

    /** Clicks on the event thread and waits for the listeners to finish. */
    public static void click(AbstractButton b) {
        onEdt(b::doClick);
    }

    public static void onEdt(Runnable r) {
        try {
            // invokeAndWait throws when called on the event thread, so work already there runs
            // directly.
            if (SwingUtilities.isEventDispatchThread()) r.run();
            else SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            // invokeAndWait wraps the task's exception in InvocationTargetException; rethrowing
            // its cause keeps the original failure visible, though wrapped in a RuntimeException.
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
    }

    public static void waitFor(String what, BooleanSupplier cond) {
        waitFor(what, 10000, cond);
    }

    public static void waitFor(String what, long millis, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + millis;
        // Polls every 20 ms; the condition is tested before the deadline, so one already true
        // returns at once.
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** The newest showing frame that is not one of those given. */
    public static Frame newFrame(List<Frame> before) {
        // newest is computed a second time after the wait, so a frame shown between the two calls
        // may be the one returned.
        waitFor("a new window", () -> newest(before) != null);
        return newest(before);
    }

    private static Frame newest(List<Frame> before) {
        Frame last = null;
        // Keeps the last match in Frame.getFrames order, taken as the newest.
        for (Frame f : Frame.getFrames()) if (f.isShowing() && !before.contains(f)) last = f;
        return last;
    }

    public static List<Frame> frames() { return List.of(Frame.getFrames()); }

    public static void closeAll() {
        // Disposes every window, shown or not, on the event thread.
        onEdt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) {
        try {
            // Walks up the superclasses, so private fields declared in a parent class are found;
            // NoSuchFieldException only moves the search one level up.
            for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    // The generic cast is unchecked here; a wrong target type fails with
                    // ClassCastException where the caller uses the value.
                    return (T) f.get(o);
                } catch (NoSuchFieldException e) { }
            }
            throw new AssertionError("no field " + name + " in " + o.getClass());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
