package manifold.domain.commands;

import java.lang.reflect.Method;

import manifold.domain.Behavior;
import manifold.domain.CommandEvent;
import manifold.domain.Controller;
import manifold.domain.Glyph;

/**
 * AddListenerCommand adds a new event listener to the specified Glyph.
 */
public class AddListenerCommand extends CommandEvent {

	protected Long listenerId_;
	protected Object listener_;
	protected String listenerType_;	

	/**
	 * @param targetId The id_ of the Glyph to which the listener will be added
	 * @param listenerId The id_ of the listener that will be added
	 * @param listenerType The type_ of the listener
	 */
	public AddListenerCommand(Long targetId, Long listenerId,
							  String listenerType) {
		super(targetId);
		listenerId_ = listenerId;
		listenerType_ = listenerType;
	}

	public void execute(Controller ctl) {

		try {
			target_ = (Glyph) ctl.getTarget(targetId_);
			// The listener id must resolve to a Behavior. Any failure is printed and leaves the
			// operation count unchanged.
			listener_ = (Behavior) ctl.getTarget(listenerId_);

			// Generate the name of the add method for this listener
			// Use only the last portion of the name

			String methodName = "add";
			// "add" plus the simple class name, so "a.b.FooListener" gives "addFooListener". A
			// name without a dot is used whole.
			int lastDotIndex = listenerType_.lastIndexOf(".");
			if (lastDotIndex == -1) {
				methodName += listenerType_;
			}
			else {
				methodName += listenerType_.substring(lastDotIndex+1);
			}

			System.out.println("AddListenerCommand: " + methodName);
			// The parameter type must match the listener class exactly, because getMethod matches
			// declared parameter types.
			Class[] argTypes = new Class[] {Class.forName(listenerType_)};
			Method m = target_.getClass().getMethod(methodName, argTypes);
			Object[] args = new Object[] {listener_};
			m.invoke(target_, args);

			// Increment operation count for targetId.
			ctl.incOperationCount(targetId_);
		}
		catch (Exception e) {
			System.out.println("AddListenerCommand.execute(): " + e);
		}
	}

	public void unexecute() {
	}

	public boolean isReversible() {
		return false;
	}
}
