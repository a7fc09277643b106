package mil;

/**
 * An interface for the trigger-class.
 */
public interface TriggerAble {
	/**
	 * Is called by the trigger-class.
	 */
	void trigger();
}
