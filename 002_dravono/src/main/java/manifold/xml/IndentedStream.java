package manifold.xml;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * A print stream that writes each call's text on a line of its own, indented by the current depth.
 */
public class IndentedStream extends PrintStream {
	String indentUnit_;
	int depth_;

	/**
	 * Constructor.
	 * @param fileName the file to write, indented by two spaces a level
	 */
	public IndentedStream(String fileName) throws FileNotFoundException {
		this(new FileOutputStream(fileName), "  ");
	}

	/**
	 * Constructor.
	 * @param os the stream to write to
	 * @param indentUnit the text written once for each level of indent
	 */
	public IndentedStream(OutputStream os, String indentUnit) {
		super(os);
		indentUnit_ = indentUnit;
	}

	/**
	 * Prints a line at the current indent.
	 */
	public void pp(String s) {
		for (int k = 0; k < depth_; ++k) {
			print(indentUnit_);
		}
		println(s);
	}

	/**
	 * Prints a line, then indents the lines that follow.
	 */
	public void ip(String s) {
		pp(s);
		i();
	}

	/**
	 * Outdents, then prints a line.
	 */
	public void op(String s) {
		o();
		pp(s);
	}

	/**
	 * Indents by one level.
	 */
	public void i() {
		++depth_;
	}

	/**
	 * Outdents by one level; the indent never goes below zero.
	 */
	public void o() {
		if (depth_ > 0) {
			--depth_;
		}
	}
}
