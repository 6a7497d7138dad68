/*
 * Drives a simulated spectrophotometer exercise. Scene glyphs are registered through addTarget,
 * user actions arrive as method calls, and each action updates local flags and is forwarded to the
 * current SpectroStateServ, which may replace itself through setState. The needle angle is the
 * shared quantity: dial actions set an offset that is added to angle_, lid changes nudge angle_,
 * and a tube's deflection value replaces it. transformNeedle turns an angle into the meter
 * reading. setConditionSatisfied and setInstructions use that reading to decide whether Next is
 * enabled and whether the lesson moves from stage 1 to 2 to 3. Most methods use target glyphs
 * without null checks, so the targets they touch must be registered first.
 */
package biology.spectro.domain;

import biology.domain.BackButton;
import biology.domain.ExitButton;
import biology.domain.HelpButton;
import biology.domain.InitAppletForServ;
import biology.domain.NextButton;

import dravono.domain.Transform2D;

import java.awt.Color;
import java.io.IOException;
import java.net.MalformedURLException;

import manifold.collaboration.BeanControl;
import manifold.domain.Behavior;
import manifold.domain.Glyph;
import manifold.domain.commands.SetPropertyCommand;
import manifold.domain.commands.UndoRedoCommand;

public class SpectroBehaviorServlet implements Behavior {

	/**
	 * Current state object. It starts as OffUnoccupiedClosedServ and is replaced only by a
	 * non-null state passed to setState.
	 */
	private SpectroStateServ state_;

	private Needle needle_;
	private LargeNeedle largeNeedle_;

	private Glyph lamp_;

	private TestTubeFigure testTube_;

	private SampleHolder sampleHolder_;

	private AbsorbanceMeter absorbanceMeter_;

	private NextButton nextButton_;

	private InstructionText iText_;

	private boolean lampOn_;

	/**
	 * Committed needle angle. The initial 0.75 gives a reading of (0.75 - 0.5) * 45.8716 ≈ 11.5,
	 * which matches reading_.
	 */
	private double angle_ = 0.75;

	/**
	 * Offset from the latest dial action. measure adds it to angle_ when redrawing the needles,
	 * but it is not folded into angle_ unless recordLastMovedAngle is called.
	 */
	private double delta_;

	private boolean isHolderOccupied_;

	private boolean isLidOpen_;

	private boolean isCovered_;

	private boolean isEnlargedView_ = false;

	/**
	 * Lesson stage, from 1 to 3. After each advance, instructions_[stage_ - 1] is the text shown.
	 */
	private int stage_ = 1;

	private double val_;

	private boolean isSwitchedOn_;

	private String[] instructions_;

	private double reading_ = 11.5;

	private BackButton backButton_;

	/**
	 * setInstructions stores this history's size in oldSize_, so undoLastCommand can undo every
	 * command recorded since then.
	 */
	private UndoRedoCommand urc = new UndoRedoCommand();

	private double bias_;

	private int oldSize_;

	private ExitButton exitButton_;

	private HelpButton helpButton_;
	private boolean helpAsked_;

	public SpectroBehaviorServlet() throws MalformedURLException, IOException {
		state_ = new OffUnoccupiedClosedServ(this);

		// Only indexes 0 to 2 are filled, and setInstructionForStage clamps to 2.
		instructions_ = new String[4];
		instructions_[0] = "Begin by setting the Wavelength. For this, click on the wave dial to obtain a top view.             ";
		instructions_[0] = instructions_[0]
				.concat("Rotate the wavelength control until the desired wavelength is indicated by the wavelength scale.   ");
		instructions_[0] = instructions_[0]
				.concat("Click on the switch to turn it on.                                                                 ");
		instructions_[0] = instructions_[0]
				.concat("Bring the meter needle to infinity on the absorbance scale by adjusting the dark control.          ");
		instructions_[1] = "Great!!! Click on the sample holder to open it.                                                    ";
		instructions_[1] = instructions_[1]
				.concat("Now choose the test tube with the transparent solution and place it in the sample holder.          ");
		instructions_[1] = instructions_[1]
				.concat("THEN CLOSE THE SAMPLE HOLDER CLICKING IT SHUT.                                                     ");
		instructions_[1] = instructions_[1]
				.concat("Rotate the light control until the meter indicates zero on the absorbance scale.                   ");
		instructions_[1] = instructions_[1]
				.concat("This procedure calibrates the instrument relative to the blank.                                    ");
		instructions_[2] = "Wonderful!!! Now open the sample holder and drop the transparent test tube back into the rack.     ";
		instructions_[2] = instructions_[2]
				.concat("Click on any of the other sample test tubes and drop it into the sample holder as before.          ");
		instructions_[2] = instructions_[2]
				.concat("Now take down the readings of transmittance and absorbtion only after closing the sample holder.   ");
		instructions_[2] = instructions_[2]
				.concat("Repeat the above process for all the test tubes. Close the window after you are done.              ");

		// Registers an assert-style fact marking the wave dial as not yet used.
		InitAppletForServ.setFactString("(assert (wavedial-unused) )");
	}

