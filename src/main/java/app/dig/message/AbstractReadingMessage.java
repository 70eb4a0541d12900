/*
 * Shared base for reading messages; both constructors pass straight to TimedMessage.
 */
package app.dig.message;

/**
 * Base class for reading messages.
 */
public abstract class AbstractReadingMessage extends TimedMessage implements DigReadings {

	public AbstractReadingMessage(int messageCode, int prCode, long nodeId) {
		super(messageCode, prCode, nodeId);
	}

	public AbstractReadingMessage(byte[] payloadBytes, int messageCode) {
		super(payloadBytes, messageCode);
	}

	/**
	 * By default every reading counts as complete; OutDigGmmMessage overrides this.
	 */
	@Override
	public boolean isComplete() {
		return true;
	}
}
