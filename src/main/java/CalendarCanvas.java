/*
 * Draws a date-centred astronomy screen and handles its keys. The shared Calendar holds the viewed
 * day. Left and right keys shift it by one day, and digit keys 1 to 6 pick one of six modes. paint
 * draws a header date, coloured by whether the day is past, today or future, and then the mode's
 * content: month events, moon rise and set, a moon phase image, sun rise and set, the language
 * screen, or location settings. The location and time-zone controls edited in mode 5 feed the moon
 * and sun calculators in modes 1 and 3, and setLanguage rebuilds the LuasMIDlet commands whose
 * labels come from LanguageStrings.
 */
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shares its calendar and its command objects with LuasMIDlet, which changes the viewed date
 * through its forms and calls setLanguage right after construction.
 */
final class CalendarCanvas extends Canvas  {

	/**
	 * Selected screen, 0 to 5, set by keys 1 to 6 in keyPressed; paint switches on it and shows
	 * mode + 1 in the footer.
	 */
	int mode = 0;
	 
	/**
	 * The 'current' date is literal, the day here is the day the user is viewing, which may or may not be
	 * the 'real' day today
	 */
	java.util.Calendar calendar;
	private LuasMIDlet luas;
	/**
	 * Queried in mode 0 for the event lines of the viewed month and year.
	 */
	private MonthEvents monthEvents = new MonthEvents();

	/**
	 * Whether the selected day 
	 * < 0 - in the past
	 * 0 - today
	 * > 0 - in the future
	 */
	private int relationToToday = 0;
	
	/**
	 * The current language set.
	 */
	int language = 0;

	
	/**
	 * Holds the labels and month names of the current language; setLanguage reloads it.
	 */
	LanguageStrings texts;
	
	
	/**
	 * FOR MOST CASES. THE VALUES ARE USED IN CALCULATIONS
	 *
	 * The latitude degree and minutes, and the longitude degree and minutes
	 */
	NumberSpinner latitudeDegrees, latitudeMinutes, longitudeDegrees, longitudeMinutes, timeZone;
	
	/**
	 * Whether the latitude and longitude is referring to the south/north and west/east, respectively
	 */
	HemisphereToggle latitudeHemisphere, longitudeHemisphere;
	
    /**
     * Index of the focused control in mode 5, from 0 to 6. It starts at 0, which the key handler
     * maps to latitudeDegrees.
     */
    private int focusIndex = 0;

	public CalendarCanvas(java.util.Calendar calendar, LuasMIDlet luas) {
		this.calendar = calendar;
		this.luas = luas;

		//set defaults
		latitudeDegrees = new NumberSpinner(5, 38, 37, 30, 2, 25, '\u00ba', 89, 0, true);
		latitudeMinutes = new NumberSpinner(44, 38, 30, 30, 2, 8, '\'', 59, 0, false);
		// These fixed labels stay only until setLanguage copies labels 14 to 17 into both toggles.
		latitudeHemisphere = new HemisphereToggle(76, 38, 30, 30, "Sul", "Norte", false);
		
		longitudeDegrees = new NumberSpinner(5, 58, 37, 30, 2, 80, '\u00ba', 179, 0, false);
		longitudeMinutes = new NumberSpinner(44, 58, 30, 30, 2, 22, '\'', 59, 0, false);
		longitudeHemisphere = new HemisphereToggle(76, 58, 30, 30, "Oeste", "Leste", false);
		
		timeZone = new NumberSpinner(5, 78, 37, 30, 3, -5, ' ', 12, -12, false);
		
		// Only the strings are loaded here; the hemisphere labels and the commands are set later,
		// when setLanguage runs.
		texts = new LanguageStrings();
		language = 0;
		texts.loadLanguage(language);
	}

	/**
	 * Moves the viewed date by a signed number of milliseconds, keeping the time of day;
	 * keyPressed passes plus or minus 86,400,000, one day.
	 */
	private void shiftDate(long addMillis) {
		Date currentValue = calendar.getTime();
		long currentMillis = currentValue.getTime();
		Date nextValue = new Date(currentMillis + addMillis);
		calendar.setTime(nextValue);
	}