	/**
	 * Wires a named scene object into this behavior. The object must be of the class cast for that
	 * name or a ClassCastException follows; unknown names are only logged.
	 */
	public void addTarget(String target, Object object) {
		if (target.equals("needle")) {
			System.out.println("Adding the target to spectroBehavior..needle");
			needle_ = (Needle) object;
		} else if (target.equals("largeNeedle")) {
			System.out.println("Adding the target to spectroBehavior..largeNeedle");
			largeNeedle_ = (LargeNeedle) object;
		} else if (target.equals("pilotLamp")) {
			System.out.println("Adding the target to spectroBehavior..pilotLamp");
			lamp_ = (Glyph) object;
		} else if (target.equals("absorbanceMeter")) {
			System.out.println("Adding the target to spectroBehavior..absorbanceMeter");
			absorbanceMeter_ = (AbsorbanceMeter) object;
		} else if (target.equals("sampleHolder")) {
			System.out.println("Adding the target to spectroBehavior..sampleHolder");
			sampleHolder_ = (SampleHolder) object;
		} else if (target.equals("nextButton")) {
			System.out.println("Adding the target to spectroBehavior..nextButton");
			nextButton_ = (NextButton) object;
		}

		else if (target.equals("backButton")) {
			System.out.println("Adding the target to spectroBehavior..backButton");
			backButton_ = (BackButton) object;
		}

		else if (target.equals("instructionText")) {

			System.out.println("Adding the target to spectroBehavior..instructionText");
			iText_ = (InstructionText) object;
			// The first-stage instructions appear as soon as the text glyph is registered.
			iText_.putPropertyValue("text", new String(instructions_[0]));

		} else if (target.equals("exitButton")) {
			System.out.println("Adding the target to spectroBehavior..exitButton");
			exitButton_ = (ExitButton) object;
		} else if (target.equals("helpButton")) {
			System.out.println("Adding the target to spectroBehavior..helpButton");
			helpButton_ = (HelpButton) object;
		} else {
			System.err.println("SpectroBehavior.addTarget: Unknown target " + target);
		}
	}

	public void setState(SpectroStateServ state) {
		if (state != null)
			state_ = state;
	}

	/**
	 * Switches the meter's enlarged view and the large needle's visibility together.
	 */
	public void setEnlargedView(boolean enlarge) {
		isEnlargedView_ = enlarge;
		absorbanceMeter_.putPropertyValue("absorbanceMeter.needEnlargedView", new Boolean(isEnlargedView_));
		largeNeedle_.putPropertyValue("glyph.visible", new Boolean(enlarge));
	}

	public void setButtonStatus(boolean status) {
		nextButton_.putPropertyValue("button.isActivated", new Boolean(status));
	}

	/**
	 * The state object is told first and the flags are set after. The pilot lamp is then
	 * recoloured through a fired command: green when on, grey when off.
	 */
	public void flipSwitch(boolean on) {
		state_.flipSwitch();
		lampOn_ = on;
		isSwitchedOn_ = on;
		Color c = null;
		if (lampOn_)
			c = new Color(0, 255, 0);
		else
			c = new Color(125, 125, 125);

		SetPropertyCommand command = new SetPropertyCommand(lamp_.getId(), "fill.color", c);
		BeanControl.presentation_.fireCommand(command);
	}

	public boolean isSwitchedOn() {
		return isSwitchedOn_;
	}
	
	/**
	 * Marks the holder occupied and evaluates the tube at once, so a tube placed while the switch
	 * is on moves the needle immediately.
	 */
	public void setTestTube(TestTubeFigure tube) {
		testTube_ = tube;
		isHolderOccupied_ = true;
		checkTestTubeContents();
	}

