package biology.spectro.domain;

import biology.domain.BackButton;
import biology.domain.ExitButton;
import biology.domain.HelpButton;
import biology.domain.InitApplet;
import biology.domain.NextButton;

import dravono.domain.Transform2D;

import java.awt.Color;

import jess.JessException;
import jess.MiscFunctions;
import jess.ReflectFunctions;
import jess.Rete;

import manifold.collaboration.BeanControl;
import manifold.domain.Behavior;
import manifold.domain.Glyph;
import manifold.domain.commands.SetPropertyCommand;
import manifold.domain.commands.UndoRedoCommand;

/** Manages state of the simulator, an analyzer that measures the transmittance of solutions.
 *  <p>
 * Model Convention: 1)all model objects have a method addTarget(String name, Object target) 
 *                     to set the target models in the context of this model 
 *  2) The model parameters are changed by targets if the parameters of their respective targets   
 *       change by calling methods on the targets.
 */

public class SpectroBehavior implements Behavior {
    
    /** necessitate the use of a state pattern */
    private SpectroState state_;

    private Needle needle_;                   //the 2-D glyph circle representing the needle
    private LargeNeedle largeNeedle_;       //the large needle that appears in the enlarged view
    private Glyph lamp_;                    //the light source - the lamp
    private TestTubeFigure testTube_;       //the test tube that is placed in the sample holder
    private SampleHolder sampleHolder_;  
    private AbsorbanceMeter absorbanceMeter_;   //the warning meter indicating the absorbance of the sample
    private NextButton nextButton_;  //the next button
    private InstructionText iText_;  //the instruction display text
    private BackButton backButton_;
    private UndoRedoCommand undoRedoCommand_ = new UndoRedoCommand();   //a class for undo-redo capabilities
    private ExitButton exitButton_;   //exit button
    private HelpButton helpButton_;  //the button to be clicked on if the user needs help
    private Rete rete_;  //The inference engine to be used
    
    private boolean lampOn_;                 //true if the lamp is turned ON
    private double angle_ = 0.75;  //0.75, angle of rotation of the needle
    private double delta_;   //the delta change in the angle of rotation of the needle
    private boolean isHolderOccupied_;  //true if sample holder contains a test tube
    private boolean isLidOpen_;   // true if lid is open 
    private boolean isCovered_;   //true if the test tube is covered
    private boolean isEnlargedView_ = false;
    private int stage_ = 1;
    private double val_;  //deflection value of the test tube in the holder
    private boolean isSwitchedOn_;  //true if the switch is on
    private String instructions_[];  //the instructions to be displayed in the text field
    private double reading_ = 11.5;   //the transmittance or absorbance reading
    private double bias_;  //a constant that goes with the lid movement
    // this stores the old size of moves till the instructions are displayed
    private int oldSize_;
    private boolean helpAsked_;  //flag to indicate whether be user requested for help

     public SpectroBehavior() throws JessException {
         // The analyzer starts switched off, with the holder empty and the lid closed.
         state_ = new OffUnoccupiedClosed(this);
         System.getProperty("line.separator");
        // Four slots, but only indices 0 to 2 get text; setInstructionForStage caps its index at
        // 2.
        instructions_ = new String[4];
         InitApplet.testString = "test";
        // The following sets up the instructions to be displayed for the frame
        instructions_[0] = "Begin by setting the Wavelength. For this, click on the wave dial to obtain a top view.             ";
        instructions_[0] += "Rotate the wavelength control until the desired wavelength is indicated by the wavelength scale.   ";
        instructions_[0] +=  "Click on the switch to turn it on.                                                                 ";
        instructions_[0] += "Bring the meter needle to infinity on the absorbance scale by adjusting the dark control.          ";


        instructions_[1] =  "Great!!! Click on the sample holder to open it.                                                    ";
        instructions_[1] += "Now choose the test tube with the transparent solution and place it in the sample holder.          ";
        instructions_[1] += "THEN CLOSE THE SAMPLE HOLDER CLICKING IT SHUT.                                                     ";
        instructions_[1] += "Rotate the light control until the meter indicates zero on the absorbance scale.                   ";
        instructions_[1] += "This procedure calibrates the instrument relative to the blank.                                    ";

        instructions_[2] = "Wonderful!!! Now open the sample holder and drop the transparent test tube back into the rack.     ";
        instructions_[2] += "Click on any of the other sample test tubes and drop it into the sample holder as before.          ";
        instructions_[2] += "Now take down the readings of transmittance and absorbtion only after closing the sample holder.   ";
        instructions_[2] += "Repeat the above process for all the test tubes. Close the window after you are done.              ";
      
    //instantiate some logic rules to follow
 
	  rete_ =  new Rete();		 
	// User packages are added before the rule files are batch-loaded, so the rules can call their
	// functions.
	rete_.addUserpackage(new MiscFunctions());
	rete_.addUserpackage(new ReflectFunctions());
	rete_.executeCommand("(batch https://rules.example/lib/scriptlib.clp)"); 
        rete_.executeCommand("(batch https://rules.example/lib/Vibe.clp)");
	rete_.executeCommand("(watch all)");
        // The reset comes before the initial facts are asserted, because a reset clears the fact
        // list.
        rete_.executeCommand("(reset)");          
        rete_.executeCommand("(assert (wavedial-unused) )");

	rete_.executeCommand("(assert (show-front) )");

        // Fires the rules that match the two starting facts.
        rete_.run();                      
    }  
                
   

