package edu.brasalia.whiteboard.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Moves keyboard focus to the owner's canvas on any mouse press. init does nothing.
 */
class DocumentView$1 extends MouseAdapter {
    public void mousePressed(MouseEvent evt) 
    {
        owner.documentCanvas_.requestFocus();
    }
            
    public DocumentView$1(DocumentView owner) { this.owner = owner; init(owner); }
    
    private final DocumentView owner;
    
    public void init (DocumentView owner) {}
}
