package mil;

/**
 * In certain intervals it triggers events.
 */
public class Trigger
extends Thread
{
	/**
	 * Static: a newly created Trigger redirects every running Trigger, and sIdleTime is shared the
	 * same way.
	 */
	public static TriggerAble sTrigAbl;
	private boolean running;
	private static boolean sPaused;
	private static int sIdleTime;

	/**
	 * Initialise.
	 * @param trigAbl The object which should be triggerd.
	 * @param idleTime The pause between triggers in miliseconds.
	 */
	public Trigger(TriggerAble trigAbl, int idleTime) {
		sTrigAbl = trigAbl;
		sIdleTime = idleTime;
		running = true;
		this.start();
	}
	
	public void run() {
		while (running) {
			// Trigger it
			if (!sPaused)
				sTrigAbl.trigger();
			// pause between triggers
			try {
				Thread.sleep(sIdleTime);
			} catch (InterruptedException e) {}
		}
	}

	/**
	 * Assign the stop-flag.
	 */
	public void stopTrigger() {
		// The loop exits after the current sleep, with no further trigger call.
		running = false;
	}
}
