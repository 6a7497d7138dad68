import edu.brasalia.whiteboard.WhiteBoard;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class WBLauncher{
 public static void main(String args[]){
     int maxBoards=1;

     // Exactly one argument is accepted, the number of whiteboard windows to open.
     if(args.length != 1){
	 System.out.println("Use: java WBLanuncher #");
	 System.out.println("Where # is the number of white boards to be created.");
	 return;
     }
     try{
	 maxBoards=Integer.parseInt(args[0]);
     }
     catch(NumberFormatException nfe){
	 System.out.println("Use: java WBLanuncher #");
	 System.out.println("Where # is the number of white boards to be created.");
	 return;
     }

     int offset=0; //For Lay out purposes
     // Post-decrement makes titles count down: with 3 boards they read 2, 1, 0. Zero or negative
     // opens nothing.
     while(maxBoards-- > 0){
	 JFrame jf= new JFrame("Whiteboard "+maxBoards);
	 //JFrame is what provides minimize etc controls for window

	 offset+=30;
	 // Each window is shifted 30px down and right, so the first sits at (30,30).
	 jf.setBounds(offset,offset,600,400);

	 //WindowListener is telling the system what to do when the window closes.
	 jf.addWindowListener
	     (new WindowAdapter(){
		     public void windowClosing (WindowEvent e){
			 // Closing any one window ends the whole JVM, so every other board closes too.
			 System.exit(0);
		     }
		 }
	      );

	 jf.getContentPane().add(new WhiteBoard());
	 jf.setVisible(true);
     }//end while maxBoards-- >0
 }

}
