package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * Paints the busy animation of a {@link FadeAnimator}: a ring of dots that
 * fades in, turns while busy and fades out.
 */
public class FadePanel extends JComponent {
    private static final int DOTS = 12;
    private static final int SIZE = 24;
    private final FadeAnimator animator;

    public FadePanel(FadeAnimator animator) {
        this.animator = animator;
        setOpaque(false);
    }

    public void updateMargin() {
        revalidate();
        repaint();
    }

    public void updateActive() {
        setEnabled(FadeAnimator.isActive(animator));
    }

    public void refresh() {
        repaint();
    }

    public Dimension getPreferredSize() {
        Insets margin = FadeAnimator.getMargin(animator);
        return new Dimension(SIZE + margin.left + margin.right, SIZE + margin.top + margin.bottom);
    }

    protected void paintComponent(Graphics g) {
        float progress = FadeAnimator.getProgress(animator);
        if (FadeAnimator.getState(animator) == 0 || progress <= 0) {
            return;
        }
        Insets margin = FadeAnimator.getMargin(animator);
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int size = Math.min(getWidth() - margin.left - margin.right, getHeight() - margin.top - margin.bottom);
        double cx = margin.left + size / 2.0;
        double cy = margin.top + size / 2.0;
        double radius = size / 2.0 - 3;
        double start = Math.toRadians(FadeAnimator.getAngle(animator) * 2);
        Color color = FadeAnimator.isActive(animator) ? new Color(0, 90, 170) : Color.DARK_GRAY;
        g2.setColor(color);
        for (int i = 0; i < DOTS; i++) {
            float alpha = Math.min(1f, progress / 0.6f) * (i + 1) / DOTS;
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
            double a = start + i * 2 * Math.PI / DOTS;
            int x = (int) Math.round(cx + radius * Math.cos(a)) - 2;
            int y = (int) Math.round(cy + radius * Math.sin(a)) - 2;
            g2.fillOval(x, y, 4, 4);
        }
        g2.dispose();
    }
}
