/*
 * Starts the application, restores saved settings into the canvas and routes commands between the
 * canvas and two forms. The constructor creates default commands, builds the canvas on the current
 * date, reads each stored value from RecordStorage, keeps a snapshot of what was loaded, and
 * attaches the commands. commandAction switches between the date form, the help form and the
 * canvas, and copies dates between the DateField and the canvas calendar. destroyApp writes back
 * only values that differ from the snapshot.
 */
import java.io.IOException;
import java.util.Calendar;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

public final class LuasMIDlet extends MIDlet implements CommandListener {

	private Display display;

	private CalendarCanvas canvas;

	/**
	 * Package-visible because CalendarCanvas.setLanguage replaces these with translated objects;
	 * commandAction compares against whichever objects are current, by identity.
	 */
	Command todayCommand, dateCommand, goCommand, helpCommand, exitCommand, backCommand;
	private Command spacerCommand, altSpacerCommand;
	
	private RecordStorage settings;

	private DateField dateField;

	private int savedLanguage = 0;
	
	/**
	 * Values as loaded at startup; destroyApp compares against them to skip unchanged records.
	 */
	private int savedLatitudeDegrees, savedLatitudeMinutes, savedLongitudeDegrees, savedLongitudeMinutes, savedTimeZone;
	private boolean savedLatitudeHemisphere, savedLongitudeHemisphere;

	/**
	 * Built on the first use of the date command and reused afterwards.
	 */
	private Form dateForm = null;

	private Form helpForm = null;
	

	public LuasMIDlet() {
		display = Display.getDisplay(this);

		// Initial labels; canvas.setLanguage below replaces every command here except the two
		// spacers.
		spacerCommand = new Command("_", Command.SCREEN, 0);
		altSpacerCommand = new Command("_", Command.EXIT, 1);
		dateCommand = new Command("Data", Command.SCREEN, 7);
		goCommand = new Command("Ir", Command.SCREEN, 0);
		todayCommand = new Command("Hoje", Command.SCREEN, 8);
		helpCommand = new Command("Ajuda", Command.SCREEN, 16);
		exitCommand = new Command("Sair", Command.SCREEN, 18);
		backCommand = new Command("Volta", Command.SCREEN, 24);


		Calendar today = Calendar.getInstance();

		canvas = new CalendarCanvas(today, this);

		settings = new RecordStorage();
		// An empty string from a read keeps the canvas default. A stored value that is not a
		// number makes Integer.parseInt throw NumberFormatException.
		String intString = settings.readRecord(settings.recLanguage);
		if (!stringsEqual(intString, "")) {
			savedLanguage = Integer.parseInt(intString);
		} else {
			//first run: default language, show the language screen
			savedLanguage = 0;
			// On first run the language screen, mode 4, opens, and language 0 is stored so later
			// starts skip this branch.
			canvas.mode = 4;
			settings.writeRecord("" + savedLanguage, settings.recLanguage);
		}
		// Must come after the commands are created, because setLanguage removes and replaces those
		// fields on the canvas.
		canvas.setLanguage(savedLanguage);
		
		intString = settings.readRecord(settings.recLatitudeDegrees);
		if (!stringsEqual(intString, "")) {
			canvas.latitudeDegrees.value = Integer.parseInt(intString);
		}
		savedLatitudeDegrees = canvas.latitudeDegrees.value;
		
		intString = settings.readRecord(settings.recLatitudeMinutes);
		if (!stringsEqual(intString, "")) {
			canvas.latitudeMinutes.value = Integer.parseInt(intString);
		}
		savedLatitudeMinutes = canvas.latitudeMinutes.value;
		
		String boolString = settings.readRecord(settings.recLatitudeHemisphere);
		if (!stringsEqual(boolString, "")) {
			// destroyApp stores the value as the text true or false; any stored text other than
			// true reads as false.
			canvas.latitudeHemisphere.value = stringsEqual(boolString, "true");
		}
		savedLatitudeHemisphere = canvas.latitudeHemisphere.value;

		intString = settings.readRecord(settings.recLongitudeDegrees);
		if (!stringsEqual(intString, "")) {
			canvas.longitudeDegrees.value = Integer.parseInt(intString);
		}
		savedLongitudeDegrees = canvas.longitudeDegrees.value;
		
		intString = settings.readRecord(settings.recLongitudeMinutes);
		if (!stringsEqual(intString, "")) {
			canvas.longitudeMinutes.value = Integer.parseInt(intString);
		}
		savedLongitudeMinutes = canvas.longitudeMinutes.value;
		
		boolString = settings.readRecord(settings.recLongitudeHemisphere);
		if (!stringsEqual(boolString, "")) {
			canvas.longitudeHemisphere.value = stringsEqual(boolString, "true");
		}
		savedLongitudeHemisphere = canvas.longitudeHemisphere.value;
		
		intString = settings.readRecord(settings.recTimeZone);
		if (!stringsEqual(intString, "")) {
			canvas.timeZone.value = Integer.parseInt(intString);
		}
		savedTimeZone = canvas.timeZone.value;
		
		
		// The spacers are attached only here, since setLanguage never touches them.
		canvas.addCommand(spacerCommand);
		canvas.addCommand(altSpacerCommand);
		canvas.addCommand(todayCommand);
		canvas.addCommand(dateCommand);
		canvas.addCommand(helpCommand);
		canvas.addCommand(exitCommand);
		canvas.setCommandListener(this);

		dateField = new DateField(null, DateField.DATE);
		// The date field starts on today; commandAction later loads the viewed date into it.
		resetDateToToday();
	}