	/**
	 * Reloads the strings and rebuilds each language-dependent command, because a Command's label
	 * cannot be changed once it is created. Each old command is removed from the canvas before its
	 * replacement is made. Go and back are recreated but not added here, because commandAction
	 * adds them to its forms. The luas command fields must already exist, and LuasMIDlet's
	 * constructor creates them before calling this.
	 */
	public final void setLanguage(int languageToSet) {
		language = languageToSet;
		texts.loadLanguage(language);
		
		latitudeHemisphere.firstLabel = texts.labels[14];
		latitudeHemisphere.secondLabel = texts.labels[15];
		longitudeHemisphere.firstLabel = texts.labels[16];
		longitudeHemisphere.secondLabel = texts.labels[17];
		
		this.removeCommand(luas.dateCommand);
		luas.dateCommand = new Command(texts.labels[9], Command.SCREEN, 7);
		this.addCommand(luas.dateCommand);
		
		this.removeCommand(luas.todayCommand);
		luas.todayCommand = new Command(texts.labels[10], Command.SCREEN, 8);
		this.addCommand(luas.todayCommand);

		this.removeCommand(luas.goCommand);
		luas.goCommand = new Command(texts.labels[11], Command.SCREEN, 0);

		this.removeCommand(luas.helpCommand);
		luas.helpCommand = new Command(texts.labels[22], Command.SCREEN, 8);
		this.addCommand(luas.helpCommand);
		
		this.removeCommand(luas.exitCommand);
		luas.exitCommand = new Command(texts.labels[38], Command.SCREEN, 8);
		this.addCommand(luas.exitCommand);
		
		this.removeCommand(luas.backCommand);
		luas.backCommand = new Command(texts.labels[23], Command.SCREEN, 0);
		
	}

	/**
	 * When the device reports repeat events, a held key acts as repeated presses, so a held arrow
	 * keeps moving the day or the focus.
	 */
	protected final void keyRepeated(int keyCode) {
		if (this.hasRepeatEvents()) {
			//implement key-repeat events itself
			this.keyPressed(keyCode);
		}
	}

	/**
	 * In mode 5 focus and value changes run first. The switch below still runs in every mode, so
	 * digit keys leave mode 5, while the left and right keys skip the date shift there.
	 */
	public final void keyPressed(int keyCode) {
		
		//raw key codes: -1 up, -2 down, -3 left, -4 right
		if (this.mode == 5) {
			if (keyCode == -3) {
				this.focusIndex--;
			} else if (keyCode == -4) {
				this.focusIndex++;
			}
			// Focus wraps around: right from 6 gives 7, which returns to 0, and left from 0 gives
			// -1, which goes to 6.
			if (this.focusIndex > 6 ) {
				this.focusIndex = 0;
			} else if (this.focusIndex < 0) {
				this.focusIndex = 6;
			}
			
			// Every flag is cleared before one is set, so exactly one control holds focus; paint
			// reads these same flags to choose the group heading.
			this.latitudeDegrees.enabled = false;
			this.latitudeMinutes.enabled = false;
			this.longitudeDegrees.enabled = false;
			this.longitudeMinutes.enabled = false;
			this.latitudeHemisphere.focused = false;
			this.longitudeHemisphere.focused = false;
			this.timeZone.enabled = false;
			
			switch (this.focusIndex) {
				case 0: this.latitudeDegrees.enabled = true; break;
				case 1: this.latitudeMinutes.enabled = true; break;
				case 2: this.latitudeHemisphere.focused = true; break;
				case 3: this.longitudeDegrees.enabled = true; break;
				case 4: this.longitudeMinutes.enabled = true; break;
				case 5: this.longitudeHemisphere.focused = true; break;
				case 6: this.timeZone.enabled = true; break;
			}
								
			if (keyCode == -1) {
				this.latitudeDegrees.increment();
				this.latitudeMinutes.increment();
				this.longitudeDegrees.increment();
				this.longitudeMinutes.increment();
				
				this.latitudeHemisphere.toggle();				
				this.longitudeHemisphere.toggle();
				
				this.timeZone.increment();
				
			} else if (keyCode == -2) {
				this.latitudeDegrees.decrement();
				this.latitudeMinutes.decrement();
				this.longitudeDegrees.decrement();
				this.longitudeMinutes.decrement();
				
				this.latitudeHemisphere.toggle();				
				this.longitudeHemisphere.toggle();
				
				this.timeZone.decrement();
			}
			
			this.repaint();
			
		}
			
		switch (keyCode) {
			case -3:
				// 1000*60*60*24 is 86,400,000, which fits in an int; in mode 5 these keys move
				// focus instead of the date.
				if (mode != 5) { this.shiftDate(-1000*60*60*24); }
				break;
			case -4:
				if (mode != 5) { this.shiftDate(1000*60*60*24); }
				break;
			case Canvas.KEY_NUM1:
				mode = 0;
				break;
			case Canvas.KEY_NUM2:
				mode = 1;
				break;
			case Canvas.KEY_NUM3:
				mode = 2;
				break;
			case Canvas.KEY_NUM4:
				mode = 3;
				break;				
			case Canvas.KEY_NUM5:
				// The first press of key 5 opens mode 4. Each press after that cycles the language
				// 0 to 6 and wraps, so 6 becomes 0.
				if (mode == 4) { 
					language++;
					if (language > 6) {
						language = 0;
					}
					this.setLanguage(language);
				} else {
					mode = 4;
				}
				break;
			case Canvas.KEY_NUM6:
				if (mode != 5) { mode = 5; }
				break;

		}
		// Repaints after every key, including keys that match no case.
		repaint();
	}

