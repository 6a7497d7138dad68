/*
 * Base for the action handlers: it keeps the model given at construction and replaces its active
 * document each time a documentActivated event arrives.
 */
package edu.brasalia.mde.handlers;

import edu.brasalia.mde.ActiveDocumentEvent;
import edu.brasalia.mde.ActiveDocumentListener;
import edu.brasalia.mde.MDEDocument;
import edu.brasalia.mde.MDEModel;

public class BaseHandler implements ActiveDocumentListener {

    protected MDEModel mdeModel_;
    protected MDEDocument activeDoc_;

    public BaseHandler(MDEModel mdeModel) {
	mdeModel_ = mdeModel;
    }

    public void documentActivated(ActiveDocumentEvent e) {
        activeDoc_ = e.getActiveDocument();
    }
}
