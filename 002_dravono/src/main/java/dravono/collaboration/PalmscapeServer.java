/*
 * Runs a single-threaded echo server on TCP port 4000. It serves one client at a time: it reads
 * strings written with DataOutputStream.writeUTF, prints each one and writes it back in the same
 * form. The next client is accepted only after the current connection ends, so other clients wait
 * in the backlog.
 */
package dravono.collaboration;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class PalmscapeServer {

    public static void main(String[] argv) {

        ServerSocket server = null;
        Socket socket = null;
        try {

            server = new ServerSocket(4000);
            while (true) {
                socket = server.accept();
                System.out.println("Socket accepted: " + socket);
                DataInputStream dis = new DataInputStream(
                        socket.getInputStream());
                DataOutputStream dos = new DataOutputStream(
                        socket.getOutputStream());
                // Echo every received string back to the client until the connection fails
                try {
                    while (true) {
                        String cmd = dis.readUTF();
                        System.out.println(cmd);
                        dos.writeUTF(cmd);
                    }
                } catch (Exception e) {
                    // Any read or write failure, including EOFException when the client closes,
                    // ends this client's loop.
                    System.out.println(e);
                } finally {
                    try {
                        // The socket is closed whether the loop ended normally or by failure,
                        // before the next accept.
                        socket.close();
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                }
            }
        } catch (Exception e) {
            // An exception outside a client loop, such as port 4000 already being in use, stops
            // the server.
            System.out.println(e);
        }
    }
}
