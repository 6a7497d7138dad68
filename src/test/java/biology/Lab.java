package biology;

import biology.spectro.collaboration.SpectroLab;
import biology.spectro.domain.HelpButtonWatcher;
import biology.spectro.domain.SpectroBehavior;
import biology.spectro.presentation.SpectroEditor;

import dravono.domain.Transform2D;
import dravono.presentation.DravonoDocumentView;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JApplet;

import jess.Rete;

import manifold.domain.Document;
import manifold.domain.Glyph;

import support.Gui;

/** A spectrophotometer lab opened from one of its applets, driven with the mouse as a user would. */
final class Lab {
    final List<Frame> opened = new ArrayList<>();
    final Frame frame;
    final Component canvas;
    final Document document;

    Lab(JApplet applet) {
        // The applet host AppletFrame is in the unnamed package, which a named package cannot import.
        Frame[] host = new Frame[1];
        Gui.onEdt(() -> {
            try {
                host[0] = (Frame) Class.forName("AppletFrame").getConstructor(java.applet.Applet.class, int.class, int.class)
                    .newInstance(applet, 200, 100);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        List<Frame> before = Gui.frames();
        Gui.click(Gui.button(host[0], "Begin Simulation"));
        for (Frame f : Frame.getFrames()) if (f.isShowing() && !before.contains(f)) opened.add(f);
        frame = opened.stream().filter(f -> !Gui.all(f, SpectroLab.class, l -> true).isEmpty()).findFirst().get();
        SpectroEditor editor = Gui.field(Gui.find(frame, SpectroLab.class), "editor_");
        DravonoDocumentView view = (DravonoDocumentView) editor.getActiveDocumentView();
        canvas = view.getDrawingComponent();
        document = (Document) view.getModel();
    }

    /** The glyphs of the lab document of the given class, groups' members included. */
    List<Glyph> glyphs(Class<?> type) {
        List<Glyph> found = new ArrayList<>();
        collect(document.getSceneGraph(), type, found);
        return found;
    }

    private static void collect(Glyph parent, Class<?> type, List<Glyph> found) {
        for (Iterator<?> i = parent.createIterator(); i != null && i.hasNext(); ) {
            Glyph g = (Glyph) i.next();
            if (type.isInstance(g)) found.add(g);
            collect(g, type, found);
        }
    }

    Glyph glyph(Class<?> type) { return glyphs(type).get(0); }

    Glyph glyph(Class<?> type, Predicate<Glyph> test) {
        return glyphs(type).stream().filter(test).findFirst().get();
    }

    static Transform2D at(Glyph g) { return (Transform2D) g.getTransform(); }

    static Object value(Glyph g, String key) { return g.getPropertyValue(key); }

    /** The lab's behaviour, as its help button watcher holds it. */
    SpectroBehavior spectro() {
        Iterable<?> listeners = Gui.field(glyph(biology.domain.HelpButton.class), "propertyListeners_");
        for (Object l : listeners) if (l instanceof HelpButtonWatcher) return Gui.field(l, "spectro_");
        throw new AssertionError("no help button watcher");
    }

    String state() { return Gui.field(spectro(), "state_").getClass().getSimpleName(); }

    Rete engine() { return Gui.field(spectro(), "rete_"); }

    List<?> facts() { return Gui.field(engine(), "facts_"); }

    void click(Glyph g) { click(at(g).x_, at(g).y_); }

    void click(double x, double y) {
        mouse(MouseEvent.MOUSE_PRESSED, x, y);
        mouse(MouseEvent.MOUSE_RELEASED, x, y);
    }

    /** Presses on the glyph, drags it to (x, y) and lets go there. */
    void drag(Glyph g, double x, double y) {
        mouse(MouseEvent.MOUSE_PRESSED, at(g).x_, at(g).y_);
        mouse(MouseEvent.MOUSE_DRAGGED, (at(g).x_ + x) / 2, (at(g).y_ + y) / 2);
        mouse(MouseEvent.MOUSE_DRAGGED, x, y);
        mouse(MouseEvent.MOUSE_RELEASED, x, y);
    }

    /** Turns a control with the rotate tool: presses on it, drags round it by the angle a (radians) and lets go. */
    void turn(Glyph g, double a) {
        double x = at(g).x_, y = at(g).y_;
        mouse(MouseEvent.MOUSE_PRESSED, x + 10, y);
        mouse(MouseEvent.MOUSE_DRAGGED, x + 200 * Math.cos(a / 2), y + 200 * Math.sin(a / 2));
        mouse(MouseEvent.MOUSE_DRAGGED, x + 200 * Math.cos(a), y + 200 * Math.sin(a));
        mouse(MouseEvent.MOUSE_RELEASED, x + 200 * Math.cos(a), y + 200 * Math.sin(a));
    }

    private void mouse(int id, double x, double y) {
        Gui.onEdt(() -> canvas.dispatchEvent(new MouseEvent(canvas, id, System.currentTimeMillis(),
            InputEvent.BUTTON1_DOWN_MASK, (int) Math.round(x), (int) Math.round(y), 1, false, MouseEvent.BUTTON1)));
    }
}