  /**------------------------------------------------------------
    * Model Convention: Target Announcement */
    
    public void addTarget(String targetName, Object target) {
        // Targets are matched by exact name. Unknown names are only logged, and most methods below
        // dereference these fields, so every target must be registered before use.
        if (targetName.equals("needle")) {
              System.out.println ("Adding the target to spectroBehavior..needle");
              needle_ = (Needle) target;
        }
        else if ( targetName.equals("largeNeedle") ) { 
	      System.out.println ("Adding the target to spectroBehavior..largeNeedle");
              largeNeedle_ = (LargeNeedle) target;
        }

        else if ( targetName.equals("pilotLamp") ) { 
             System.out.println( "Adding the target to spectroBehavior..pilotLamp" );
             lamp_ = (Glyph) target;
        }
       
        else if ( targetName.equals( "absorbanceMeter") ) {
             System.out.println("Adding the target to spectroBehavior..absorbanceMeter");
             absorbanceMeter_ = (AbsorbanceMeter) target;
        }
        else if ( targetName.equals("sampleHolder")) {
             System.out.println("Adding the target to spectroBehavior..sampleHolder");
             sampleHolder_ = (SampleHolder) target;
        }

        else if ( targetName.equals("nextButton")) {
             System.out.println("Adding the target to spectroBehavior..nextButton");
             nextButton_ = (NextButton) target;
        }

        else if ( targetName.equals("backButton")) {
             System.out.println("Adding the target to spectroBehavior..nextButton");
             backButton_ = (BackButton) target;
        }


        else if( targetName.equals("instructionText")) {
              System.out.println("Adding the target to spectroBehavior..instructionText");
              iText_ = (InstructionText) target;
	      // The first instructions show as soon as the text target is attached.
	      iText_.putPropertyValue("text", new String(instructions_[0]));
        }

        else if( targetName.equals( "exitButton")) {
              System.out.println("Adding the target to spectroBehavior..exitButton");
              exitButton_ = (ExitButton) target;
        }

        else if( targetName.equals("helpButton")) {
              System.out.println("Adding the target to spectroBehavior..helpButton");
              helpButton_ = (HelpButton) target;
        }




       
        else 
             System.err.println("SpectroBehavior.addTarget: Unknown target " + targetName);
    }
    
   /**
    *  puts the analyzer in another state - safe access to state_
    */ 
    public void setState(SpectroState nextState) {
        // A null state is ignored, and the current state is kept.
        if( nextState != null) {
             state_ = nextState;
        }
         
    }



   public void setEnlargedView( boolean enlargedView) {
         isEnlargedView_ = enlargedView;
	 absorbanceMeter_.putPropertyValue("absorbanceMeter.needEnlargedView", new Boolean(isEnlargedView_));
	 largeNeedle_.putPropertyValue("glyph.visible", new Boolean(isEnlargedView_));
   }

   public void setButtonStatus( boolean status) {
       nextButton_.putPropertyValue("button.isActivated", new Boolean(status));
   }


    public void flipSwitch( boolean newSwitchPos) {
     Color newColor;
     SetPropertyCommand setPropertyCommand;
     // The state is told before lampOn_ and isSwitchedOn_ change, so it still sees the old switch
     // position.
     state_.flipSwitch();
     
     lampOn_ = newSwitchPos;

     isSwitchedOn_ = newSwitchPos;
     setPropertyCommand = null;
     if(newSwitchPos) {
        newColor = new Color(0, 255, 0);
    // retract the fact that the switch is not on
 	try {
              // The fact is retracted only when switching on. A JessException here is logged and
              // does not stop the lamp colour change.
              rete_.retractString("(switch-not-on)");
        }
        catch (JessException e) {
             System.out.println(e);
        }


     }
     else
 	  newColor = new Color(125, 125, 125);
     setPropertyCommand = new SetPropertyCommand( lamp_.getId(), "fill.color", newColor);

        // The lamp colour goes through the presentation as a command rather than being set on the
        // glyph directly.
        BeanControl.presentation_.fireCommand( setPropertyCommand );
 
    }

