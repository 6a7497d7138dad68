/*
 * State base bound to SpectroBehaviorServlet. Hooks default to no-ops, and measure returns number,
 * which stays 0 unless a subclass sets it. Dial actions re-measure the servlet, and setState swaps
 * in the successor and then re-measures.
 */
package biology.spectro.domain;

public abstract class SpectroStateServ  {
	
	protected SpectroBehaviorServlet spectro_;
	
	protected double number=0;
	
	public SpectroStateServ(SpectroBehaviorServlet spectro) {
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

	protected void setState(SpectroStateServ state) {
		spectro_.setState(state);
		spectro_.measure();
    	}

}
