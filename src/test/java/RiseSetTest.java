import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The location screen and both rise and set screens, with reference times from an accurate
 * ephemeris, truncated to the minute as the screens show them.
 */
public class RiseSetTest {
	/**
	 * Sets the place on the canvas: a northern latitude, a longitude and a zone.
	 */
	static void place(Phone phone, int degrees, int minutes, int longitude, int longitudeMinutes, boolean west, int zone) throws Exception {
		CalendarCanvas canvas = phone.canvas();
		canvas.latitudeDegrees.value = degrees;
		canvas.latitudeMinutes.value = minutes;
		canvas.longitudeDegrees.value = longitude;
		canvas.longitudeMinutes.value = longitudeMinutes;
		canvas.longitudeHemisphere.value = west;
		canvas.timeZone.value = zone;
	}

	/**
	 * New York: 40°43' North, 74°00' West, zone -4.
	 */
	static Phone newYork(int year, int month, int day) throws Exception {
		Phone phone = Phone.start();
		place(phone, 40, 43, 74, 0, true, -4);
		phone.view(year, month, day);
		return phone;
	}

	@Test
	public void locationKeysMoveTheFocusAndStepTheFocusedControl() throws Exception {
		Phone phone = Phone.start();
		CalendarCanvas canvas = phone.canvas();
		phone.press(new int[] {'6'});
		assertTrue(phone.screen().contains("\nLatitude\n25º\n08'\nNorth\n80º\n22'\nEast\n-5 \n"));

		canvas.latitudeDegrees.value = 89;
		phone.press(new int[] {Phone.UP});
		assertEquals(0, canvas.latitudeDegrees.value);
		phone.press(new int[] {Phone.LEFT, Phone.DOWN});
		assertTrue(phone.screen().contains("\nTime zone\n00º\n08'\nNorth\n80º\n22'\nEast\n-6 \n"));

		phone.press(new int[] {Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.UP});
		assertTrue(phone.screen().contains("\nLatitude\n00º\n08'\nSouth\n80º\n22'\nEast\n-6 \n"));

		canvas.longitudeMinutes.value = 0;
		phone.press(new int[] {Phone.RIGHT, Phone.DOWN, Phone.RIGHT, Phone.DOWN, Phone.RIGHT, Phone.DOWN});
		assertTrue(phone.screen().contains("\nLongitude\n00º\n08'\nSouth\n79º\n59'\nWest\n-6 \n"));
	}

	@Test
	public void moonScreenShowsTheEarlierEventFirst() throws Exception {
		Phone phone = newYork(2024, 6, 20);
		phone.press(new int[] {'2'});
		// Moonset 03:43:44, azimuth 234.9°; moonrise 19:44:56, azimuth 127.4°.
		assertTrue(phone.screen().contains("\nMoonset: \nMoonrise: \n03:43 - az = 234°\n19:44 - az = 127°\n"));
	}

	@Test
	public void moonScreenSaysWhenAnEventIsMissingOrTheMoonStaysUpOrDown() throws Exception {
		Phone phone = newYork(2024, 6, 26);
		phone.press(new int[] {'2'});
		// Moonset 10:21:39; the Moon rises after midnight.
		assertTrue(phone.screen().contains("\nMoonrise: \nMoonset: \nNo moonrise this day\n10:21 - az = "));

		phone.view(2024, 6, 10);
		String screen = phone.screen();
		assertTrue(screen, screen.contains("\nMoonrise: \nMoonset: \n09:0"));
		assertTrue(screen, screen.endsWith("\nNo moonset this date\n"));

		// Tromsø, 69°39' North, 18°57' East, zone +2: the Moon near new and near full in June.
		place(phone, 69, 39, 18, 57, false, 2);
		phone.view(2024, 6, 7);
		assertTrue(phone.screen().endsWith("\n\n\nMoon UP all day\n\n"));
		phone.view(2024, 6, 21);
		assertTrue(phone.screen().endsWith("\n\n\nMoon DOWN all day\n\n"));

		// One calculator for two days: the Moon up all day, then a day without moonrise.
		MoonTimesCalculator calculator = new MoonTimesCalculator();
		calculator.calculate(7, 6, 2024, 69, 39, false, 18, 57, false, -2);
		assertEquals(10, calculator.calculate(26, 6, 2024, 40, 43, false, 74, 0, true, 4)[1][0], 0);
	}

	@Test
	public void sunScreenShowsSunriseAndSunset() throws Exception {
		Phone phone = newYork(2024, 6, 20);
		phone.press(new int[] {'4'});
		// Sunrise 05:24:54, azimuth 57.5°; sunset 20:30:35, azimuth 302.5°.
		assertTrue(phone.screen().endsWith("\nSunrise: \nSunset: \n05:24 - az = 57°\n20:30 - az = 302°\n"));
	}

	@Test
	public void sunTimesInTheSouthAndEastAndAtThePoles() {
		// Sydney, 33°52' South, 151°13' East, zone +11: sunrise 05:40:48, sunset 20:05:37.
		SunTimesCalculator calculator = new SunTimesCalculator();
		double[][] times = calculator.computeSunTimes(21, 12, 2024, 33, 52, true, 151, 13, false, -11);
		assertArrayEquals(new double[] {5, 40, 20, 5}, new double[] {times[0][0], times[0][1], times[1][0], times[1][1]}, 0);
		assertEquals(119.2, times[0][2], 0.5);
		assertEquals(240.8, times[1][2], 0.5);

		// Tromsø, on the same calculator: midnight sun at midsummer, polar night at midwinter.
		assertEquals(2000, calculator.computeSunTimes(21, 6, 2024, 69, 39, false, 18, 57, false, -2)[1][0], 0);
		assertEquals(1000, calculator.computeSunTimes(21, 12, 2024, 69, 39, false, 18, 57, false, -1)[0][0], 0);
	}

	@Test
	public void arcTangentsOverTheWholeRange() {
		double[] values = {0, 1e-8, 0.1, 0.5, 1, 2, 50, 1e8, Double.POSITIVE_INFINITY};
		for (int i = 0; i < values.length; i++) {
			assertEquals(Math.atan(values[i]), HemisphereToggle.atan(values[i]), 1e-12);
			assertEquals(-Math.atan(values[i]), HemisphereToggle.atan(-values[i]), 1e-12);
		}
		double[][] points = {{1, 2}, {2, -1}, {-1, -2}, {-2, 1}, {0, -1}, {1, 0}, {-1, 0}, {0, 1}};
		for (int i = 0; i < points.length; i++) {
			assertEquals(Math.atan2(points[i][0], points[i][1]), HemisphereToggle.atan2(points[i][0], points[i][1]), 1e-12);
		}
	}
}
