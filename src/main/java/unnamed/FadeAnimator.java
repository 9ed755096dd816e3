package unnamed;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * Drives a fading animation of a panel that is shown and hidden.
 */
public class FadeAnimator implements ActionListener {
	private final FadePanel panel = new FadePanel(this);
	private Insets margin = new Insets(0, 0, 0, 0);
	private int level = 0;
	private int state = 0;
	private boolean active = false;

	private float progress = 0;
	private float angle = 180;

	// the timer used to advance the progress
	private Timer timer = null;

	public FadeAnimator() {
		panel.setEnabled(false);

		timer = new Timer(50, this);
		timer.setCoalesce(false);
	}

	public JComponent getComponent() {
		return panel;
	}

	public void setMargin(Insets margin) {
		this.margin = margin;
		panel.updateMargin();

	}

	public void setRunning(boolean running) {
		if ((running && (state == 1 || state == 2)) || (!running && state == 3)) {
			return;
		}

		timer.stop();

		if (running) {
			// make sure we do not paint the "active" animation until
			// the "starting up" animation is done!
			setActive(false);

			panel.setVisible(true);
			progress = 0;

			timer.setInitialDelay(500);
			timer.setDelay(50);

			state = 1;
			timer.start();
		} else {
			timer.setInitialDelay(50);
			timer.setDelay(50);

			state = 3;
			timer.start();
		}
	}

	public void setLevel(int level) {
		this.level = level;

		panel.refresh();
	}

	public void setActive(boolean active) {
		this.active = active;

		if (active) {
			progress = 0.6f;
		}

		panel.updateActive();
		panel.refresh();
	}

	// ------------------------------------------------------------------------
	// ActionListener interface

	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == timer) {
			if (state == 1) {
				progress += 0.05f;

				if (progress >= 0.6f) {
					timer.stop();

					progress = 0.6f;
					state = 2;

					timer.setInitialDelay(25);
					timer.setDelay(25);
					timer.start();
				}
			} else if (state == 2) {
				angle += -5;
				if (angle <= 0) {
					angle = 180;
				}
			} else if (state == 3) {
				progress += !active ? -0.2f : -0.02f;
				if (progress <= 0) {
					timer.stop();

					progress = 0;
					panel.setVisible(false);
					state = 0;
				}
			}

			panel.refresh();
		}
	}

	// ------------------------------------------------------------------------
	// getter methods that are used by the panel class for painting
	// the animation

	public static Insets getMargin(FadeAnimator ra) {
		return ra.margin;
	}

	public static boolean isActive(FadeAnimator ra) {
		return ra.active;
	}

	public static float getProgress(FadeAnimator ra) {
		return ra.progress;
	}

	public static int getLevel(FadeAnimator ra) {
		return ra.level;
	}

	public static int getState(FadeAnimator ra) {
		return ra.state;
	}

	public static float getAngle(FadeAnimator ra) {
		return ra.angle;
	}
}
