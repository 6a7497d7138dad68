package edu.brasalia.whiteboard;

import edu.brasalia.mde.MDEModel;

/**
 * The WhiteBoardModel class is the data repository of WhiteBoEdu.
 * It is responsible for maintaining global fields and methods that are
 * to be accessed by others.
 */
public class WhiteBoardModel extends MDEModel
{

  /**
   * False until set. It can be read or written through the public field or through the accessors.
   */
  public boolean rotate_ = false;

  public WhiteBoardModel() {
  }

  public void setRotate(boolean rotate) {
    rotate_ = rotate;
  }
  public boolean isRotate() {
    return rotate_;
  }

}
