package manifold.domain.commands;

import manifold.domain.CommandEvent;
import manifold.domain.CommandHistory;
import manifold.domain.Controller;

/////////////////////////////////////////////////////////////////////
//
// File Details . . . . :
//    UndoRedoCommand.java
//
// UndoRedoCommand Class Details . . . . :
//
//  This can be used as a command that specifically performs 
// "undos" on a shared command history.  The reverse of an "undo", 
// of course, is simply a "redo".
//
/////////////////////////////////////////////////////////////////////
public class UndoRedoCommand extends CommandEvent 
{
	/**
	 * Static, so all instances and logCommand share one history.
	 */
	protected static CommandHistory cmdHistory_ = new CommandHistory();
	protected Controller controller_;
	private int undoCount_ = 1;
	//................................
	public UndoRedoCommand() { super(null); }
	//................................
	public void execute(Controller c)
	{
		// Kept so that unexecute can pass the controller to redo.
		controller_ = c;
		undoCount_ = 1;
		cmdHistory_.undo();
	}
	//................................
	public void execute(Controller c, int amount)
	{
		controller_ = c;
		undoCount_ = amount;
		// A zero or negative amount undoes nothing.
		for (int i = 0; i < amount; i++)
			cmdHistory_.undo();
	}
	//................................
	public void unexecute() {  
		// Needs a prior execute to set controller_; redoes as many commands as the last
		// execute undid.
		for (int i = 0; i < undoCount_; i++)
			cmdHistory_.redo(controller_);
	}
	//................................
	public boolean isReversible() { return true; }
	//................................
	public static void logCommand(CommandEvent c) {
		cmdHistory_.log(c); 
	}
	//................................
	public CommandHistory getCommandHistory() { return cmdHistory_; }
	//................................
}
//EOF