    public boolean isSwitchedOn() {
         return isSwitchedOn_;
    }

    public void setTestTube(TestTubeFigure t) {
         testTube_ = t;
        isHolderOccupied_ = true; 
        state_.setTestTube();
        // t must not be null, since checkTestTubeContents reads its properties right away.
        checkTestTubeContents();

    }



    public void setLidOpen(boolean openLid) throws JessException {
         isLidOpen_ = openLid;
         //calculate the bias
         if( isLidOpen_)
              bias_ = 0.05;
        else
	      bias_ = - 0.05;
        // The bias builds up in angle_: opening then closing nets zero. For example, 0.75 opened
        // becomes 0.80 and closed again returns to 0.75. Through transformNeedle, each lid move
        // shifts the reading by about 45.87 * 0.05 = 2.29.
        angle_ += bias_;
        transformNeedle( angle_ + delta_);
        if ( testTube_ != null) {
          if( isHolderOccupied_ && !isLidOpen_) {
            // With a tube in the holder, a closed lid hides the tube and removes the lid-open
            // fact; opening shows it and asserts the fact again.
            testTube_.putPropertyValue("glyph.visible", new Boolean(false));
	    rete_.retractString("(lid-open)");
          }
          else if ( isHolderOccupied_ && isLidOpen_) {
            testTube_.putPropertyValue("glyph.visible", new Boolean(true));
	    rete_.executeCommand("(assert (lid-open))");
       	  }   
	}
        // The state is notified last, after the lid fields and the needle are updated.
        state_.flipLid();

	
    }


    public TestTubeFigure getTestTube( ) {
         return testTube_;
    }

    public void removeTestTube() {
         isHolderOccupied_ = false;
         testTube_ = null;
         state_.removeTestTube();
     }


    public void takeDarkDialAction(double delta) {
         // All three dials only store the offset and let the state react; delta_ is added to
         // angle_ whenever the needle is drawn in measure and setLidOpen.
         delta_ = delta;
         state_.takeDialAction();
     }

    public void takeLightDialAction(double delta) {
         delta_ = delta;
         state_.takeDialAction();
     }

    public void takeWaveDialAction(double delta) {
         delta_ = delta;
         state_.takeDialAction();
     }

    public void setCovered(boolean covered) {
         isCovered_ = covered;
         // testTube_ is dereferenced when the lid is closed and covered is true, so a tube must be
         // set by then.
         if ( !isLidOpen_ && isCovered_) {
                     testTube_.putPropertyValue("testTube.isCovered", new Boolean(true));
         }
    }

    public boolean seeIfTestTubeCanBePlaced() {
	 // A tube can go in only when the holder is empty and the lid is open.
	 if ( !isHolderOccupied_ && isLidOpen_)
	     return true;
         else
	     return false;
    }


   public void recordLastMovedAngle(double angle) {
         angle_ = angle;
   }


   public double getLastMovedAngle() {
         return angle_;
   }

  public void setReading(double factor) {
       reading_ = factor;
       absorbanceMeter_.putPropertyValue("absorbanceMeter.transmittanceReading", new Double( reading_));
   }


   public void setInstructionForStage( int stage) {
         if( stage > 2)
             stage = 2;
        // The text changes only while the next button reports that it has been clicked.
        if ( ((Boolean)(nextButton_.getPropertyValue("button.isClicked"))).booleanValue() )
             iText_.putPropertyValue("text", new String(instructions_[stage]));
   }


