package biology.spectro.domain;

import biology.domain.BackButton;
import biology.domain.ExitButton;
import biology.domain.NextButton;

import jess.JessException;

import manifold.domain.Behavior;
import manifold.domain.Glyph;
import manifold.domain.TransformEvent;
import manifold.domain.TransformListener;

/**
 * Watcher that joins the Next, Back and Exit buttons to the spectro behavior: a click on an
 * activated Next button sets the instructions, a click on an activated Back button undoes the
 * last commands, and a click on Exit exits.
 */
public class ButtonWatcher implements Behavior, TransformListener{

	private SpectroBehavior spectro_;

	public void addTarget(String target, Object object){
		if (target.equals("spectroBehavior")){
			spectro_ = (SpectroBehavior)object;
			System.out.println("spectroBehavior Target added to ButtonWatcher...");
			}else
			System.err.println("ButtonWatcher.addTarget: Unknown target "+target);
	}

	/**
	 * Next and Back fire the grasp event before their flags change, so the flags tell whether this
	 * click was on an activated button. Exit is set clicked before it fires.
	 */
	public void graspOccured(TransformEvent e){
		Glyph g = e.source_;
		if (g instanceof NextButton && ((Boolean)g.getPropertyValue("button.isActivated")).booleanValue()){
			try{
				spectro_.setInstructions();
			}catch(JessException je){
				System.out.println("ButtonWatcher exception!!! " + je);
			}
		}else if (g instanceof BackButton && ((Boolean)g.getPropertyValue("backButton.isActivated")).booleanValue()){
			spectro_.undoLastCommand();
		}else if (g instanceof ExitButton && ((Boolean)g.getPropertyValue("exitButton.isClicked")).booleanValue()){
			spectro_.callExit();
		}
	}

	public void transformOccured(TransformEvent e){
	}

	public void releaseOccured(TransformEvent e){
	}

	public void setSelectOccured(TransformEvent e){
	}
}
