/*
 * Common base for lab stage controllers. The constructor builds a hidden warning dialog and puts a
 * toolbar of next, Restart, EXIT, up and down buttons below the active document's view. It also
 * looks up the browser panel and the active document from the model. The navigation buttons call
 * the state machine, which this class reads but never assigns, so it must be set before any of
 * them is clicked. Subclasses load help pages with setHTML and report unfinished steps with
 * setWarningBox.
 */
package edu.brasalia.bio;

import edu.brasalia.bio.gui.BrowserJPanel;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.whiteboard.Document;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;

/**
 * <p>Title: BioLab</p>
 * <p>Description: A controller for all the stages in the lab to drive off of</p>
 */

public abstract class BioLab {
  private JDialog m_dialog;
  protected JSplitPane m_sp;
  private BrowserJPanel m_browser;
 /*
  * Attributes ///////
  */
  private MDEModel mdeModel_;
  protected Document m_document;
  protected StateMachine m_stateMachine;
  protected LabObjectController m_controller;
  protected JButton up_,down_;

  public BioLab(MDEModel mdeModel) {
    mdeModel_=mdeModel;
    m_controller=new LabObjectController();

    m_dialog = new JDialog();
    m_dialog.getContentPane().setLayout(new FlowLayout());
    JButton button=new JButton("OK");
    button.addActionListener(new CommandAdapter());
    // The label must stay at index 0 and the button at index 1, because setWarningBox swaps out
    // whatever sits at index 0.
    m_dialog.getContentPane().add(new JLabel(""),0);
    m_dialog.getContentPane().add(button,1);
    m_dialog.setSize(300,100);
    m_sp=mdeModel_.getJSplitPane();
    // If the model holds no split pane yet, the dialog is centred on the screen instead of over
    // the lab.
    m_dialog.setLocationRelativeTo(m_sp);
    m_dialog.setVisible(false);
    //***** create next, restart and exit JButtons
    JToolBar toolbar=new JToolBar();
    // Requires an active document that has a view; the toolbar goes into that view's south region.
    mdeModel.getActiveDocument().getView().add(toolbar,BorderLayout.SOUTH);
    Font f=new Font("somefont",12,14);
    JButton btn=new JButton("next");
    btn.setToolTipText("next");
    btn.setFont(f);
    toolbar.add(btn);
    btn.addActionListener(new ActionListener() {
      /**
       * actionPerformed
       *
       * @param actionEvent ActionEvent
       */
      public void actionPerformed(ActionEvent actionEvent) {
        m_stateMachine.next();
      }
    });
    btn=new JButton("Restart");
    btn.setToolTipText("start over");
    btn.setFont(f);
    toolbar.add(btn);
    btn.addActionListener(new ActionListener() {
      /**
       * actionPerformed
       *
       * @param actionEvent ActionEvent
       */
      public void actionPerformed(ActionEvent actionEvent) {
	m_stateMachine.prev(mdeModel_.getFrame());
      }
    });
    btn=new JButton("EXIT");
    btn.setToolTipText("exit");
    btn.setFont(f);
    toolbar.add(btn);
    btn.addActionListener(new ActionListener() {
      /**
       * actionPerformed
       *
       * @param actionEvent ActionEvent
       */
      public void actionPerformed(ActionEvent actionEvent) {
	m_stateMachine.exit(mdeModel_.getFrame());
      }
    });
    up_=new JButton("up");
    up_.setToolTipText("increment centrifuge settings");

    toolbar.add(up_);
    down_=new JButton("down");
    down_.setToolTipText("decrement centrifuge settings");
    toolbar.add(down_);
    toolbar.setFloatable(false);
    toolbar.setVisible(true);

    // The model passed in must be a BioModel, or this cast fails.
    m_browser=((BioModel)mdeModel).getBrowser();

    m_document=(Document)mdeModel_.getActiveDocument();
    this.m_document.setCanvasBackground(Color.white);
    }
  class CommandAdapter implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      // Only hides the dialog, so its label stays until the next setWarningBox call replaces it.
      m_dialog.setVisible(false);
    }
  }//end CommandAdapter Listener

  public void setHTML(String page)
  {
    // getClass() resolves a relative page name against the concrete subclass's package, not
    // BioLab's.
    m_browser.setPage(getClass().getResource(page));
  }

  public void setWarningBox(String str) {
    m_dialog.getContentPane().remove(0);
    m_dialog.getContentPane().add(new JLabel(str),0);
    m_dialog.setVisible(true);
  }

  public StateMachine getStateMachine() {
    return m_stateMachine;
  }
}
