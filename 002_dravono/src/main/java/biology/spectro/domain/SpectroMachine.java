package biology.spectro.domain;

import biology.domain.StateMachine;

import java.util.Vector;

/**
 * This class is used to represent the different states of the Spectro
 *
 */
public class SpectroMachine extends StateMachine{

	private int count_ ;
	private Vector correctSettings_;
	
	private String s = "Test Warning message";

	public String getWarningMessage(){
		System.out.println("SpectroMachine. " + s);
		return s;
	}
	
	
	/**
	 * State 10 exits normally. Any other value falls through to the error message and exits with
	 * status 1.
	 */
	public void setNextState(){
		
		switch(state_){
			case 10:
			System.exit(0);
			break;
			default:
			break;
			}
				
			System.err.println("ILLEGAL STATE");
			System.exit(1);
	}
	
}
