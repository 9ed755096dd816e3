package unnamed;

import java.util.prefs.Preferences;

public final class OduReadyState {
	private static OduReadyState instance;

	public static final Preferences preferences() {
		return Preferences.userRoot().node("/com/stratexnet/portal/prefs");
	}

	private static OduReadyState getInstance() {
		// Created on first use, and the preference is read only then, so later changes to it go
		// unseen in this run.
		if (instance == null) {
			instance = new OduReadyState();
		}
		return instance;
	}

	/**
	 * Returns whether the always-ready flag was set in the preferences when this class was first used.
	 */
	public static boolean isAlwaysReady() {
		return getInstance().alwaysReady;
	}

	private OduReadyState() {
		restoreState();
	}

	private void restoreState() {
		alwaysReady = preferences().getBoolean("EngOduIsAlwaysReady", false);
		/*
		We have finished restoring. Now we clear the stored flag
		so it is not retained in any future use of the application.
		 */
		preferences().putBoolean("EngOduIsAlwaysReady", false);
	}

	private boolean alwaysReady = false;
}
