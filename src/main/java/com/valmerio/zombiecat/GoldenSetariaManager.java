/*
 * Configures the shared CountManager with ManageType.ALL and a maximum of one.
 */
package com.valmerio.zombiecat;

public class GoldenSetariaManager extends CountManager {

    private static final int MAX_COUNT = 1;

    public GoldenSetariaManager() {
        super(ManageType.ALL);
        setMax(MAX_COUNT);
    }
}
