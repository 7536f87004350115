import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * Phase days checked against the true instants (UT) of an accurate ephemeris.
 */
public class MonthEventsTest {

	@Test
	public void eventsScreenListsTheViewedMonthsPhases() throws Exception {
		Phone phone = Phone.start();
		phone.view(2024, 1, 31);
		phone.press(new int[] {'1'});
		// 4 03:31, 11 11:57, 18 03:53, 25 17:54
		assertTrue(phone.screen().endsWith("\n4 - Last quarter\n11 - NEW moon\n18 - First quarter\n25 - FULL moon\n"));
		phone.press(new int[] {Phone.RIGHT});
		// 2 23:18, 9 22:59, 16 15:01, 24 12:31
		assertTrue(phone.screen().endsWith("\n2 - Last quarter\n9 - NEW moon\n16 - First quarter\n24 - FULL moon\n"));
	}

	@Test
	public void phaseScreenShowsThePictureOfTheMoonsAge() throws Exception {
		Phone phone = Phone.start();
		// New moon 10 March 2024 09:00 UT, so the Moon is 10 days old at noon on the 20th. The
		// test resources put a 10 pixel wide lua10.png before the placeholder.
		phone.view(2024, 3, 20);
		phone.press(new int[] {'3'});
		Vector images = phone.paint().images;
		assertEquals(1, images.size());
		assertEquals(10, ((Image) images.elementAt(0)).getWidth());
	}

	@Test
	public void monthsOfFivePhasesAndMonthsNotStartingWithANewMoon() {
		new LanguageStrings().loadLanguage(0);
		MonthEvents events = new MonthEvents();
		// 1 18:32, 8 10:29, 16 09:38, 24 09:57, 31 01:36
		assertArrayEquals(new String[] {"1 - FULL moon", "8 - Last quarter", "16 - NEW moon", "24 - First quarter", "31 - FULL moon"},
				events.eventsFor(8, 2023));
		// 5 08:02, 12 13:54, 20 17:33, 28 00:45
		assertArrayEquals(new String[] {"5 - First quarter", "12 - FULL moon", "20 - Last quarter", "28 - NEW moon"},
				events.eventsFor(2, 2025));
		// 1 06:22, 8 15:27, 15 09:02, 22 22:18, 30 22:27
		assertArrayEquals(new String[] {"1 - NEW moon", "8 - First quarter", "15 - FULL moon", "22 - Last quarter", "30 - NEW moon"},
				events.eventsFor(12, 2024));
	}

	@Test
	public void ageEitherSideOfANewMoon() {
		// New moons 9 February 2024 22:59 and 10 March 2024 09:00 UT.
		MoonPhase phase = new MoonPhase();
		assertEquals(28, phase.phaseIndex(9, 3, 2024));
		assertEquals(0, phase.phaseIndex(10, 3, 2024));
		assertEquals(1, phase.phaseIndex(11, 3, 2024));
	}
}