  // This is where the instructions are set 
   public void setInstructions() throws JessException {
           // Marks the command history size, so undoLastCommand can undo everything issued after
           // this point.
           oldSize_ = (undoRedoCommand_.getCommandHistory().getCommands()).size(); 
           // Readings in (3, 8) or below 1 are rejected. Readings in (1, 3] move to the next
           // stage. At stage 2, [97, 100) advances, and because that branch is tested first, only
           // readings of 100 or more reach the warning below. Exactly 1 and the range [8, 97)
           // change nothing.
           if ((reading_ > 3 && reading_ <  8) || reading_  < 1) {
            setWarningText2();  
	         
	      try {
              rete_.executeCommand("(assert (fine-tuning-necessary) )");
              }
             catch (JessException e) {
             System.out.println("Exception in fune tuning" + e);
             }       
	   } 


   
	   else if ( reading_ <= 3 && reading_ > 1) {
	         stage_++;
                 // stage_ is 1-based while the instructions array is 0-based.
                 iText_.putPropertyValue("text", new String( instructions_[stage_ - 1]));
	   }
   
           else if ( reading_ >= 97  && reading_ < 100 && stage_ == 2) {
                 stage_++;
                iText_.putPropertyValue("text", new String( instructions_[stage_ - 1]));
           }           
           else if ( reading_ > 99 && stage_ == 2) {
                 setWarningText2(); 
	      try {
              rete_.executeCommand("(assert (fine-tuning-necessary) )");
              }
             catch (JessException e) {
             System.out.println("Exception in fune tuning" + e);
             }
                
           }

  }

  public void checkTestTubeContents() {
      
       // testTube_ must be set and must hold a String contentInfo and a Double deflectionValue, or
       // this throws.
       String contentInfo = ((String)(testTube_.getPropertyValue("testTube.contentInfo"))).toString();
       val_ = ((Double)(testTube_.getPropertyValue("testTube.deflectionValue"))).doubleValue();
       if( isSwitchedOn_) {
           // At stage 2 only a colorless tube moves the needle; at stage 3 any tube does. A
           // coloured tube at stage 1 or 2 brings up a warning, and a colorless one at stage 1
           // does nothing.
           if (( contentInfo.equals("colorless") && stage_ == 2) || stage_ == 3) {
                 transformNeedle( val_ );
                 // angle_ takes the raw deflection; delta_ is not added here.
                 angle_ = val_;
                 // The reading is 0 at an angle of 0.5 and 100 at 2.68 (45.8716 * 2.18 = 100), the
                 // same scale transformNeedle uses.
                 setReading(45.871559633027516 * (val_ - .5));
           }
	      else if ( contentInfo.compareTo("colorless") != 0 && stage_ <= 2) {
		   setWarningText1();   
          }
       }
  }

     public void setWarningText1() {
          SetPropertyCommand setPropertyCommand;
          setPropertyCommand = new SetPropertyCommand(iText_.getId(), "text", "Please Click the Back button to finish the prev stage first");
          BeanControl.presentation_.fireCommand( setPropertyCommand );
	  // Each warning enables the back button so the user can redo the earlier step.
	  backButton_.putPropertyValue("backButton.isActivated", new Boolean(true));

     }
     public void setWarningText2() {
          SetPropertyCommand setPropertyCommand;
          setPropertyCommand = new SetPropertyCommand(iText_.getId(), "text", "You have not set the reading exactly!! Please click on the Back button to go back and set it again");
          BeanControl.presentation_.fireCommand( setPropertyCommand );
	  backButton_.putPropertyValue("backButton.isActivated", new Boolean(true));

     }
    public void setNeedleBackToZero( ) {
        if ( isSwitchedOn_) { 
           Transform2D transform;
           Transform2D transform1;

           // 0.5 is the angle at which the reading is 0, so the needle position and setReading(0)
           // agree.
           transform = new Transform2D(145.5, 447.0, 1, 1, .5, 10.0, 0.0);
	   needle_.transform( transform );
           // move the large needle back as well
	   transform1 = new Transform2D(165.5, 297.0, 1, 1, .5, 75.0, 0.0);
	   largeNeedle_.transform( transform1 );
           angle_ = 0.5;
           setReading(0);
        }
   
    }

   public double getReading() {
        return reading_;
   }



   public void setConditionSatisfied(double value) {
     
       // At stage 1, a value in (1, 4] enables the next button only while the holder is empty, and
       // above 4 disables it. A value of 0 or less asserts over-shoot at any stage.
       if ( value > 3.0 && value <= 4.0   && stage_ == 1 && testTube_ == null) {
             if ( !isHolderOccupied_)
		    // correct answer
 	          setButtonStatus(true);
       
       }
       else if ( value <= 3.0 && value > 1.0 && stage_ == 1 )  {
            // correct answer
             if ( !isHolderOccupied_)
                  setButtonStatus(true);
       
       }
       else if ( value > 4.0  && stage_ == 1 )
	      // incorrect answer
	      setButtonStatus(false);
       else if( value <= 0 ) {
           
           try {
              rete_.executeCommand("( assert (over-shoot) )");
              }
           catch (JessException e) {
            System.out.println("over-shoot exception!!! " + e);
                  }

       } 
       else if ( value >= 97 && stage_ == 2) {
             if ( testTube_ != null) {
               String contentInfo = ((String)(testTube_.getPropertyValue("testTube.contentInfo"))).toString();
               // At stage 2 the button is enabled only for a colorless tube at 97 to 100. Above
               // 100 it is disabled and over-shoot is asserted, whatever the tube holds.
               if ( ( contentInfo.equals("colorless")) && ( value <= 100))  {
            // correct answer
                 setButtonStatus(true);
               
                 }
                 if ( value > 100) {
                       setButtonStatus(false);
                       try {
                            rete_.executeCommand("( assert (over-shoot) )");
                       }
                       catch (JessException e) {
                           System.out.println("over-shoot exception!!! " + e);
                       }
		 }
        }
       
    } 
       else if( value < 97 && stage_ == 2 ) 
	    setButtonStatus(false);



   }



