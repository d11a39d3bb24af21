/*
 * Forwards each timing callback to several TimingTargets, so one animation can drive them
 * together. The targets are called in the order they were passed to the constructor.
 */
package zennerex.guikit.animator;

import org.jdesktop.animation.timing.TimingTarget;

public class CompoundAnimator implements TimingTarget {
	private final TimingTarget[] targets;
	
	
	public CompoundAnimator(TimingTarget... targets){
		this.targets = targets;
	}
	
	
	/* Timing Target Implementation */
	public void begin() {
		for(TimingTarget target : targets){
			target.begin();
		}
		
	}

	public void end() {
		for(TimingTarget target : targets){
			target.end();
		}
		
	}

	public void repeat() {
		for(TimingTarget target : targets){
			target.repeat();
		}
		
	}

	public void timingEvent(float fraction) {
		for(TimingTarget target : targets){
			target.timingEvent(fraction);
		}
	}

}
