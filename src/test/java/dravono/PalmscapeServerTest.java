/*
 * Runs the echo server's main on a daemon thread and checks it over TCP on localhost port 4000:
 * each string written with writeUTF must come back unchanged, for two clients that connect one
 * after the other. The daemon flag lets the JVM exit even if main never returns.
 */
package dravono;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import org.junit.jupiter.api.Test;

import dravono.collaboration.PalmscapeServer;
import support.Gui;

class PalmscapeServerTest {
    static Socket connect() {
        Socket[] s = new Socket[1];
        // Retries every 20 ms until the server accepts, failing after ten seconds; an IOException
        // only means not yet.
        Gui.waitFor("the server on port 4000", () -> {
            try { s[0] = new Socket("localhost", 4000); return true; } catch (IOException e) { return false; }
        });
        return s[0];
    }

    static String echo(Socket s, String text) throws IOException {
        // writeUTF sends a two-byte length then modified UTF-8, and readUTF blocks for one reply
        // in the same format.
        new DataOutputStream(s.getOutputStream()).writeUTF(text);
        return new DataInputStream(s.getInputStream()).readUTF();
    }

    @Test
    void echoesEachStringToOneClientAfterAnother() throws Exception {
        Thread server = new Thread(() -> PalmscapeServer.main(new String[0]));
        server.setDaemon(true);
        server.start();
        try (Socket first = connect()) {
            assertEquals("hello", echo(first, "hello"));
            // A non-ASCII letter checks that the text survives the encoding in both directions.
            assertEquals("P\u00e5lmscape", echo(first, "P\u00e5lmscape"));
        }
        // The second client connects only after the first socket has closed.
        try (Socket second = connect()) {
            assertEquals("again", echo(second, "again"));
        }
    }
}
