/*
 * Stand-in for the collaboration host that couples the whiteboard beans of two users (an outside
 * environment that cannot be had here). It does the host's part and no more: it opens two
 * whiteboards, each in its own window, registers with each board a listener for the document,
 * figure, view and style events that board fires, and hands each event, as a serialized copy the
 * way a network would carry it, to the same method of the other board, which applies it without
 * sending it on.
 * Usage: java WhiteBoardHost
 */
import java.awt.EventQueue;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;

import javax.swing.JFrame;

import edu.brasalia.mde.collaboration.DocumentListener;
import edu.brasalia.whiteboard.WhiteBoard;
import edu.brasalia.whiteboard.collaboration.FigureListener;
import edu.brasalia.whiteboard.collaboration.StyleListener;
import edu.brasalia.whiteboard.collaboration.ViewListener;

public class WhiteBoardHost {
    public static void main(String[] args) {
        EventQueue.invokeLater(() -> {
            WhiteBoard a = open("Whiteboard A", 30), b = open("Whiteboard B", 660);
            couple(a, b);
            couple(b, a);
        });
    }

    static WhiteBoard open(String title, int x) {
        JFrame frame = new JFrame(title);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setBounds(x, 30, 600, 400);
        WhiteBoard board = new WhiteBoard();
        frame.getContentPane().add(board);
        frame.setVisible(true);
        return board;
    }

    /** Every event the first board fires reaches the second, after the first is done with it. */
    static void couple(WhiteBoard from, WhiteBoard to) {
        Object relay = Proxy.newProxyInstance(WhiteBoardHost.class.getClassLoader(),
            new Class[] {DocumentListener.class, FigureListener.class, ViewListener.class, StyleListener.class},
            (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class)
                    return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "relay";
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                new ObjectOutputStream(bytes).writeObject(args[0]);
                Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
                EventQueue.invokeLater(() -> {
                    try {
                        method.invoke(to, copy);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                return null;
            });
        from.addDocumentListener((DocumentListener) relay);
        from.addFigureListener((FigureListener) relay);
        from.addViewListener((ViewListener) relay);
        from.addStyleListener((StyleListener) relay);
    }
}
