/*
 * Counts calls toward a final frame of 12: isDone returns false and advances the frame for the
 * first twelve calls, then returns true from the thirteenth call on.
 */
package edu.brasalia.bio.centrifuge.domain;

public class FinalResultController 
{
	private Result m_result;
	private int m_frame;
	private int m_finalGraph;
		
	public boolean isDone()
	{
		if (m_frame == m_finalGraph) return true;
		++m_frame;
		return false;
	}
	
	public FinalResultController(Result result)
	{
		m_result = result;
		m_frame = 0;
		m_finalGraph = 12;
	}
}
