import javax.microedition.lcdui.Graphics;

/**
 * A two-state control of the location screen, and the arc tangents that CLDC's Math lacks. value
 * true is the hemisphere that the calculators negate (South, West) and shows firstLabel.
 */
final class HemisphereToggle {
	private int left;
	int top;
	private int width;
	String firstLabel, secondLabel;
	boolean value;
	boolean focused = false;

	/**
	 * The height is taken on each paint from the font, as in NumberSpinner.
	 */
	HemisphereToggle(int left, int top, int width, int height, String firstLabel, String secondLabel, boolean value) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.firstLabel = firstLabel;
		this.secondLabel = secondLabel;
		this.value = value;
	}

	public final void toggle() {
		if (focused) {
			value = !value;
		}
	}

	public final void paint(Graphics g) {
		int rowHeight = g.getFont().stringWidth("W") + 5;
		if (focused) {
			g.setColor(255, 255, 255);
		} else {
			g.setColor(179, 179, 179);
		}
		g.fillRect(left, top, width, rowHeight);
		g.setColor(0);
		g.drawString(value ? firstLabel : secondLabel, left + 1, top, Graphics.LEFT | Graphics.TOP);
	}

	/**
	 * Folds the argument into [0, 1], halves the angle twice, to at most pi/16, and sums the
	 * series there.
	 */
	static double atan(double x) {
		if (x < 0) {
			return -atan(-x);
		}
		if (x > 1) {
			return Math.PI / 2 - atan(1 / x);
		}
		x = x / (1 + Math.sqrt(1 + x * x));
		x = x / (1 + Math.sqrt(1 + x * x));
		double square = x * x, power = x, sum = 0;
		for (int n = 1; n < 40; n += 2) {
			sum += power / n;
			power = -power * square;
		}
		return 4 * sum;
	}

	/**
	 * The angle of the point (x, y), in (-pi, pi].
	 */
	static double atan2(double y, double x) {
		if (x > 0) {
			return atan(y / x);
		} else if (x < 0) {
			return y < 0 ? atan(y / x) - Math.PI : atan(y / x) + Math.PI;
		}
		return y > 0 ? Math.PI / 2 : (y < 0 ? -Math.PI / 2 : 0);
	}
}
