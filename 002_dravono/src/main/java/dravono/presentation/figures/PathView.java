/*
 * Builds a figure's outline from the model's path property, a string of commands separated by
 * spaces or commas. Each change reparses the whole string into a new GeneralPath and marks the
 * document view damaged; before the first path event the shape is empty.
 */
package dravono.presentation.figures;

import dravono.presentation.DravonoDocumentView;

import java.awt.geom.GeneralPath;
import java.util.StringTokenizer;

import manifold.domain.Glyph;
import manifold.domain.PropertyValueChangeEvent;

// PathView.java - path representation

public class PathView extends FigureView
	{
	public static final String DELIM_ = " ,";


	public PathView(Glyph model, DravonoDocumentView document)
		{
		super(model, document);
		this.shape_ = new GeneralPath();
		}
	

	public void propertyValueChanged(PropertyValueChangeEvent event)
		{
		super.propertyValueChanged(event);

		if(event.key_.equals("path"))
			{
			this.parsePath((String) event.value_);
			this.documentView_.getDamage().incur();
			}
		}

		
	protected void parsePath(String path)
		{
		StringTokenizer pathTokenizer = new StringTokenizer(path, DELIM_);
		float lastMoveX = 0;
		float lastMoveY = 0;
		String lastToken = "";
		GeneralPath pathShape = new GeneralPath();
		
		while(pathTokenizer.hasMoreTokens())
			{
			String command = pathTokenizer.nextToken();

			if(pathTokenizer.hasMoreTokens())
				{
				float x = new Float(pathTokenizer.nextToken()).floatValue();

				if(pathTokenizer.hasMoreTokens())
					{
					float y = new Float(pathTokenizer.nextToken()).floatValue();
					
					if(command.equals("line"))
						pathShape.lineTo(x, y);
					else if(command.equals("start"))
						pathShape.moveTo(x, y);
					}
				}
			}

		this.shape_ = pathShape;
		}
	}
