package support;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * A class's main run in a JVM of its own, on the tests' class path: each line sent to its input
 * is answered by one output line that starts with ANSWER (the child's side is serve).
 */
public class ChildProgram {
    public static final String ANSWER = "@peer ";
    public final Process process;
    final PrintWriter in;
    final BufferedReader out;

    public ChildProgram(Class<?> main, String... args) throws IOException {
        String[] command = new String[4 + args.length];
        command[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        command[3] = main.getName();
        System.arraycopy(args, 0, command, 4, args.length);
        process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        in = new PrintWriter(process.getOutputStream(), true);
        out = new BufferedReader(new InputStreamReader(process.getInputStream()));
    }

    /** Sends a line and returns its answer; an answer that starts with "error" fails the test. */
    public String run(String line) {
        in.println(line);
        try {
            for (String s; (s = out.readLine()) != null;) {
                if (s.startsWith(ANSWER)) {
                    String answer = s.substring(ANSWER.length());
                    if (answer.startsWith("error")) throw new AssertionError(line + ": " + answer);
                    return answer;
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("the peer has ended");
    }

    /** A line's words and the line after its first word; returns the answer, null for "ok". */
    public interface Command {
        String run(String[] words, String rest) throws Throwable;
    }

    /** The child's side: answers each input line (an "error ..." answer where the command throws), then ends the JVM. */
    public static void serve(PrintStream answers, Command command) throws IOException {
        BufferedReader lines = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = lines.readLine()) != null;) {
            String[] w = line.split(" ");
            String answer;
            try {
                answer = command.run(w, line.substring(w[0].length()).trim());
            } catch (Throwable t) {
                answer = "error " + t;
            }
            answers.println(ANSWER + (answer == null ? "ok" : answer));
        }
        System.exit(0);
    }
}
