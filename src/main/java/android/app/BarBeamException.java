/*
 * Checked exception with no state of its own; its four constructors hand an optional detail
 * message and cause straight to Exception.
 */
package android.app;

/**
 * BarBeam library exception class
 * 
 */
public class BarBeamException extends Exception {

	private static final long serialVersionUID = 1L;
	
	public BarBeamException() {
	}

	public BarBeamException(String detailMessage) {
		super(detailMessage);
	}

	public BarBeamException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public BarBeamException(Throwable throwable) {
		super(throwable);
	}

}
