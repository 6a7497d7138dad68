/*
 * Builds the spectroscopy bench and drives the sample additions. The constructor creates a
 * SpectroMachine bound to this lab and advances it once. beginLab places the photometer, heater,
 * beaker, rack and eight test tubes, each with a view on the document, then queues the first
 * samples and links the tubes to the photometer's sample holder. addSamples, addDNS and addWater
 * each build one Solution per tube, index-aligned with m_testTubes, and pass the array to a new
 * AddSampleController that shares the state machine.
 */
package edu.brasalia.bio.spectro;

import edu.brasalia.bio.BioLab;
import edu.brasalia.bio.spectro.domain.AddSampleController;
import edu.brasalia.bio.spectro.domain.Beaker;
import edu.brasalia.bio.spectro.domain.Dial;
import edu.brasalia.bio.spectro.domain.Heater;
import edu.brasalia.bio.spectro.domain.Rack;
import edu.brasalia.bio.spectro.domain.Solution;
import edu.brasalia.bio.spectro.domain.SpectroMachine;
import edu.brasalia.bio.spectro.domain.SpectroPhotometer;
import edu.brasalia.bio.spectro.domain.TestTube;
import edu.brasalia.bio.spectro.domain.TestTubeToHolderController;
import edu.brasalia.bio.spectro.presentation.BeakerView;
import edu.brasalia.bio.spectro.presentation.HeaterView;
import edu.brasalia.bio.spectro.presentation.RackView;
import edu.brasalia.bio.spectro.presentation.SpectroPhotometerView;
import edu.brasalia.bio.spectro.presentation.TestTubeView;
import edu.brasalia.mde.MDEModel;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

/**
 * Main interface for spectroscopy lab.
 *  
 */
public class SpectroLab extends BioLab {

    private MDEModel m_mdeModel;

    private SpectroPhotometer m_spectro;

    private Dial m_dial;

    /**
     * Fixed at eight. The Solution arrays in the add methods are also sized eight, so changing
     * this count means changing those arrays too.
     */
    private TestTube[] m_testTubes = new TestTube[8];

    private Rack m_rack;

    private Heater m_heater;

    private Beaker m_beaker;

    /**
     * Construct model.
     * 
     * @param model -
     *            top application model.
     */
    public SpectroLab(MDEModel model) {
        super(model);

        // The inherited m_stateMachine must be set before next() and before the controllers built
        // later receive it.
        m_stateMachine = new SpectroMachine(this);

        m_stateMachine.next();
    }
    
    /**
     * Sets up lab contents.
     */
    public void beginLab() {

        // spectrophotometer
        m_spectro = new SpectroPhotometer(new Rectangle2D.Float(30.f, 394.f,
                263.f, 150.f));
        new SpectroPhotometerView(m_document, m_spectro);
        m_spectro.setPermittedUserTransforms(0);
        // Only the dials and the test tubes get nonzero values here, and the photometer is the
        // only object left enabled.
        m_spectro.getDarkDial().setPermittedUserTransforms(2);
        m_spectro.getLightDial().setPermittedUserTransforms(2);
        m_spectro.setDisabled(false);
        m_spectro.show(true);

        // Heater
        m_heater = new Heater(new Rectangle2D.Float(330.f, 479.f, 127.f, 64.f));
        new HeaterView(m_document, m_heater);
        m_heater.setPermittedUserTransforms(0);
        m_heater.setDisabled(true);
        m_heater.show(true);

        // Beaker
        m_beaker = new Beaker(
                new Rectangle2D.Float(370.f, 412.f, 48.f, 66.f));
        new BeakerView(m_document, m_beaker);
        m_beaker.setPermittedUserTransforms(0);
        m_beaker.setDisabled(true);
        m_beaker.show(true);
        m_beaker.setSolution(new Solution(new Color(0, 220, 255, 50), 30));

        // rack
        m_rack = new Rack(new Rectangle2D.Float(470.f, 491.f, 159.f, 51.f));
        new RackView(m_document, m_rack);
        m_rack.setPermittedUserTransforms(0);
        m_rack.setDisabled(true);
        m_rack.show(true);

        // set up a number of test tubes
        for (int iI = 0; iI < 8; iI++) {
            // Tubes are 15 pixels wide and placed 20 pixels apart, 8 pixels into the rack and 8
            // pixels above its top. With the rack at (470, 491), tube 0 sits at (478, 483) and
            // tube 7 at x 618, and the last argument passes each tube's index.
            m_testTubes[iI] = new TestTube(new Rectangle2D.Float(
                    (float) m_rack.getBounds2D().getX() + 8.f + 20 * iI, 
                    (float) (m_rack.getBounds2D().getY() - 8), 15.f, 50.f), 
                    Color.white, iI);
            new TestTubeView(m_document, m_testTubes[iI]);
            m_testTubes[iI].setPermittedUserTransforms(1);
            m_testTubes[iI].setDisabled(true);
            m_testTubes[iI].show(true);
        }

        // This call has to come after the tubes exist, because AddSampleController receives the
        // m_testTubes array.
        addSamples();
        // rack test tube controller
        new TestTubeToHolderController(m_stateMachine, m_spectro
                .getSampleHolder(), m_testTubes);
    }

    /**
     * Adds samples to all tubes; the first two get the blank solution.
     */
    public void addSamples() {

        Solution solutions[] = new Solution[8];
        // The loop starts at 2 because slots 0 and 1 are filled below with the beaker's solution
        // color. Tube iI gets red 214 + 3 * iI, running from 220 for tube 2 to 235 for tube 7.
        for (int iI = 2; iI < m_testTubes.length; iI++) {
            solutions[iI] = new Solution(new Color(214 + 3 * iI, 212, 33, 244),
                    10);
        }
        solutions[0] = new Solution(new Color(0, 220, 255, 50), 10);
        solutions[1] = new Solution(new Color(0, 220, 255, 50), 10);

        new AddSampleController(m_stateMachine, m_testTubes, solutions);
    }

    /**
     * Adds dinitrosalicylic acid (DNS) to all samples.
     */
    public void addDNS() {

        Solution solutions[] = new Solution[8];
        // Every tube, including the two blanks, gets the same solution.
        for (int iI = 0; iI < m_testTubes.length; iI++) {
            solutions[iI] = new Solution(Color.red, 3);
        }

        new AddSampleController(m_stateMachine, m_testTubes, solutions);
    }

    /**
     * Adds dH20 to all samples.
     */
    public void addWater() {

        Solution solutions[] = new Solution[8];
        for (int iI = 0; iI < m_testTubes.length; iI++) {
            solutions[iI] = new Solution(new Color(153, 0, 0), 3);
        }

        new AddSampleController(m_stateMachine, m_testTubes, solutions);
    }

    public void setWavelength() {
        System.out.println("setting wavelength");
    }

    public void setDarkControl() {
        System.out.println("setting dark");
    }

    public void selectBlank() {
        System.out.println("setting blank");
    }

    public void setLightControl() {
        System.out.println("setting light control");
    }
}
