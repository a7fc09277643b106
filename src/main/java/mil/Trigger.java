package mil;

/**
 * In certain intervals it triggers events.
 */
public class Trigger
extends Thread
{
	public static TriggerAble sTrigAbl;
	private boolean sRunning;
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
		sRunning = true;
		this.start();
	}
	
	public void run() {
		while (sRunning) {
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
		sRunning = false;
	}
}
