package manifold.domain.commands;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Vector;

import manifold.domain.CommandEvent;
import manifold.domain.Controller;

/**
 * MacroCommand aggregates multiple CommandEvents into a single
 * executable entity.  It is used to package series of commands together.
 *
 * Subclasses need only to add CommandEvents to the commands_ list.  The
 * methods of CommandEvent will be called appropriately on the individual
 * CommandEvents.
 *
 * @see		CommandEvent
 */
public class MacroCommand extends CommandEvent {

	protected Vector commands_;

	public MacroCommand(Vector v) {
		super(null);
		// The vector is used as given, not copied, so later changes to it change this macro.
		commands_ = v;
	}

	public MacroCommand() {
		this(new Vector());
	}

	public void addCommand(CommandEvent c) {
		commands_.addElement(c);
	}

	/**
	 * Throws NoSuchElementException when the macro is empty.
	 */
	public CommandEvent firstCommand() throws NoSuchElementException {
		return (CommandEvent) commands_.firstElement();
	}

	public Iterator getIterator() {
		return commands_.iterator();
	}

	public void execute(Controller ctl) {
		Enumeration ec = commands_.elements();
		while (ec.hasMoreElements()) {
			CommandEvent c = (CommandEvent) ec.nextElement();
			c.execute(ctl);
		}
	}

	/**
	 * Undoes in the reverse order of execute, last command first.
	 */
	public void unexecute() {
		for (int i = commands_.size() - 1; i >= 0; i--) {
			CommandEvent c = (CommandEvent) commands_.elementAt(i);
			c.unexecute();
		}
	}

	/**
	 * Reversible only if every command is. An empty macro counts as reversible.
	 */
	public boolean isReversible() {

		boolean b = true;

		Enumeration ec = commands_.elements();
		while (ec.hasMoreElements()) {
			CommandEvent c = (CommandEvent) ec.nextElement();
			if (!c.isReversible()) {
				b = false;
			}
		}

		return b;
	}

	public Object clone() {
		MacroCommand mc = (MacroCommand) super.clone();
		// Copies the list but shares the command objects with the original.
		mc.commands_ = (Vector) commands_.clone();
		return mc;
	}
}
