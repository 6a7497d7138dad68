package edu.brasalia.bio.spectro.domain;

import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.LabObject;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * Composite lab object whose dials, sample holder, power switch and pilot lamp are built inside
 * it. They follow its show, layering and transform calls.
 */
public class SpectroPhotometer extends LabObject {

	/** Power on */
	private boolean m_on;

	/** Wave length dial reading */
	private float m_waveLengthReading;

	/** Absorbance reading */
	private float m_absorbanceReading;

	/** Sample holder */
	private SampleHolder m_sampleHolder;

	/** Light source */
	private LightSource m_lightSource;

	/** Wave length needle */
	private Needle m_waveNeedle;

	/** Absorbance needle */
	private Needle m_absorbanceNeedle;

	/** Pilot lamp */
	private PilotLamp m_pilotLamp;

	/** Is calibration occuluder on */
	private boolean m_occluderOn;

	/** Wave length DIal for setting wave length */
	private WaveDial m_waveDial;

	/** Dark dial for calibrating spectro w/o test tube */
	private DarkDial m_darkDial;

	/** Light dial */
	private LightDial m_lightDial;

	/** Power switch */
	private PowerSwitch m_powerSwitch;

	/** State */
	private SpectroState m_state;

	/** Set state */
	public void setState(SpectroState state) {
		m_state = state;
	}

	/** Get state */
	public SpectroState getState() {
		return m_state;
	}

	/** Toggle the pilot lamp */
	public void setOn() {
		m_pilotLamp.setOn();
	}

	/** Record the power state */
	public void setOn(boolean on) {
		m_on = on;
	}

	/**
	 * Wave length reading
	 * 
	 * @return
	 */
	public float getWaveLengthReading() {
		return m_waveLengthReading;
	}

	/**
	 * Get absorbance reading
	 * 
	 * @return
	 */
	public float getAbsorbanceReading() {
		return m_absorbanceReading;
	}

	/**
	 * Set occluder
	 * 
	 * @param occluderOn
	 */
	public void setOccluderOn(boolean occluderOn) {
		m_occluderOn = occluderOn;
	}

	/**
	 * Meaure dial position
	 * 
	 * @return
	 */
	public Dial measureDarkDial() {
		// The measure methods return the dial object itself, not a reading. Callers read
		// getPosition from it.
		return (Dial) m_darkDial;
	}

	/**
	 * Measure dial position
	 * 
	 * @return
	 */
	public Dial measureLightDial() {
		return (Dial) m_lightDial;
	}

	/**
	 * Measure wave dial position
	 * 
	 * @return
	 */
	public Dial measureWaveDial() {
		return (Dial) m_waveDial;
	}

	/**
	 * Sample holder
	 * 
	 * @return
	 */
	public SampleHolder getSampleHolder() {
		return m_sampleHolder;
	}

	/**
	 * getDarkDial
	 * 
	 * @return
	 */
	public DarkDial getDarkDial() {
		return m_darkDial;
	}

	/**
	 * getLightDial
	 * 
	 * @return
	 */
	public LightDial getLightDial() {
		return m_lightDial;
	}

	/**
	 * Get power switch
	 * 
	 * @return
	 */
	public PowerSwitch getPowerSwitch() {
		return m_powerSwitch;
	}

