package edu.brasalia.whiteboard.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DocumentView$2 extends MouseAdapter {
    public void mousePressed(MouseEvent e) {
       System.out.println("shffsdhgj");
        // Asks for focus only when the canvas lacks it, so a press on an already focused canvas
        // makes no request.
        if (!owner.documentCanvas_.hasFocus()) owner.documentCanvas_.requestFocus();
    }

    
    DocumentView$2(DocumentView owner) {
        this.owner = owner;
    }
    private final DocumentView owner; 
}
