/*
 * Configures a CountManager in ALL mode with a cap of three and a recovery interval of 10000.
 */
package com.valmerio.zombiecat;

public class SetariaManager extends CountManager {
	
	public final static int MAX_COUNT = 3; 
	public final static long RECOVERY_INTERVAL = 10000; 
	
	public SetariaManager() {
		super(ManageType.ALL);
	
		setMax(MAX_COUNT);
		setRecoveryInterval(RECOVERY_INTERVAL);
	}
}