	/**
	 * Get pilot lamp
	 * 
	 * @return
	 */
	public PilotLamp getPilotLamp() {
		return m_pilotLamp;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.brasalia.bio.celldiv.domain.LabObject#show(boolean)
	 */
	public void show(boolean show) {
		super.show(show);
		// Each part gets the same visibility as the body.
		m_darkDial.show(show);
		m_lightDial.show(show);
		m_sampleHolder.show(show);
		m_powerSwitch.show(show);
		m_pilotLamp.show(show);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.brasalia.bio.celldiv.domain.LabObject#moveFrontBack(boolean)
	 */
	public void moveFrontBack(boolean front) {
		super.moveFrontBack(front);
		// Parts follow the body to the front or back, so they stay visible above it.
		m_darkDial.moveFrontBack(front);
		m_lightDial.moveFrontBack(front);
		m_sampleHolder.moveFrontBack(front);
		m_powerSwitch.moveFrontBack(front);
		m_pilotLamp.moveFrontBack(front);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.brasalia.bio.celldiv.domain.LabObject#transform(java.awt.geom.AffineTransform)
	 */
	public void transform(AffineTransform at) {
		// Applying the same transform to each part keeps the parts fixed relative to the body.
		super.transform(at);
		m_darkDial.transform(at);
		m_lightDial.transform(at);
		m_sampleHolder.transform(at);
		m_powerSwitch.transform(at);
		m_pilotLamp.transform(at);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.brasalia.bio.celldiv.domain.LabObject#setPermittedUserTransforms(int)
	 */
	public void setPermittedUserTransforms(int transform) {
		// The dials keep their own permitted transforms. Only the holder, switch and lamp get the
		// body's.
		super.setPermittedUserTransforms(transform);
		m_sampleHolder.setPermittedUserTransforms(transform);
		m_powerSwitch.setPermittedUserTransforms(transform);
		m_pilotLamp.setPermittedUserTransforms(transform);
	}

	/**
	 * Construct
	 * 
	 * @param bounds
	 */
	public SpectroPhotometer(Rectangle2D.Float bounds) {
		// Parts are placed relative to the body's origin. A body at (100,50) puts the dark dial at
		// (130,130) and the holder at (118,100).
		m_shape = new Rectangle2D.Float(bounds.x, bounds.y, bounds.width,
				bounds.height);
		m_darkDial = new DarkDial(new Rectangle2D.Float(bounds.x + 30,
				bounds.y + 80, 40, 40));
		// 70 from the right edge leaves a 30-pixel margin for the 40-wide dial, matching the dark
		// dial's left margin.
		m_lightDial = new LightDial(new Rectangle2D.Float(bounds.x
				+ bounds.width - 70, bounds.y + 80, 40, 40));
		// The wave dial sits midway between the dark and light dials.
		m_waveDial = new WaveDial(new Rectangle2D.Float(bounds.x
				+ bounds.width / 2 - 20, bounds.y + 80, 40, 40));
		m_sampleHolder = new SampleHolder(new Rectangle2D.Float(bounds.x + 18,
				bounds.y + 50, 46, 14));
		// At x-12 with width 12, the switch's right edge touches the body's left edge.
		m_powerSwitch = new PowerSwitch(new Rectangle2D.Float(bounds.x - 12,
				bounds.y + 93, 12, 35), this);
		m_pilotLamp = new PilotLamp(new Rectangle2D.Float(bounds.x + 185,
				bounds.y + 19, 10, 10));

		// Starts in Off. PowerSwitch forwards every flip to whatever state is set here.
		m_state = new Off(this); // startup state

	}

	/**
	 * Controller for power swithc
	 * 
	 * 
	 */
	class PowerController implements TransformSubscriber {
		public void publishSelect(Content content) {
			boolean on = m_powerSwitch.flipSwitch();
			setOn(on);
		}

		public void publishPermittedUserTransforms(Content content) {
		}

		public void publishDisabled(Content content) {
		}

		public void publishTransform(Content content) {
		}

		public void publishDrop(Content content) {
		}

		public PowerController() {
			m_powerSwitch.subscribeTransform(this);
		}
	}

	/**
	 * Controller for sample holder lid
	 * 
	 * 
	 */
	class LidController implements TransformSubscriber {
		public void publishSelect(Content content) {
			m_sampleHolder.flipLid();
		}

		public void publishPermittedUserTransforms(Content content) {
		}

		public void publishDisabled(Content content) {
		}

		public void publishTransform(Content content) {
		}

		public void publishDrop(Content content) {
		}

		public LidController() {
			m_sampleHolder.subscribeTransform(this);
		}
	}

}
