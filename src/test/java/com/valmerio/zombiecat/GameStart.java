package com.valmerio.zombiecat;

import android.widget.ImageView;

import org.junit.Test;

/**
 * The README's start command, not a test: starts the game as the host would and prints what the
 * status bar and any shown message say whenever that changes (checked each second of game time).
 * Run: mvn -B -q test -Dtest=GameStart -Dsurefire.failIfNoSpecifiedTests=false -Dgame.seconds=20
 */
public class GameStart extends GameTestBase {

	@Test
	public void run() {
		// Seconds of game time, from -Dgame.seconds, or 20 when it is unset.
		int seconds = Integer.getInteger("game.seconds", 20);
		launch();
		String last = null;
		for (int s = 1; s <= seconds; s++) {
			play(1000);
			StringBuilder line = new StringBuilder();
			line.append("exp ").append(text(R.id.exp_value));
			// The icon's drawable level is the number of setaria left.
			line.append(" | setaria ").append(((ImageView) mActivity.findViewById(R.id.setaria_count)).getDrawable().getLevel());
			if (isShown(R.id.timer)) {
				line.append(" (next in ").append(text(R.id.timer)).append(")");
			}
			if (isShown(R.id.golden_setaria_area)) {
				line.append(" | golden setaria ").append(mActivity.findViewById(R.id.golden_setaria_button).isEnabled() ? "ready" : "in " + text(R.id.golden_setaria_timer));
			}
			if (messageView().isVisible()) {
				line.append(" | message: ").append(text(R.id.message));
			}
			// Prints only when the line differs from the last one, so a quiet game gives few
			// lines.
			if (!line.toString().equals(last)) {
				System.out.println("[" + s + " s] " + line);
				last = line.toString();
			}
		}
	}
}
