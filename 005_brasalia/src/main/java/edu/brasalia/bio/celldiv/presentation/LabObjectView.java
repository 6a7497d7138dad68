/*
 * Links a domain LabObject to its drawable whiteboard figure in both directions. The constructor
 * subscribes the view to the model's view and transform events, so publish* calls from the model
 * update the figure's shape, style, selection, visibility and stacking order. User drags come in
 * through previewTransform(TransformParm), which filters them by the permitted-transform bits and
 * passes only the change since the last preview to the model. publishDrop commits the figure's
 * transform and resets that tracking.
 */
package edu.brasalia.bio.celldiv.presentation;

import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.LabObject;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;
import edu.brasalia.bio.celldiv.domain.ViewSubscriber;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.Style;
import edu.brasalia.whiteboard.figures.TransformParm;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.Vector;

public abstract class LabObjectView extends Figure
implements ViewSubscriber, TransformSubscriber {

    // Permitted transformations for the view
    private transient int m_premittedUserTransforms = 07;

    protected LabObject m_model;
    protected Document  m_document;

    /**
     * Full box transform of the current drag, kept so the next preview sends the model only the
     * difference; reset to identity on drop.
     */
    private transient AffineTransform m_latestTransform = null;

    public void publishPermittedUserTransforms(Content content) {
        // Content data must be an Integer bit mask; 0 blocks every user transform.
        m_premittedUserTransforms = ((Integer) content.data).intValue();
    }

    public void select() {
        m_model.select();
        // Checked after the model has been told; a missing shape ends the whole process.
        if (shape_ == null) {
            System.err.println("Shape not initialized");
            System.exit(0);
        }
    }

    public void publishSelect(Content content) {
        selected_ = true;
    }

    public void publishDisabled(Content content) {
        setDisabled(((Boolean)content.data).booleanValue());
    }

    public void publishTransform(Content content) {
        // Whatever transform arrives is stored, null included.
        if(lastestTransform_ != content.transform) {
            lastestTransform_ = content.transform;
        }

        if (content.data != null && content.data instanceof Shape) {
            shape_ = (Shape) content.data;
        }

        // The first non-null transform only seeds the preview with the current shape; later ones
        // are applied to the existing preview, so successive transforms accumulate there.
        if(lastestTransform_ != null) {
            if(previewShape_ != null) {
                previewShape_ = lastestTransform_.createTransformedShape(previewShape_);
            } else {
                previewShape_ = shape_;
            }
        }
    }

    public void publishFigure(Content content) {
        // Content data is a Boolean: true adds this figure to the document, false removes it.
        if(((Boolean)content.data).booleanValue()) {
            m_document.addFigure(this, true);
        } else {
            m_document.removeFigure(this, true);
        }
    }

    public void publishImage(Content content) {
    }

    public void publishFrontBack(Content content) {
        Vector id = new Vector();
        id.addElement(getID());
        if(((Boolean) content.data).booleanValue()) {
            m_document.figureToFront(id, true);
        } else{
            m_document.figureToBack(id, true);
        }
    }

    public void publishStyle(Content content) {
        // Only attributes set in the incoming style are copied, so a style carrying just a color
        // leaves outline, background, font and stroke as they were; a stroke supplies both line
        // width and dash pattern.
        Style style = (Style) content.data;
        if (style.getColor() != null) {
            style_.setColor(style.getColor());
        }
        if (style.getOuterColor() != null) {
            style_.setOuterColor(style.getOuterColor());
        }
        if (style.getBackground() != null) {
            style_.setBackground(style.getBackground());
        }
        if (style.getFont() != null) {
            style_.setFont(style.getFont());
        }
        if (style.getStroke() != null) {
            style_.setLineWidth(style.getStroke().getLineWidth());
            style_.setLineStyle(style.getStroke().getDashArray());
        }
        m_document.getView().repaint();
    }

    public void confirmTransform() {
        // Does nothing unless a preview is pending; otherwise it commits the latest transform to
        // the control points and tells the model to drop at the center of the shape's bounds.
        if(previewShape_ != null) {
            previewShape_ = null;
            originalPointNo_ = -1;
            originalPos_ = -1;
            transformControlPoints(lastestTransform_);

            // Update Model
            Point2D.Float dropPt = new Point2D.Float(
                    (float) shape_.getBounds2D().getCenterX(),
                    (float) shape_.getBounds2D().getCenterY()
            );
            m_model.drop(dropPt);
        }
    }

    public void publishDrop(Content content) {
        // Calls Figure's commit rather than this class's override, so no drop is sent back to the
        // model from here.
        super.confirmTransform();
        assignControlPoints();
        // reset the latest transform
        m_latestTransform = new AffineTransform();

        m_document.getView().repaint();
    }

    public AffineTransform previewTransform(TransformParm trs) {
        // Bits are tested in the order translate, scale, rotate, and the scale and rotate branches
        // overwrite the matrix, so when several allowed bits are set the last one wins: type 3
        // with mask 7 yields a pure rotation.
        AffineTransform bbxTrs = new AffineTransform();

        // type bits: 1 translate, 2 rotate, 4 scale
        if(trs.getTypeId() != 0 &
                m_premittedUserTransforms != 0) {

            // Translation reads getTransformX/Y as offsets, while the scale branch reads them as
            // factors.
            if((m_premittedUserTransforms & trs.getTypeId()
                    & 1) != 0) {
                bbxTrs.translate(trs.getTransformX(), trs.getTransformY());
            }
            if((m_premittedUserTransforms & trs.getTypeId()
                    & 4) != 0) {
                bbxTrs.setToScale(trs.getTransformX(), trs.getTransformY());
                // The resulting matrix applies suffixTransform first, then the scale, then
                // prefixTransform.
                bbxTrs.preConcatenate(prefixTransform);
                bbxTrs.concatenate(suffixTransform);
            }
            if((m_premittedUserTransforms & trs.getTypeId()
                    & 2) != 0) {
                // Rotation pivots on the shape's bounding-box center, so without a shape nothing
                // is returned.
                if(shape_ == null) return null;
                bbxTrs.setToRotation(
                        trs.getTheta(),
                        shape_.getBounds2D().getCenterX(),
                        shape_.getBounds2D().getCenterY());
            }
            // The matrix goes to the model before it is returned to the caller.
            previewTransform(bbxTrs);
            return bbxTrs;

        } else {
            return null;
        }
    }

    public void previewTransform(AffineTransform bbxTransform) {
        // Update figure
        AffineTransform previewModelTransform =
            (AffineTransform) bbxTransform.clone();
        try {
            // Removes the part of the drag already sent: for translations, a previous (5, 0) and a
            // new (12, 0) give a step of (7, 0). If the inverse fails, the full matrix is sent.
            previewModelTransform.preConcatenate(
                    m_latestTransform.createInverse());
        } catch (Exception ex) {
            System.out.println("" + ex);
        }
        m_latestTransform = (AffineTransform) bbxTransform.clone();

        // Update Model
        m_model.transform(previewModelTransform);
    }

    public LabObjectView(Document d, String identifier, LabObject model) {
        super(identifier);

        m_document = d;
        m_model = model;
        m_model.subscribeView(this);
        m_model.subscribeTransform(this);

        m_latestTransform = new AffineTransform();

        // The model's shape becomes the figure's starting outline.
        shape_ = model.getShape();
    }
}
