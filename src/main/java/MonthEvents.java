import java.util.Vector;

/**
 * The Moon's four principal phases in a month: the mean phases of each lunation with the main
 * periodic corrections, good to a few minutes, taken as UT.
 */
final class MonthEvents {

	/**
	 * New moon, first quarter, full moon, last quarter, then the same four again, so that up to
	 * five phases counted from any first one have a name. Set by LanguageStrings.loadLanguage.
	 */
	static String[] phaseNames;

	/**
	 * One string per phase in the month (1 to 12), in date order: the day, " - " and the name.
	 */
	String[] eventsFor(int month, int year) {
		double start = julianDay(1, month, year);
		double end = month == 12 ? julianDay(1, 1, year + 1) : julianDay(1, month + 1, year);
		Vector events = new Vector();
		int firstPhase = 0;
		// Quarter by quarter, from a lunation before the month starts; i & 3 is the phase.
		for (int i = 4 * (lunation(start) - 1); ; i++) {
			double instant = phaseJulianDay(i / 4.0);
			if (instant >= end) {
				break;
			}
			if (instant >= start) {
				if (events.size() == 0) {
					firstPhase = i & 3;
				}
				int day = (int) Math.floor(instant - start) + 1;
				events.addElement(day + " - " + phaseNames[firstPhase + events.size()]);
			}
		}
		String[] result = new String[events.size()];
		events.copyInto(result);
		return result;
	}

	/**
	 * The Julian day at 0h of a Gregorian date, month 1 to 12.
	 */
	static double julianDay(int day, int month, int year) {
		if (month < 3) {
			year--;
			month += 12;
		}
		int century = year / 100;
		return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + 2 - century + century / 4 - 1524.5;
	}

	/**
	 * The number of the last mean new moon at or before the Julian day, 0 being that of 6 January
	 * 2000.
	 */
	static int lunation(double julianDay) {
		return (int) Math.floor((julianDay - 2451550.09766) / 29.530588861);
	}

	/**
	 * The Julian day of the phase k: a lunation number plus 0 (new), 0.25 (first quarter), 0.5
	 * (full) or 0.75 (last quarter).
	 */
	static double phaseJulianDay(double k) {
		double t = k / 1236.85;
		double e = 1 - 0.002516 * t;
		double sun = Math.toRadians(2.5534 + 29.1053567 * k);
		double moon = Math.toRadians(201.5643 + 385.81693528 * k);
		double latitude = Math.toRadians(160.7108 + 390.67050284 * k);
		double quarter = k - Math.floor(k);
		double correction;
		if (quarter == 0.25 || quarter == 0.75) {
			correction = -0.62801 * Math.sin(moon) + 0.17172 * e * Math.sin(sun) - 0.01183 * e * Math.sin(moon + sun)
					+ 0.00862 * Math.sin(2 * moon) + 0.00804 * Math.sin(2 * latitude) + 0.00454 * e * Math.sin(moon - sun)
					+ 0.00204 * e * e * Math.sin(2 * sun);
			double w = 0.00306 - 0.00038 * e * Math.cos(sun) + 0.00026 * Math.cos(moon);
			correction += quarter == 0.25 ? w : -w;
		} else {
			// New and full moon share these terms, which differ by at most a few minutes.
			correction = -0.4072 * Math.sin(moon) + 0.17241 * e * Math.sin(sun) + 0.01608 * Math.sin(2 * moon)
					+ 0.01039 * Math.sin(2 * latitude) + 0.00739 * e * Math.sin(moon - sun) - 0.00514 * e * Math.sin(moon + sun)
					+ 0.00208 * e * e * Math.sin(2 * sun);
		}
		return 2451550.09766 + 29.530588861 * k + 0.00015437 * t * t + correction;
	}
}
