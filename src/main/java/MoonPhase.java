/**
 * The Moon's age for the phase picture, from MonthEvents' new moons.
 */
final class MoonPhase {

	/**
	 * Whole days from the last new moon to noon UT of the date, 0 to 29.
	 */
	int phaseIndex(int day, int month, int year) {
		double noon = MonthEvents.julianDay(day, month, year) + 0.5;
		int k = MonthEvents.lunation(noon) + 1;
		double newMoon = MonthEvents.phaseJulianDay(k);
		while (newMoon > noon) {
			k--;
			newMoon = MonthEvents.phaseJulianDay(k);
		}
		return (int) Math.floor(noon - newMoon);
	}
}