	/**
	 * Opening the lid adds 0.05 to angle_ and closing subtracts 0.05, about 2.29 reading units
	 * each way, so an open-close pair leaves the angle unchanged. A tube in the holder is hidden
	 * while the lid is closed and shown while it is open.
	 */
	public void setLidOpen(boolean isLidOpen) {
		isLidOpen_ = isLidOpen;
		if (isLidOpen_)
			bias_ = 0.05;
		else
			bias_ = -0.05;
		angle_ = angle_ + bias_;
		transformNeedle(angle_ + delta_);
		if (testTube_ != null) {
			if (isHolderOccupied_ && !isLidOpen_)
				testTube_.putPropertyValue("glyph.visible", new Boolean(false));
			else if (isHolderOccupied_ && isLidOpen_)
				testTube_.putPropertyValue("glyph.visible", new Boolean(true));
		}
		state_.flipLid();
	}

	public TestTubeFigure getTestTube() {
		return testTube_;
	}

	public void removeTestTube() {
		isHolderOccupied_ = false;
		testTube_ = null;
		state_.removeTestTube();
	}

	/**
	 * All three dials behave alike: the delta replaces the previous offset, and the state's dial
	 * action redraws the needles through measure.
	 */
	public void takeDarkDialAction(double delta) {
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

	/**
	 * Flags the tube as covered only while the lid is closed; testTube_ must be set when that
	 * happens.
	 */
	public void setCovered(boolean isCovered) {
		isCovered_ = isCovered;
		if (!isLidOpen_ && isCovered_) {
			testTube_.putPropertyValue("testTube.isCovered", new Boolean(true));
		}
	}

	/**
	 * True only when the lid is open and no tube sits in the holder.
	 */
	public boolean seeIfTestTubeCanBePlaced() {
		if (!isHolderOccupied_ && isLidOpen_)
			return true;
		else
			return false;
	}

	public void recordLastMovedAngle(double ang) {
		angle_ = ang;
	}

	public double getLastMovedAngle() {
		return angle_;
	}

	public void setReading(double reading) {
		reading_ = reading;
		absorbanceMeter_.putPropertyValue("absorbanceMeter.transmittanceReading", new Double(reading_));
	}

	/**
	 * The text changes only if the Next button's isClicked property is true; a stage above 2 shows
	 * the last instructions.
	 */
	public void setInstructionForStage(int stage) {
		if (stage > 2) {
			stage = 2;
		}
		if ((Boolean) nextButton_.getPropertyValue("button.isClicked")) {

			iText_.putPropertyValue("text", new String(instructions_[stage]));
		}

	}

	/**
	 * Advances the lesson from the current reading. A reading above 1 up to 3 moves to the next
	 * stage with no stage check, so stage 1 shows instructions_[1]. A reading from 97 to below 100
	 * at stage 2 moves to stage 3. Readings above 3 and below 8, below 1, or from 100 up at stage
	 * 2 show the reset warning. Values such as exactly 1, or 8 up to 97, change nothing.
	 */
	public void setInstructions() {

		oldSize_ = urc.getCommandHistory().getCommands().size();

		if ((reading_ > 3 && reading_ < 8) || reading_ < 1) {
			setWarningText2();
		} else if (reading_ <= 3 && reading_ > 1) {
			stage_++;

			iText_.putPropertyValue("text", new String(instructions_[stage_ - 1]));

		} else if (reading_ >= 97 && reading_ < 100 && (stage_ == 2)) {

			stage_++;
			iText_.putPropertyValue("text", new String(instructions_[stage_ - 1]));

		} else if (reading_ > 99 && (stage_ == 2)) {
			setWarningText2();

		}

	}

	/**
	 * Acts only while switched on. A colorless tube at stage 2, or any tube at stage 3, moves the
	 * needle to the tube's deflection value and keeps it as angle_. A coloured tube at stage 1 or
	 * 2 shows the go-back warning. Both tube properties must be non-null or the casts and calls
	 * fail.
	 */
	public void checkTestTubeContents() {
		String contentInfo = ((String) testTube_.getPropertyValue("testTube.contentInfo")).toString();
		val_ = ((Double) testTube_.getPropertyValue("testTube.deflectionValue")).doubleValue();

		if (isSwitchedOn_) {

			if ((contentInfo.equals("colorless") && stage_ == 2) || (stage_ == 3)) {

				transformNeedle(val_);
				angle_ = val_;
				// Repeats the reading that transformNeedle already set. With val_ = 2.68 the
				// reading is (2.68 - 0.5) * 45.8716 ≈ 100.
				setReading((val_ - 0.5) * 45.871559633027516);
			}

			else if (contentInfo.compareTo("colorless") != 0 && stage_ <= 2) {
				setWarningText1();
			}
		}

	}

	/**
	 * Both warnings replace the instruction text through a fired command and activate the Back
	 * button.
	 */
	public void setWarningText1() {

		SetPropertyCommand command = new SetPropertyCommand(iText_.getId(), "text",
				"Please Click the Back button to finish the prev stage first");
		BeanControl.presentation_.fireCommand(command);
		backButton_.putPropertyValue("backButton.isActivated", new Boolean(true));

	}

	public void setWarningText2() {

		SetPropertyCommand command = new SetPropertyCommand(iText_.getId(), "text",
				"You have not set the reading exactly!! Please click on the Back button to go back and set it again");

		BeanControl.presentation_.fireCommand(command);
		backButton_.putPropertyValue("backButton.isActivated", new Boolean(true));

	}

	/**
	 * Angle 0.5 is the zero point of the reading formula; nothing happens while switched off.
	 */
	public void setNeedleBackToZero() {
		if (isSwitchedOn_) {
			Transform2D xform = new Transform2D(145.5, 447, 1.0, 1.0, 0.5, 10, 0);
			needle_.transform(xform);
			xform = new Transform2D(165.5, 297, 1.0, 1.0, 0.5, 75, 0);
			largeNeedle_.transform(xform);

			angle_ = 0.5;
			setReading(0);
		}
	}

	public double getReading() {
		return reading_;
	}

	/**
	 * Enables or disables Next from a reading. At stage 1, a reading above 1 up to 4 enables it
	 * while the holder is empty (the 3-to-4 band also needs no tube), and above 4 disables it. At
	 * stage 2, 97 to 100 with a colorless tube enables it, above 100 disables it, and above 0 but
	 * below 97 disables it. Readings at or below 0 leave it unchanged. For example, 3.5 at stage 1
	 * with an empty holder enables it.
	 */
	public void setConditionSatisfied(double reading) {
		if ((reading > 3 && reading <= 4) && stage_ == 1 && testTube_ == null) {

			if (!isHolderOccupied_)
				setButtonStatus(true);
		}

		else if ((reading <= 3 && reading > 1) && stage_ == 1) {
			if (!isHolderOccupied_)
				setButtonStatus(true);
		}

		else if (reading > 4 && stage_ == 1) {

			setButtonStatus(false);
		}

		else if (reading <= 0)
			return;

		else if (reading >= 97 && stage_ == 2) {

			if (testTube_ != null) {

				if (((String) testTube_.getPropertyValue("testTube.contentInfo")).toString().equals("colorless")
						&& (reading <= 100))
					setButtonStatus(true);

				if (reading > 100) {

					setButtonStatus(false);
				}
			}
		}

		else if (reading < 97 && stage_ == 2) {
			setButtonStatus(false);

		}
	}

	/**
	 * Undoes the commands recorded since setInstructions last stored oldSize_. With a history of
	 * 12 after a snapshot of 9, three are undone.
	 */
	public void undoLastCommand() {
		int size = urc.getCommandHistory().getCommands().size();
		System.out.println("size is " + size);
		urc.execute(BeanControl.presentation_, size - oldSize_);

		for (int i = 5; i < size; i++) {
		}
	}

	/**
	 * Applies the same angle to both needle glyphs, each with its own fixed transform parameters.
	 * The factor 45.8716 maps the angle span 0.5 to 2.68 onto readings 0 to 100.
	 */
	public void transformNeedle(double angle) {

		Transform2D xform = new Transform2D(145.5, 447, 1.0, 1.0, angle, 10, 0);
		needle_.transform(xform);
		xform = new Transform2D(165.5, 297, 1.0, 1.0, angle, 75, 0);
		largeNeedle_.transform(xform);
		// converts the needle angle into the meter reading
		setReading((angle - 0.5) * 45.871559633027516);
	}

	/**
	 * Ends the whole JVM, not just this exercise.
	 */
	public void callExit() {
		System.exit(0);
	}

	public void switchNotOn() {

	}

	public void askForHelp() {
		helpAsked_ = true;
	}

	public void dialHelpNecessary() {

	}

	public void retractWaveDialUnUsed() {

	}

	public void testTubeHelpNecessary() {

	}

	public void wrongDirectionRotation() {

	}

	/**
	 * Lets the state act first, then redraws both needles at angle_ plus the dial offset. Unlike
	 * transformNeedle, it leaves the reading unchanged.
	 */
	public void measure() {
		state_.measure();

		Transform2D xform = new Transform2D(145.5, 447, 1.0, 1.0, angle_ + delta_, 10, 0);
		needle_.transform(xform);
		xform = new Transform2D(165.5, 297, 1.0, 1.0, angle_ + delta_, 75, 0);
		largeNeedle_.transform(xform);
	}
}
