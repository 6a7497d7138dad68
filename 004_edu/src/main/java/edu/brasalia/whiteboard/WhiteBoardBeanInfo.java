/*
 * Supplies a bean icon: only the 16x16 color kind loads WhiteBoard.gif, and any other kind gets
 * null.
 */
package edu.brasalia.whiteboard;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

public class WhiteBoardBeanInfo extends SimpleBeanInfo{

  public Image getIcon(int iconKind)
  {
    Image img = null;

    if(iconKind == BeanInfo.ICON_COLOR_16x16)
    {
      img = loadImage("WhiteBoard.gif");
    }

    return img;
  }

}