	/**
	 * Draws the common header and footer first and then the mode content; mode 3 paints over both
	 * with its own colours and redraws them.
	 */
	public final void paint(Graphics g) {
				
		g.setFont(Font.getDefaultFont());
		
		int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);

		// note month numbers are zero-based, thus 0-11 for Jan-Dec
		int monthNum = calendar.get(java.util.Calendar.MONTH) + 1;
		int year = calendar.get(java.util.Calendar.YEAR);

		// The width of W serves as the header text height, and the header bar is that height plus
		// 9 pixels.
		int topHeight = g.getFont().stringWidth("W");
		g.setColor(0,0,0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(20, 20, 17);
		g.fillRect(0, 0, getWidth(), topHeight + 9);

		Calendar today = Calendar.getInstance();
		int day2 = today.get(java.util.Calendar.DAY_OF_MONTH);
		int month2 = today.get(java.util.Calendar.MONTH);
		int year2 = today.get(java.util.Calendar.YEAR);
		
		// month2 is zero-based while monthNum is one-based, so the test uses monthNum-1.
		final boolean todayIsSelected = (day2 == day) && (month2 == monthNum-1) && (year2 == year);

		// The same calendar day counts as 0 whatever the time of day. Any other day is placed by
		// comparing instants, so viewing yesterday gives -1 and drawing colours turn reddish,
		// while tomorrow gives +1 and yellowish.
		relationToToday = todayIsSelected ? 0 : (calendar.getTime().getTime() < today.getTime().getTime() ? -1 : +1);

		if (relationToToday == 0) {
			g.setColor(183,255,183);
		} else if ( relationToToday < 0) {
			g.setColor(255,190,190);
		} else {
			g.setColor(255,250,170);
		}
	
		// monthNames is indexed by the one-based month, so March uses monthNames[3].
		String text = day + texts.labels[0] + texts.monthNames[monthNum] + texts.labels[0] + year;

		g.drawString(text, getWidth()-1, topHeight+5, Graphics.RIGHT | Graphics.BOTTOM);

		g.setColor(99,99,99);
		Font oldFont = g.getFont();
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		// Shows the one-based mode, which matches the digit key that selects it; mode 0 shows 1.
		String contextText2 = texts.labels[1] + (mode + 1);
		g.drawString(contextText2, getWidth()-1, getHeight()-1, Graphics.RIGHT | Graphics.BOTTOM);		
		g.drawString("contact@mail.example", 1, getHeight()-1, Graphics.LEFT | Graphics.BOTTOM);
		g.setFont(oldFont);

		switch (mode) {
			case 0:
				
				// Lines are drawn 16 pixels apart, starting 30 pixels below topHeight, alternating
				// between light and darker grey.
				String[] events = monthEvents.eventsFor(monthNum, year);

				int line = 30 + topHeight;
				g.setColor(222,222,222);
				for (int i=0; i < events.length; i++) {
					int mod = i % 2;
					if (mod == 0) {
						g.setColor(222,222,222);
					} else {
						g.setColor(170,170,170);
					}
					g.drawString(events[i], 2, line + 16*i, Graphics.LEFT | Graphics.BOTTOM);
				}

				break;
				
			case 1:
				MoonTimesCalculator moonCalculator = new MoonTimesCalculator();
				// The time-zone value is negated before the call, so a spinner at 3 passes -3.
				// Rows 0 and 1 of the result are read as hour, minute and azimuth for the events
				// labelled 2 and 3.
				double times[][] = moonCalculator.calculate(day, monthNum, year, latitudeDegrees.value, latitudeMinutes.value, latitudeHemisphere.value, 
						longitudeDegrees.value, longitudeMinutes.value, longitudeHemisphere.value, (-1)*timeZone.value);
				
				String text1_1 = "",text1_2 = "", text2_1 = "", text2_2 = "";
				// An hour of 1000 in row 0, or 2000 in row 1, replaces both lines with a single
				// message label.
				if ( times[0][0] == 1000 ) {
					//only a message is shown
					text1_1 = "";
					text1_2 = texts.labels[29];
					text2_1 = "";
					text2_2 = "";
					
				} else if (times[1][0] == 2000) {
					//only a message is shown
					text1_1 = "";
					text1_2 = texts.labels[30];
					text2_1 = "";
					text2_2 = "";						
				} else if (!(times[0][0] < 0) && !(times[1][0] < 0)) {
					
					//show the earlier of the two events first
					if ((60 * (times[0][0])) + times[0][1] < (60 * (times[1][0])) + times[1][1]) {
						text1_1 = texts.labels[2];
						text1_2 = padTwoDigits(times[0][0]) + ":" + padTwoDigits(times[0][1]) + " - az = " + padTwoDigits(times[0][2]) + "\u00b0";
						text2_1 = texts.labels[3];
						text2_2 = padTwoDigits(times[1][0]) + ":" + padTwoDigits(times[1][1]) + " - az = " + padTwoDigits(times[1][2]) + "\u00b0";
						
					//OTHERWISE
					} else {
						text1_1 = texts.labels[3];
						text1_2 = padTwoDigits(times[1][0]) + ":" + padTwoDigits(times[1][1]) + " - az = " + padTwoDigits(times[1][2]) + "\u00b0";
						text2_1 = texts.labels[2];
						text2_2 = padTwoDigits(times[0][0]) + ":" + padTwoDigits(times[0][1]) + " - az = " + padTwoDigits(times[0][2]) + "\u00b0";
					}
										
				} else {
						// A negative hour marks an event with no time, and label 4 or 5 is shown
						// in its place. When both hours are negative, both checks run and both
						// labels appear.
						if ( times[0][0] < 0) {
							text1_1 = texts.labels[2];
							text1_2 = texts.labels[4];
							
							text2_1 = texts.labels[3];
							text2_2 = padTwoDigits(times[1][0]) + ":" + padTwoDigits(times[1][1]) + " - az = " + padTwoDigits(times[1][2]) + "\u00b0";
							
						}
						if ( times[1][0] < 0) {
							text1_1 = texts.labels[2];
							text1_2 = times[0][0] < 0 ? texts.labels[4] : padTwoDigits(times[0][0]) + ":" + padTwoDigits(times[0][1]) + " - az = " + padTwoDigits(times[0][2]) + "\u00b0";
												
							text2_1 = texts.labels[3];
							text2_2 = texts.labels[5];
						}
				}
				
				g.setColor(222, 222, 222);
				g.drawString(text1_1, 2, topHeight+30, Graphics.LEFT | Graphics.BOTTOM);
				g.drawString(text2_1, 2, topHeight+65, Graphics.LEFT | Graphics.BOTTOM);
				
				g.setColor(170, 170, 170);
				g.drawString(text1_2, 12, topHeight+45, Graphics.LEFT | Graphics.BOTTOM);
				g.drawString(text2_2, 12, topHeight+80, Graphics.LEFT | Graphics.BOTTOM);
				
				break;	
				
			case 2:
				MoonPhase moonPhaseCalculator = new MoonPhase();
				// The phase index picks the resource /lua<index>.png, centred in the area below a
				// 9-pixel top. If the image is missing, the area stays blank.
				int phase = moonPhaseCalculator.phaseIndex(day, monthNum, year);
				g.setColor(170, 170, 170);

				try {
					Image img = Image.createImage("/lua" + phase + ".png");
					g.drawImage(img, getWidth() / 2 - img.getWidth()/2, (getHeight() - 9)/2 - img.getHeight()/2 + 9, Graphics.LEFT | Graphics.TOP);
				} catch (IOException e) { /* do nothing */ }
				break;	
				
			case 3:
				SunTimesCalculator sunCalculator = new SunTimesCalculator();
				// Follows the same rules as mode 1, with sentinel hours 1000 and 2000, negative
				// hours and minute-based ordering, but uses labels 32 to 37.
				double times2[][] = sunCalculator.computeSunTimes(day, monthNum, year, latitudeDegrees.value, latitudeMinutes.value, latitudeHemisphere.value, 
						longitudeDegrees.value, longitudeMinutes.value, longitudeHemisphere.value, (-1)*timeZone.value);
				
				String text1_1_2 = "",text1_2_2 = "", text2_1_2 = "", text2_2_2 = "";
				if ( times2[0][0] == 1000 ) {
					//only a message is shown
					text1_1_2 = "";
					text1_2_2 = texts.labels[36];
					text2_1_2 = "";
					text2_2_2 = "";
					
				} else if (times2[1][0] == 2000) {
					//only a message is shown
					text1_1_2 = "";
					text1_2_2 = texts.labels[37];
					text2_1_2 = "";
					text2_2_2 = "";						
				} else if (!(times2[0][0] < 0) && !(times2[1][0] < 0)) {
					
					//show the earlier of the two events first
					if ((60 * (times2[0][0])) + times2[0][1] < (60 * (times2[1][0])) + times2[1][1]) {
						text1_1_2 = texts.labels[32];
						text1_2_2 = padTwoDigits(times2[0][0]) + ":" + padTwoDigits(times2[0][1]) + " - az = " + padTwoDigits(times2[0][2]) + "\u00b0";
						text2_1_2 = texts.labels[33];
						text2_2_2 = padTwoDigits(times2[1][0]) + ":" + padTwoDigits(times2[1][1]) + " - az = " + padTwoDigits(times2[1][2]) + "\u00b0";
						
					//OTHERWISE
					} else {
						text1_1_2 = texts.labels[33];
						text1_2_2 = padTwoDigits(times2[1][0]) + ":" + padTwoDigits(times2[1][1]) + " - az = " + padTwoDigits(times2[1][2]) + "\u00b0";
						text2_1_2 = texts.labels[32];
						text2_2_2 = padTwoDigits(times2[0][0]) + ":" + padTwoDigits(times2[0][1]) + " - az = " + padTwoDigits(times2[0][2]) + "\u00b0";
					}
										
				} else {
						if ( times2[0][0] < 0) {
							text1_1_2 = texts.labels[32];
							text1_2_2 = texts.labels[34];
							
							text2_1_2 = texts.labels[33];
							text2_2_2 = padTwoDigits(times2[1][0]) + ":" + padTwoDigits(times2[1][1]) + " - az = " + padTwoDigits(times2[1][2]) + "\u00b0";
							
						}
						if ( times2[1][0] < 0) {
							text1_1_2 = texts.labels[32];
							text1_2_2 = times2[0][0] < 0 ? texts.labels[34] : padTwoDigits(times2[0][0]) + ":" + padTwoDigits(times2[0][1]) + " - az = " + padTwoDigits(times2[0][2]) + "\u00b0";
												
							text2_1_2 = texts.labels[33];
							text2_2_2 = texts.labels[35];
						}
				}
				
						
				// Fills the whole screen, covering the header and footer drawn earlier, so both
				// are redrawn below in black.
				g.setColor(255, 200, 50);
				g.fillRect(0, 0, getWidth(), getHeight());
				g.setColor(235, 170, 50);
				g.fillRect(0, 0, getWidth(), topHeight + 9);

				g.setColor(0, 0, 0);

				g.drawString(text, getWidth()-1, topHeight+5 , Graphics.RIGHT | Graphics.BOTTOM);

				oldFont = g.getFont();
				g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
				g.drawString(contextText2, getWidth()-1, getHeight()-1, Graphics.RIGHT | Graphics.BOTTOM);		
				g.drawString("contact@mail.example", 1, getHeight()-1, Graphics.LEFT | Graphics.BOTTOM);
				g.setFont(oldFont);
				
				g.setColor(0, 0, 0);
				g.drawString(text1_1_2, 2, topHeight+30, Graphics.LEFT | Graphics.BOTTOM);
				g.drawString(text2_1_2, 2, topHeight+65, Graphics.LEFT | Graphics.BOTTOM);
				
				g.setColor(0,0,0);
				g.drawString(text1_2_2, 12, topHeight+45, Graphics.LEFT | Graphics.BOTTOM);
				g.drawString(text2_2_2, 12, topHeight+80, Graphics.LEFT | Graphics.BOTTOM);
				
				break;				
				
			case 4:
				
				//aux
				g.setColor(0,0,0);
				// Blanks the top 60 pixels, then draws the image at the lower right, 15 pixels
				// above the bottom edge.
				g.fillRect(0, 0, getWidth(), 60);
				
				try {
					Image img = Image.createImage("/cinco.png");
					g.drawImage(img, getWidth() - img.getWidth(), getHeight() - img.getHeight() - 15, Graphics.LEFT | Graphics.TOP);
				} catch (IOException e) { /* do nothing */ }				

				//actual data
				g.setColor(170, 170, 170);
				g.drawString( texts.labels[13], getWidth()-1, topHeight + 5, Graphics.RIGHT | Graphics.BOTTOM);
				
				g.setColor(222, 222, 222);
				g.drawString( texts.labels[12], 3, 25, Graphics.LEFT | Graphics.TOP);
				break;
				
			case 5:
				
				try {
					// This image is drawn before the top 60 pixels are blanked, so any part of it
					// above that line is covered.
					Image img2 = Image.createImage("/setas.png");
					g.drawImage(img2, getWidth() - img2.getWidth(), getHeight() - img2.getHeight() - 15, Graphics.LEFT | Graphics.TOP);
				} catch (IOException e) { /* do nothing */ }				

				
				
				g.setColor(0,0,0);
				g.fillRect(0, 0, getWidth(), 60);
			    g.setColor(170, 170, 170);

				g.drawString( texts.labels[19], getWidth()-1, topHeight + 5, Graphics.RIGHT | Graphics.BOTTOM);
				
				String highlight = "";
				
				//label of the group that holds the focus
				if (this.latitudeDegrees.enabled || this.latitudeMinutes.enabled || this.latitudeHemisphere.focused) {
					highlight = texts.labels[20];
				} else if (this.longitudeMinutes.enabled || this.longitudeDegrees.enabled || this.longitudeHemisphere.focused) {
					highlight = texts.labels[21];
				} else {
					if (this.timeZone.enabled) {
						highlight = texts.labels[31];
					} else {
						highlight = texts.labels[19];
					}
				}
				

				g.setColor(255, 255, 255);
				g.drawString(highlight, 2, topHeight + 22, Graphics.LEFT | Graphics.BOTTOM);
				
				this.latitudeDegrees.paint(g);
				this.latitudeMinutes.paint(g);
				this.latitudeHemisphere.paint(g);
				
				//now draw the second row
				this.longitudeDegrees.top = this.latitudeDegrees.top + this.latitudeDegrees.rowHeight + 7 ;
				this.longitudeMinutes.top = this.longitudeDegrees.top;
				this.longitudeHemisphere.top = this.longitudeDegrees.top;
				this.longitudeDegrees.paint(g);
				this.longitudeMinutes.paint(g);
				this.longitudeHemisphere.paint(g);

				this.timeZone.top = this.longitudeDegrees.top + this.longitudeDegrees.rowHeight + 7;
				this.timeZone.paint(g);
				
				break;				
				
		}
	}
	
	/**
	 * Truncates to an int and pads values under 10 with a zero, so 7.9 gives 07 and 245.6 gives
	 * 245.
	 */
	private static String padTwoDigits(double val) {
		if ((int) val < 10) {
			return "0" + ((int) val);
		} else {
			return "" + ((int) val);
		}
	}
	
}
