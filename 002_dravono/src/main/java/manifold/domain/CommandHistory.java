package manifold.domain;

import java.util.Vector;

//
// The history is structured as a linear sequence of commands where
// Commands are undone by undoing the most recent undoable command.
//
public class CommandHistory
{
    protected Vector commands_;
    /**
     * Index of the last applied command, or -1 when none is applied. Entries after it form the
     * redo list.
     */
    protected int presentCmdIndex_;
    /**
     * True while a command is undone: the commands its undoing fires (a watcher's, say) are its
     * effects, so they are not logged over the commands still to undo.
     */
    protected boolean undoing_;

    public CommandHistory()
    {
        commands_ = new Vector();

        presentCmdIndex_ = -1;
    }

    /**
     * An irreversible command is stepped past without unexecute, so its effect stays in place.
     */
    public void undo() {

        if (presentCmdIndex_ >= 0) {

            CommandEvent cmd = (CommandEvent) commands_.get(presentCmdIndex_);

            if (cmd.isReversible()) {
                System.out.println("Command reversed is" + cmd + " and target is " +cmd.getTarget());

                undoing_ = true;
                try {
                    cmd.unexecute();
                } finally {
                    undoing_ = false;
                }
                presentCmdIndex_--;

            }
            else {
                System.out.println("Warning!!! Command not reversible. Command is "+ cmd + " and target is " +cmd.getTarget());
                presentCmdIndex_--;
            }
        }
    }

    /**
     * Re-executes the next command with the given controller. Does nothing when there is nothing
     * ahead.
     */
    public void redo(Controller controller) {

        if( presentCmdIndex_ + 1 < commands_.size() )
        {
            // move forward
            presentCmdIndex_++;

            CommandEvent cmd = (CommandEvent) commands_.get(presentCmdIndex_);
            cmd.execute( controller );
        }
    }

    /**
     * Logging after undos discards the redo list. Example: 5 commands at index 2 gives setSize(3),
     * which drops entries 3 and 4; cmd then lands at index 3.
     */
    public void log(CommandEvent cmd)
    {
        if (undoing_) {
            return;
        }
        // cmd appears right after the current presentCmdIndex_ item; i.e. +1
        // therefore set size to that to eliminate possible forward command
        // list (then added after) which only occurs after a series of undos
        commands_.setSize(presentCmdIndex_ + 1);

        commands_.add(cmd);

        // move forward
        presentCmdIndex_++;
    }

    /**
     * Returns the live vector, not a copy.
     */
    public Vector getCommands()
    {
        return commands_;
    }

    public int getIndex()
    {
        return presentCmdIndex_;
    }

}