	/**
	 * Compares by content. Appending a plus sign to both sides leaves equality unchanged, and
	 * StringBuffer.append turns a null argument into the text null instead of throwing.
	 */
	private static boolean stringsEqual(String v1, String v2){
	    return (new StringBuffer().append(v1).append("+").toString().compareTo(
	      new StringBuffer().append(v2).append("+").toString()) == 0);
	}

	private void resetDateToToday() {
		Calendar today = Calendar.getInstance();
		dateField.setDate(today.getTime());
	}

	public final void startApp() {
		display.setCurrent(canvas);
	}

	public final void pauseApp() {
	}

	/**
	 * Writes each setting only when it differs from the startup snapshot. The exit command calls
	 * this before notifyDestroyed, because the platform does not call destroyApp after
	 * notifyDestroyed.
	 */
	public final void destroyApp(boolean unconditional) {
		//persistent data
		if (savedLanguage != canvas.language) { settings.writeRecord("" + canvas.language, settings.recLanguage); }
		if (savedLatitudeDegrees != canvas.latitudeDegrees.value) { settings.writeRecord("" + canvas.latitudeDegrees.value, settings.recLatitudeDegrees); }
		if (savedLatitudeMinutes != canvas.latitudeMinutes.value) { settings.writeRecord("" + canvas.latitudeMinutes.value, settings.recLatitudeMinutes); }
		if (savedLatitudeHemisphere != canvas.latitudeHemisphere.value) { settings.writeRecord("" + canvas.latitudeHemisphere.value, settings.recLatitudeHemisphere); }
		if (savedLongitudeDegrees != canvas.longitudeDegrees.value) { settings.writeRecord("" + canvas.longitudeDegrees.value, settings.recLongitudeDegrees); }
		if (savedLongitudeMinutes != canvas.longitudeMinutes.value) { settings.writeRecord("" + canvas.longitudeMinutes.value, settings.recLongitudeMinutes); }
		if (savedLongitudeHemisphere != canvas.longitudeHemisphere.value) { settings.writeRecord("" + canvas.longitudeHemisphere.value, settings.recLongitudeHemisphere); }
		if (savedTimeZone != canvas.timeZone.value) { settings.writeRecord("" + canvas.timeZone.value, settings.recTimeZone); }
		
		
	}

	public final void commandAction(Command c, Displayable s) {
		if (c == dateCommand) {
			if (dateForm == null) {
				dateForm = new Form(canvas.texts.labels[9]); 
				dateForm.append(canvas.texts.labels[18] + "\n");
				dateForm.append(dateField);
			}
			// Loads the viewed date each time, so the picker opens on that date rather than its
			// last value.
			dateField.setDate(canvas.calendar.getTime());
			dateForm.addCommand(goCommand);
			dateForm.addCommand(todayCommand);
			dateForm.addCommand(backCommand);
			dateForm.setCommandListener(this);
			display.setCurrent(dateForm);
		} else if (c == todayCommand) {
			// Resets the field to now and copies it into the calendar, so today works from both
			// the canvas and the date form.
			resetDateToToday();
			canvas.calendar.setTime(dateField.getDate());
			display.setCurrent(canvas);
			canvas.repaint();
		} else if (c == goCommand) {
			// Copies the picked date into the shared calendar; showing the canvas again makes it
			// paint the new date.
			canvas.calendar.setTime(dateField.getDate());
			display.setCurrent(canvas);
		} else if (c == helpCommand) {
			// Rebuilt on every request, so it always uses the labels of the current language.
			helpForm = new Form(canvas.texts.labels[22]);
			try {
				Image img = Image.createImage("/lua22.png");
				ImageItem item = new ImageItem("Sun and Moon, All About them", img, Item.LAYOUT_TOP + Item.LAYOUT_CENTER, "");
				helpForm.append(item);	
			} catch (IOException e) {}
			
			helpForm.append(new StringItem(canvas.texts.labels[24], null));
			
			helpForm.append("1) " + canvas.texts.labels[25] + "\n");
			helpForm.append("2) " + canvas.texts.labels[26] + "\n");
			helpForm.append("3) " + canvas.texts.labels[27] + "\n");
			helpForm.append("4) " + canvas.texts.labels[28] + "\n");			
			helpForm.append("5) contact@mail.example \n");			
			
			helpForm.addCommand(backCommand);
			helpForm.setCommandListener(this);
			display.setCurrent(helpForm);
		} else if (c == exitCommand) {
			destroyApp(false);
			notifyDestroyed();
		} else if (c == backCommand) {
			display.setCurrent(canvas);
		}
	}

}
