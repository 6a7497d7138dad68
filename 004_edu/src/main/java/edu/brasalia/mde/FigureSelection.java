/*
 * Wraps a vector of figures so it can be put on an AWT clipboard under one custom data flavor.
 * MDEModel stores an instance in setCopiedObjects and reads the vector back in getCopiedObjects.
 * Each instance is both the clipboard content and its own clipboard owner.
 */
package edu.brasalia.mde;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

/**
 * Represents figures in a data transfer.
 */
public class FigureSelection implements Transferable, ClipboardOwner,
                                        Serializable
{
  Vector figures_ = new Vector();
  public static DataFlavor figureSelectionFlavor_;
  static DataFlavor dataFlavors_[] = new DataFlavor[1];

  /**
   * Builds the flavor once, when the class loads; the array handed out by getTransferDataFlavors
   * holds only this entry.
   */
  static
  {
    try
    {
      figureSelectionFlavor_ = new DataFlavor(Class.forName("edu.brasalia.mde.FigureSelection"), "Whiteboard figures");
    }
    catch (ClassNotFoundException ex)
    {
      ex.printStackTrace();
    }
    dataFlavors_[0] = figureSelectionFlavor_;
  }

  /** Constructor
   *
   * @param figures The vector of figures in this selection.
   */
  public FigureSelection (Vector figures)
  {
    figures_ = figures;
  }

  public Vector getFigures ()
  {
    return figures_;
  }

  public void setFigures (Vector figures)
  {
    figures_ = figures;
  }

  public DataFlavor[] getTransferDataFlavors ()
  {
    return dataFlavors_;
  }

  public boolean isDataFlavorSupported (DataFlavor dataFlavor)
  {
    return (figureSelectionFlavor_.equals(dataFlavor));
  }

  public Object getTransferData (DataFlavor dataFlavor) throws
    UnsupportedFlavorException, IOException
  {
    if (figureSelectionFlavor_.equals(dataFlavor))
    {
      // Hands back the stored vector itself; getCopiedObjects copies its elements into a new
      // vector.
      return figures_;
    }
    else
    {
      throw new UnsupportedFlavorException(dataFlavor);
    }
  }

  /**
   * Losing clipboard ownership needs no cleanup here.
   */
  public void lostOwnership (Clipboard clipboard, Transferable content)
  {
  }

}
