/*
 * Executes commands against the domain and then logs each one for undo and redo through
 * UndoRedoCommand. It also serves as the Controller that commands use to find their targets.
 * Targets live in a static Hashtable keyed by id, which every instance shares and which
 * DocumentFactory also fills. Operation counts are kept separately in each instance.
 */
package manifold.domain;

import java.util.Hashtable;

import manifold.domain.commands.UndoRedoCommand;

public class DomainControl implements CommandListener, Controller
{
  /**
   * Static, so all DomainControl instances and the static helpers read and write one table.
   */
  static Hashtable   glyphsLUT_ = new Hashtable();

  protected Hashtable operationCount_ = new Hashtable();

  public void processCommand(CommandEvent cmd)
  {
      // execute domain side of command
      cmd.execute( this );

      // log the command for undo/redo
      UndoRedoCommand.logCommand( cmd );
  }
  
  public static void addGlyphToLUT( Glyph g )
  {
      // The glyph's own id is the key, which matches the targetId_ that commands carry.
      glyphsLUT_.put( g.getId(), g );
  }
    
  public static void removeCanvasFromLUT( Glyph g )
  {
      glyphsLUT_.remove( g.getId() );
  }

  public Hashtable getGlyphsLUT()
  {
	  // Returns the live shared table, not a copy.
	  return glyphsLUT_;
  }

  public void addTarget( Long targetId, Object target )
  {
      glyphsLUT_.put( targetId, target );
  }

  public Object getTarget(Long targetId)
  {
      return glyphsLUT_.get( targetId );
  }
        
  public void removeTarget(Long targetId)
  {
      glyphsLUT_.remove( targetId );
  }

  public void incOperationCount(Long targetId) 
  {
      // Holding the lock makes the read and the put one step for any callers that also lock on
      // this table.
      synchronized( operationCount_ )
      {
        Integer i = (Integer)operationCount_.get( targetId );

        Integer count;
        // An id seen for the first time gets 1; otherwise the stored count goes up by one, so 3
        // becomes 4.
        if (i == null)
        {
          count = new Integer(1);
        }
        else
        {
          count = new Integer( i.intValue()+1 );
        }

        operationCount_.put( targetId, count );
      }
  }
  
  public void resetOperationCount(Long targetId)
  {
      synchronized( operationCount_ )
      {
        operationCount_.put( targetId, new Integer(0) );
      }
  }

  public int getOperationCount(Long targetId)
  {
      Integer intval = (Integer)operationCount_.get( targetId );

      int ret;
      // -1 marks an id that was never counted or reset, which keeps it apart from a reset count of
      // 0.
      if( intval == null ){
        ret = -1;
      }
      else {
        ret = intval.intValue();
      }
      
      return ret;
  }

}
