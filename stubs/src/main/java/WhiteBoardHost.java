/*
 * Stand-in for the collaboration host that links the whiteboard beans of two users (an outside
 * environment that cannot be had here). It does the host's part and no more, for two users on one
 * machine: started once per user, it links to the peer over a loopback port (the first start
 * listens on it, the second connects), opens the user's whiteboard in a window of its own,
 * registers with the board a listener for the document, figure, view and style events it fires,
 * sends each event, serialized, to the peer, and hands each event from the peer to the same method
 * of its own board on the event thread, which applies it without sending it on.
 * Usage (one JVM per user): java WhiteBoardHost <user name> <port>
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import edu.brasalia.mde.collaboration.DocumentListener;
import edu.brasalia.whiteboard.WhiteBoard;
import edu.brasalia.whiteboard.collaboration.FigureListener;
import edu.brasalia.whiteboard.collaboration.StyleListener;
import edu.brasalia.whiteboard.collaboration.ViewListener;

public class WhiteBoardHost {
    static final Class[] LISTENERS = {DocumentListener.class, FigureListener.class, ViewListener.class, StyleListener.class};

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("Usage: java WhiteBoardHost <user name> <port>");
            System.exit(1);
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        Socket peer;
        int x = 30; // the first board on the left, the second on the right
        try (ServerSocket server = new ServerSocket(Integer.parseInt(args[1]), 1, loopback)) {
            System.out.println(args[0] + " waits for the peer on port " + args[1]);
            peer = server.accept();
        } catch (BindException e) {
            peer = new Socket(loopback, Integer.parseInt(args[1]));
            x = 660;
        }
        DataOutputStream out = new DataOutputStream(peer.getOutputStream());
        DataInputStream in = new DataInputStream(peer.getInputStream());
        // The listener methods by name: no name is in two of the listeners.
        Map<String, Method> methods = new HashMap<>();
        for (Class c : LISTENERS) for (Method m : c.getMethods()) methods.put(m.getName(), m);

        WhiteBoard[] board = new WhiteBoard[1];
        int left = x;
        SwingUtilities.invokeAndWait(() -> {
            board[0] = new WhiteBoard();
            Object relay = Proxy.newProxyInstance(WhiteBoardHost.class.getClassLoader(), LISTENERS,
                (proxy, method, a) -> {
                    if (method.getDeclaringClass() == Object.class)
                        return method.getName().equals("equals") ? proxy == a[0]
                            : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "relay";
                    try {
                        // Serialized apart first, so an event that cannot be is lost alone.
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        new ObjectOutputStream(bytes).writeObject(a[0]);
                        out.writeUTF(method.getName());
                        out.writeInt(bytes.size());
                        bytes.writeTo(out);
                        out.flush();
                    } catch (IOException e) {
                        System.err.println("WhiteBoardHost: not sent to the peer: " + e);
                    }
                    return null;
                });
            board[0].addDocumentListener((DocumentListener) relay);
            board[0].addFigureListener((FigureListener) relay);
            board[0].addViewListener((ViewListener) relay);
            board[0].addStyleListener((StyleListener) relay);
            JFrame frame = new JFrame("Whiteboard " + args[0]);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setBounds(left, 30, 600, 400);
            frame.getContentPane().add(board[0]);
            frame.setVisible(true);
        });
        try {
            while (true) {
                Method method = methods.get(in.readUTF());
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                Object event = new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
                SwingUtilities.invokeLater(() -> {
                    try {
                        method.invoke(board[0], event);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        } catch (EOFException e) {
            System.out.println(args[0] + ": the peer has left");
        }
    }
}
