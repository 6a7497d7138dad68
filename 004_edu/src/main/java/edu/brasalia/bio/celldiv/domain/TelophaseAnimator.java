/*
 * Animates telophase over m_iterations/SAMPLING frames, 40 ms apart: it pushes the two cells
 * apart, moves the two chromosome group pairs outward and vertically, and slides, scales and fades
 * in both nuclei. Each frame transforms every object, then drops it at its center. Afterwards the
 * nuclei get a black outer color and subscribers are told the animation ended.
 */
package edu.brasalia.bio.celldiv.domain;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class TelophaseAnimator extends Animator {

    /**
     * Per-frame horizontal step for cells and the m_chromosomeY groups; also divides m_iterations
     * into the frame count.
     */
    private final static int SAMPLING = 8;
    private final static int SAMPLING_RED = 6;

    private Cell m_cellL;
    private Cell m_cellR;
    private LabObjectGroup m_chromosomeY[] = new LabObjectGroup[2];
    private LabObjectGroup m_chromosomeR[] = new LabObjectGroup[2];

    /**
     * Each group array needs at least two entries; index 0 moves left, index 1 right.
     */
    public TelophaseAnimator(Cell cel, Cell cer,
			   LabObjectGroup [] chromoY,
			   LabObjectGroup [] chromoR,
			   int iterations)
    {
	m_cellL = cel;
	m_cellR = cer;
	m_iterations = iterations;

	m_chromosomeY = chromoY;
	m_chromosomeR = chromoR;
    }

    public void run() {

	AffineTransform cellLleftAffine = new AffineTransform();
	AffineTransform cellRrightAffine = new AffineTransform();

	cellLleftAffine.setToTranslation(-SAMPLING,0);
	cellRrightAffine.setToTranslation(SAMPLING,0);

	AffineTransform chromNleft[] = new AffineTransform[2];
	AffineTransform chromRleft[] = new AffineTransform[2];
	
	chromNleft[0] = new AffineTransform();
	chromNleft[1] = new AffineTransform();

	chromRleft[0] = new AffineTransform();
	chromRleft[1] = new AffineTransform();

	Rectangle2D.Float rect = m_cellL.getBounds2D();
	float height = rect.height;
	// The m_chromosomeY groups step by SAMPLING*height/(5*m_iterations) in y, the m_chromosomeR
	// groups by the same with 6 and opposite sign; e.g. height 200 and 80 iterations give 4 px
	// over 10 frames, a fifth of the height.
	chromNleft[0].setToTranslation(-SAMPLING,SAMPLING*height/(5*m_iterations));
	chromNleft[1].setToTranslation(SAMPLING,SAMPLING*height/(5*m_iterations));

	chromRleft[0].setToTranslation(-SAMPLING_RED,-SAMPLING_RED*height/(5*m_iterations));
	chromRleft[1].setToTranslation(SAMPLING_RED,-SAMPLING_RED*height/(5*m_iterations));

	// Nuclei.
	
	Nucleus nucleusL = (Nucleus)m_cellL.getNucleus();
	LabObject nucleusR = (LabObject)(m_cellR.getNucleus());
	double scaleFactor = nucleusL.getNormalBounds2D().getHeight()/nucleusL.getBounds2D().getHeight();

	// Per-frame scale; e.g. normal height 50, current 100 and 80 iterations give 1 - 0.5/10 =
	// 0.95. The frame count uses integer division.
	scaleFactor = 1.0 - scaleFactor/(m_iterations/SAMPLING);

	AffineTransform nucleusLMoveToLeft = new AffineTransform();
	AffineTransform nucleusRMoveToRight = new AffineTransform();
	AffineTransform nucleusScale = new AffineTransform();

	// Nuclei slide about 3.08 px per frame, slower than the cells.
	nucleusLMoveToLeft.setToTranslation(chromNleft[0].getTranslateX()/2.6f,0);
	nucleusRMoveToRight.setToTranslation(chromNleft[1].getTranslateX()/2.6f,0);

	nucleusScale.setToScale(scaleFactor,scaleFactor);

	AffineTransform affine1 = new AffineTransform();
	AffineTransform affine2 = new AffineTransform();

	int a = 0;
	float br, bg, bb, ba;
	Content content = new Content();
	Content.Style style = content.new Style();

	Color c = nucleusL.getStyle().getColor();
	br = (float) c.getRed() / 256.0f;
	bg = (float) c.getGreen() / 256.0f;
	bb = (float) c.getBlue() / 256.0f;
	ba = (float) 0.0f;
	
	// Alpha starts at deltaA and reaches 1 on the last frame; under 8 iterations the frame count
	// is 0 and the loop never runs.
	float deltaA = (float)1.0f/(float)(m_iterations/SAMPLING);
	ba = ba + deltaA;

	nucleusL.show(true);
	nucleusR.show(true);
	nucleusR.setDisabled(true);

	while (a < (m_iterations/SAMPLING))
	    {
		m_cellL.transform(cellLleftAffine);
		m_cellR.transform(cellRrightAffine);

		m_chromosomeY[0].transform(chromNleft[0]);
		m_chromosomeY[1].transform(chromNleft[1]);
		m_chromosomeR[0].transform(chromRleft[0]);
		m_chromosomeR[1].transform(chromRleft[1]);
		
		nucleusL.transform(nucleusLMoveToLeft);
		nucleusR.transform(nucleusRMoveToRight);

		// Centers are read after the slide so each nucleus scales about its new center, not the
		// origin.
		Point2D.Float cc = nucleusL.getCenter();
		Point2D.Float cc2 = nucleusR.getCenter();
		
		affine1.setToTranslation(-cc.x,-cc.y);
		affine2.setToTranslation(cc.x,cc.y);
		
		nucleusL.transform(affine1);
		// Scale.
		nucleusL.transform(nucleusScale);
		// Translate back.
		nucleusL.transform(affine2);
		
		affine1.setToTranslation(-cc2.x,-cc2.y);
		affine2.setToTranslation(cc2.x,cc2.y);
		
		nucleusR.transform(affine1);
		// Scale.
		nucleusR.transform(nucleusScale);
		// Translate back.
		nucleusR.transform(affine2);

		style.setColor(new Color(br,bg,bb,ba));
		nucleusL.modifyStyle(style);
		nucleusR.modifyStyle(style);

		m_chromosomeY[0].drop(m_chromosomeY[0].getCenter());
		m_chromosomeY[1].drop(m_chromosomeY[1].getCenter());
		m_chromosomeR[0].drop(m_chromosomeR[0].getCenter());
		m_chromosomeR[1].drop(m_chromosomeR[1].getCenter());

		nucleusL.drop(nucleusL.getCenter());
		nucleusR.drop(nucleusR.getCenter());

		m_cellL.drop(m_cellL.getCenter());
		m_cellR.drop(m_cellR.getCenter());

		try {
		    // An interrupt only cuts the current pause; the animation continues.
		    Thread.sleep(40);
		}
		catch (InterruptedException e) {
		    System.out.println(""+e);
		}
		a++;
		ba = ba + deltaA;
	    }
	
	// Darken.

	content = new Content();
	Content.Style styleDark = content.new Style();
	styleDark.setOuterColor(new Color(0.0f,0.0f,0.0f,1.0f));
	nucleusL.modifyStyle(styleDark);
	nucleusR.modifyStyle(styleDark);
	
	// Each subscriber gets a Content whose source is this animator.
	for (int j=0; j<m_subscribers.size(); j++) {
	    ((AnimatorSubscriber)m_subscribers.elementAt(j)).publishEndOfAnimation(new Content(this,null,null));
	}

    }
}
