/*
 * Waits a delay, then opens a popup whose label counts down once per second; when the count drops
 * below zero while the popup is still showing, the popup is confirmed, the panel hidden and the
 * given signal emitted. Pressing the popup's OK emits the signal at once. The constructor connects
 * the screen's hidden signal to stop, so hiding the screen cancels a pending delay. Both timers
 * are Swing timers, so their listeners run on the event dispatch thread.
 */
package zennerex.guikit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

import ordermate.OrderMate;
import ordermate.internationalization.Internationalization;
import ordermate.signals.Signal;

import zennerex.guikit.dialogs.Dialogs;
import zennerex.guikit.dialogs.PopupWindow;

public class SignalEmittingTimer {

    private static final int ONE_SECOND = 1000;
    private Timer initialDelayTimer;

    private PopupWindow theWindow;
	private final Signal hiddenSignal;

    public SignalEmittingTimer(final int delayInSec, final int countDownInSec, AbstractScreen screen, final Signal toEmit, final String message, final String positiveAction){
    	hiddenSignal = screen.hidden;
    	// The hidden signal is taken before these early returns, so stop can still disconnect
    	// safely when nothing was scheduled.
    	if(countDownInSec == 0 && delayInSec == 0 ){
    		return;
    	}
    	if(countDownInSec == 0 || delayInSec == 0 ){
    		OrderMate.LOG.warn("Attempt to construct a signal emitting timer with zero countdown or zero delay");
    		return;
    	}
    	// On a screen that is not displaying, nothing is scheduled and stop is never connected.
    	if(!screen.isDisplaying()){
    		return;
    	}
    	hiddenSignal.connect(this,"stop");
        // Seconds become milliseconds, e.g. a delay of 5 gives 5000; with setRepeats(false) it
        // fires once.
        initialDelayTimer = new Timer(delayInSec*ONE_SECOND,
        new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {       
                doAction(countDownInSec,toEmit, message, positiveAction);
            }
        });
        initialDelayTimer.setRepeats(false);//Non repeating
        initialDelayTimer.start();
    }




	protected void doAction(int countDownInSec, final Signal toEmit, String message, String positiveAction) {
		CancelableTimerPanel timerPanel = new CancelableTimerPanel(message,countDownInSec,toEmit);
		theWindow = Dialogs.createDialog(timerPanel,message,positiveAction,null,true, false, true);
		theWindow.getNavBar().ok.connect(timerPanel,"gotUserOk");
		// While another dialog is showing, the window is built but not started; the countdown
		// still ticks, but the emit at expiry needs the window to be showing.
		if(!ScreenResource.isDialogShowing()){
		    theWindow.start();
		}
	}

	/**
	 * Only the initial delay is cancelled here; a countdown already running is left alone.
	 */
	public void stop(){
		if(initialDelayTimer!=null)
		initialDelayTimer.stop();
		hiddenSignal.disconnect(this);
	}

    private class CancelableTimerPanel extends JPanel{
            
        JLabel theLabel = new JLabel();
        final Timer countDownTimer;
        int currentCountdown;
		private final Signal toEmit;

        private CancelableTimerPanel(final String msg,int countDownFrom, final Signal emit){
            currentCountdown = countDownFrom;
            theLabel.setText(formatMessage(msg));
            add(theLabel);      
            this.toEmit = emit;
            countDownTimer = new Timer(ONE_SECOND,
            new ActionListener(){
                @Override
                public void actionPerformed(ActionEvent e) {       
                    // Counting from 3, the ticks show 2, 1 and 0, and the fourth tick reaches -1
                    // and ends the countdown, about four seconds after opening.
                    currentCountdown--;
                    if(currentCountdown>=0){
                        theLabel.setText(formatMessage(msg));
                    }else{
                        countDownTimer.stop();
                        if(ScreenResource.isShowing(theWindow)){
                        	theWindow.gotOk();
                            setVisible(false);
                            toEmit.emit();
                        }
                    }
                }
            });
            countDownTimer.start();
        }
        
        private String formatMessage(String msg){
            return "<HTML>"+msg+" "+Internationalization.getLiteralFor("IN")+" <b>"+currentCountdown+" "+Internationalization.getLiteralFor("SECONDS")+"</b></html>";
        }
        
        /**
         * Wired to the popup's OK signal in doAction; stopping the countdown keeps expiry from
         * acting later.
         */
        public void gotUserOk() {
            toEmit.emit();
            countDownTimer.stop();
        }

    }

}
