/*
 * Drives the Luas MIDlet through Phone, the MicroEmulator harness, and checks what its screens
 * show after keys and commands. Phone.start and restart share one memory record store, so each
 * later start sees what an earlier one saved. A test moves the calendar with view, sends keys with
 * press or commands with command, then reads the painted strings with screen or a Form with
 * current.
 */
import static org.junit.Assert.*;

import java.util.Calendar;

import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class LuasMIDletTest {
	/**
	 * Joins each StringItem's label and text into one line, with a missing label or text as empty,
	 * so that image and date items add nothing.
	 */
	static String formText(Form form) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < form.size(); i++) {
			if (form.get(i) instanceof StringItem) {
				StringItem item = (StringItem) form.get(i);
				String label = item.getLabel(), content = item.getText();
				text.append(label == null ? "" : label).append(content == null ? "" : content).append('\n');
			}
		}
		return text.toString();
	}

	@Test
	public void firstStartAsksForTheLanguageAndStoresIt() throws Exception {
		Phone phone = Phone.start();
		// A first start has no stored language yet and opens on mode 4, the language screen,
		// showing English.
		assertEquals(4, phone.canvas().mode);
		assertTrue(phone.screen().contains("Chosen language:\nEnglish\n"));
		// The chosen language is saved as its index, English being 0, in record 1.
		assertEquals("0", new RecordStorage().readRecord(1));
		new RecordStorage().writeRecord("", 8);
		assertEquals("", new RecordStorage().readRecord(8));

		// With record 1 now set, the next start skips the language screen and opens on mode 0 in
		// English.
		Phone later = phone.restart();
		assertEquals(0, later.canvas().mode);
		assertEquals(0, later.canvas().language);
	}

	@Test
	public void keyFiveStepsThroughTheLanguagesAndWraps() throws Exception {
		Phone phone = Phone.start();
		phone.view(2024, 1, 25);
		// Each press of 5 steps one language on from English, and the seventh press wraps back to
		// English.
		String[] names = {"Português", "Francés", "Español", "Deutsch", "Italiano", "Suomi", "English"};
		for (int i = 0; i < names.length; i++) {
			phone.press(new int[] {'5'});
			assertTrue(phone.screen().contains("\n" + names[i] + "\n"));
			// While French is chosen, screen 1 shows the date, events and commands in French.
			if (i == 1) {
				phone.press(new int[] {'1'});
				String screen = phone.screen();
				assertTrue(screen, screen.startsWith("25 de janvier de 2024\nÉcran 1\n"));
				assertTrue(screen, screen.contains("25 - Pleine lune\n"));
				assertEquals("date", phone.midlet.dateCommand.getLabel());
				assertEquals("Fermer ", phone.midlet.exitCommand.getLabel());
				assertEquals("L'aide", phone.midlet.helpCommand.getLabel());
				// Returns to the language screen; the loop's next press must then show Español, so
				// this press leaves the language at French.
				phone.press(new int[] {'5'});
			}
		}
		assertTrue(phone.screen().startsWith("25 of January of 2024\n"));
		assertEquals("Today", phone.midlet.todayCommand.getLabel());
	}

	@Test
	public void leftAndRightStepTheDateExceptOnTheLocationScreen() throws Exception {
		Phone phone = Phone.start();
		phone.view(2024, 2, 28);
		// 2024 is a leap year, so two steps right from 28 February reach 1 March, and one step
		// left from there gives 29 February.
		phone.press(new int[] {'3', Phone.RIGHT, Phone.RIGHT});
		assertTrue(phone.screen().startsWith("1 of March of 2024\n"));
		phone.press(new int[] {Phone.LEFT});
		assertTrue(phone.screen().startsWith("29 of February of 2024\n"));
		// On screen 6 the arrows act on the location controls, so the date stays at 29 February.
		phone.press(new int[] {'6', Phone.RIGHT, Phone.LEFT, Phone.LEFT});
		assertTrue(phone.screen().startsWith("29 of February of 2024\n"));
	}

	@Test
	public void dateCommandGoesToTheDateEnteredOrToToday() throws Exception {
		Phone phone = Phone.start();
		phone.view(2024, 2, 28);
		phone.command(phone.midlet.dateCommand);
		Form form = (Form) phone.current();
		assertEquals("Date", form.getTitle());
		// The date form opens on the date being viewed, here 28 February.
		DateField field = (DateField) form.get(1);
		Calendar shown = Calendar.getInstance();
		shown.setTime(field.getDate());
		assertEquals(28, shown.get(Calendar.DAY_OF_MONTH));
		assertEquals(Calendar.FEBRUARY, shown.get(Calendar.MONTH));

		shown.set(2023, Calendar.AUGUST, 16);
		field.setDate(shown.getTime());
		phone.command(phone.midlet.goCommand);
		assertTrue(phone.screen().startsWith("16 of August of 2023\n"));

		phone.command(phone.midlet.dateCommand);
		// Back leaves the date form without applying its date.
		phone.command(phone.midlet.backCommand);
		assertTrue(phone.screen().startsWith("16 of August of 2023\n"));

		phone.command(phone.midlet.dateCommand);
		phone.command(phone.midlet.todayCommand);
		Calendar today = Calendar.getInstance();
		// Today moves the calendar to the current day, checked by year and day of year.
		assertTrue(phone.screen().startsWith(today.get(Calendar.DAY_OF_MONTH) + " of "));
		assertEquals(today.get(Calendar.YEAR), phone.canvas().calendar.get(Calendar.YEAR));
		assertEquals(today.get(Calendar.DAY_OF_YEAR), phone.canvas().calendar.get(Calendar.DAY_OF_YEAR));
	}

	@Test
	public void helpShowsTheImageAndTheTextInTheCurrentLanguage() throws Exception {
		Phone phone = Phone.start();
		// A single press of 5 from English chooses Portuguese, so the help form must be in
		// Portuguese.
		phone.press(new int[] {'5'});
		phone.command(phone.midlet.helpCommand);
		Form form = (Form) phone.current();
		assertEquals("Ajuda", form.getTitle());
		assertNotNull(((ImageItem) form.get(0)).getImage());
		String text = formText(form);
		assertTrue(text, text.startsWith("Use os botões: \n1) 1, 2, 3, 4 e 5 para escolher a tela de dados;\n"));
		assertTrue(text, text.contains("4) Os comandos para ir diretamente à uma data específica ou ir para hoje.\n"));

		// Back returns to the screen help was opened from, the language screen.
		phone.command(phone.midlet.backCommand);
		assertEquals(4, phone.canvas().mode);
	}

	@Test
	public void exitKeepsTheChangedSettingsForTheNextStart() throws Exception {
		Phone phone = Phone.start();
		// Chooses Portuguese, then on the location screen steps the focused control and moves
		// right to the next one.
		phone.press(new int[] {'5', '6', Phone.UP, Phone.RIGHT, Phone.UP, Phone.RIGHT, Phone.UP, Phone.RIGHT, Phone.DOWN, Phone.RIGHT, Phone.UP, Phone.RIGHT, Phone.UP, Phone.RIGHT, Phone.DOWN});
		String settings = "26º\n09'\nSul\n79º\n23'\nOeste\n-6 \n";
		assertTrue(phone.screen().contains(settings));
		// Exit must save the language and the location, because the restart below reads them back.
		phone.command(phone.midlet.exitCommand);

		Phone later = phone.restart();
		later.press(new int[] {'6'});
		String screen = later.screen();
		assertTrue(screen, screen.contains("\nInforme suas coordenadas\n"));
		assertTrue(screen, screen.contains(settings));
	}
}
