import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts LuasMIDlet in MicroEmulator as the host does, presses its keys and commands, and reads
 * what its canvas draws.
 */
final class Phone {
	/**
	 * The raw key codes of the direction keys.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;

	LuasMIDlet midlet;

	static Phone start() {
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "LuasMIDlet"});
		Phone phone = new Phone();
		phone.midlet = (LuasMIDlet) MIDletBridge.getCurrentMIDlet();
		return phone;
	}

	/**
	 * A later start in the same emulator, so with the same record store: the host builds the
	 * MIDlet on a thread of its own and starts it.
	 */
	Phone restart() throws Exception {
		final Phone phone = new Phone();
		Thread thread = new Thread() {
			public void run() {
				phone.midlet = new LuasMIDlet();
				phone.midlet.startApp();
			}
		};
		thread.start();
		thread.join();
		return phone;
	}

	/**
	 * The screen shown, once the display's queued events, a setCurrent among them, have run.
	 */
	Displayable current() throws InterruptedException {
		Display display = Display.getDisplay(midlet);
		final CountDownLatch done = new CountDownLatch(1);
		display.callSerially(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		done.await(5, TimeUnit.SECONDS);
		return display.getCurrent();
	}

	CalendarCanvas canvas() throws InterruptedException {
		return (CalendarCanvas) current();
	}

	/**
	 * Views a date, at noon local time.
	 */
	void view(int year, int month, int day) throws InterruptedException {
		canvas().calendar.set(year, month - 1, day, 12, 0, 0);
	}

	void press(int[] keys) throws InterruptedException {
		for (int i = 0; i < keys.length; i++) {
			canvas().keyPressed(keys[i]);
		}
	}

	void command(Command command) throws InterruptedException {
		midlet.commandAction(command, current());
	}

	Recorder paint() throws InterruptedException {
		Recorder recorder = new Recorder();
		canvas().paint(recorder);
		return recorder;
	}

	/**
	 * The canvas painted: each string drawn, one a line.
	 */
	String screen() throws InterruptedException {
		return paint().texts.toString();
	}

	static final class Recorder extends Graphics {
		final StringBuffer texts = new StringBuffer();
		final Vector images = new Vector();
		private Font font = Font.getDefaultFont();

		public Font getFont() { return font; }
		public void setFont(Font font) { this.font = font; }
		public void setColor(int red, int green, int blue) { }
		public void setColor(int rgb) { }
		public void fillRect(int x, int y, int width, int height) { }
		public void drawImage(Image image, int x, int y, int anchor) { images.addElement(image); }
		public void drawString(String text, int x, int y, int anchor) { texts.append(text).append('\n'); }
	}
}
