/*
 * Base for the states SpectroBehavior moves between. Each hook defaults to doing nothing, and dial
 * actions re-measure. setState installs the successor on the behavior and measures immediately.
 */
package biology.spectro.domain;

public abstract class SpectroState  {
	
	protected SpectroBehavior spectro_;
	
	protected double number=0;
	
	public SpectroState(SpectroBehavior spectro) {
		spectro_ = spectro;
	}
	
	public double measure() {
		return number;
	}
	
	public void flipSwitch() {}
    
    	public void flipLid() {} 
    	
	public void setTestTube() {}
	
	public void removeTestTube() {}
    
	public void takeDialAction() {
		spectro_.measure();
	}

	protected void setState(SpectroState state) {
		spectro_.setState(state);
		spectro_.measure();
    	}

}
