/*
 * Stand-in for the collaboration host that links the Dravono beans of several users (an outside
 * environment that cannot be had here). It does the host's part and no more, for two users on one
 * machine: started once per user, it names the user through disciple.user.name, links to the
 * peer over a loopback port (the first start listens on it, the second connects), starts the
 * Dravono editor, sends each local command, serialized, to the peer and hands each command from
 * the peer to processRemoteCommand, which executes it without sending it on.
 * Usage (from 002_dravono, one JVM per user): java DravonoHost <user name> <port>
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import dravono.collaboration.Dravono;
import manifold.domain.CommandEvent;

public class DravonoHost {
    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("Usage: java DravonoHost <user name> <port>");
            System.exit(1);
        }
        System.setProperty("disciple.user.name", args[0]);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        Socket peer;
        try (ServerSocket server = new ServerSocket(Integer.parseInt(args[1]), 1, loopback)) {
            System.out.println(args[0] + " waits for the peer on port " + args[1]);
            peer = server.accept();
        } catch (BindException e) {
            peer = new Socket(loopback, Integer.parseInt(args[1]));
        }
        DataOutputStream out = new DataOutputStream(peer.getOutputStream());
        DataInputStream in = new DataInputStream(peer.getInputStream());

        Dravono[] bean = new Dravono[1];
        SwingUtilities.invokeAndWait(() -> {
            bean[0] = new Dravono();
            bean[0].addRemoteCommandListener(cmd -> {
                try {
                    // Serialized apart first, so a command that cannot be is lost alone.
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    new ObjectOutputStream(bytes).writeObject(cmd);
                    out.writeInt(bytes.size());
                    bytes.writeTo(out);
                    out.flush();
                } catch (IOException e) {
                    System.err.println("DravonoHost: not sent to the peer: " + e);
                }
            });
            JFrame frame = new JFrame("Dravono " + args[0]);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.getContentPane().add(bean[0]);
            frame.pack();
            frame.setVisible(true);
        });
        try {
            while (true) {
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                CommandEvent cmd = (CommandEvent) new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
                SwingUtilities.invokeLater(() -> bean[0].processRemoteCommand(cmd));
            }
        } catch (EOFException e) {
            System.out.println(args[0] + ": the peer has left");
        }
    }
}