  public void undoLastCommand() {
       int size = (undoRedoCommand_.getCommandHistory().getCommands()).size();
    
       System.out.println("size is " + size);
       // Undoes the commands added since setInstructions last ran. For example, with oldSize_ at 5
       // and a size of 9, four commands are undone.
       undoRedoCommand_.execute( BeanControl.presentation_, size - oldSize_);  
       for(int i = 5; i < size; i++) {
        }
        
  }
                    

   /** observations
    * In this model convention, the model maintains both the state and behavior
    * In Collaborating Design Patterns, the transformation parameters are viewed as being
    * controlled by a separable "mediator" object. A complicating matter is that state changes 
    * (turning off/on) also is intimately connected to the model parameters that reflect the 
    * position of the needle, and so the model must be aware of this.
    */
    
    public void transformNeedle(double angle) {
       Transform2D transform;
       Transform2D transform1;
        
       // Both needles get the same angle around their own centres. angle_ is not updated here;
       // callers that need it set it themselves.
       transform = new Transform2D(145.5, 447.0, 1, 1, angle, 10.0, 0.0);
       needle_.transform( transform );
       // change the large Needle to appropriate angle
       transform1 = new Transform2D(165.5, 297.0, 1, 1, angle, 75.0, 0.0);
       largeNeedle_.transform( transform1 );
       // set transmittance/extinction value in the absorbanceMeter
       double value = 45.871559633027516 * (angle - .5) ;
       setReading(value);
    }

    public void callExit() {
          System.exit(0);   
    }    

    // the following add new instructions to the inference engine -- as and when needed

    public void switchNotOn() throws JessException {
         rete_.executeCommand("(assert (switch-not-on) )");
         // The run fires matching rules right away. The assert-only methods below leave their
         // facts for the next run().
         rete_.run();          
    }

    public void askForHelp() throws JessException {
         helpAsked_ = true;
	 rete_.executeCommand("(assert (help-requested) )");
         rete_.run();
         rete_.executeCommand("(facts)");
	 // (get-correct) and (get-incorrect) must return integers, or intValue throws a JessException.
	 int right = rete_.executeCommand("(get-correct)").intValue(rete_.getGlobalContext()); 
	 int wrong = rete_.executeCommand("(get-incorrect)").intValue(rete_.getGlobalContext());
         System.out.println("The number of helpful helps ;-) is " + right + " and incorrect ones are " + wrong );
    }

   public void dialHelpNecessary() throws JessException {
         rete_.executeCommand("(assert (dial-difficulty) )");
    }

   public void retractWaveDialUnUsed() throws JessException {
         rete_.retractString("(wavedial-unused)");
   }

  public void testTubeHelpNecessary() throws JessException {
        rete_.executeCommand("(assert (testtube-place) )");
  }

   public void wrongDirectionRotation() throws JessException {
          rete_.executeCommand("(assert (wrong-dir-rotate) )");
   }

    /** -----------------------------------------------------------
    *  Model Convention: Action Method */
    public void measure() {
       Transform2D transform;
       Transform2D transform1;
       // The state acts first. The needles are then redrawn at angle_ + delta_ and the reading is
       // set for that angle, as transformNeedle does.
       state_.measure();
       // 145.5 is the x position of the center of rotation of needle
       //  447 is the y position of the center of rotation of needle
       transform = new Transform2D(145.5, 447.0, 1, 1, angle_ + delta_, 10.0, 0.0);
       needle_.transform( transform );
       transform1 = new Transform2D(165.5, 297.0, 1, 1, angle_ + delta_, 75.0, 0.0);
       largeNeedle_.transform( transform1 );
       setReading(45.871559633027516 * (angle_ + delta_ - .5));
      
    }
  
      
}
