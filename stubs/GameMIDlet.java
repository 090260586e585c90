// Stand-in for the game lump wraps, not part of this project.
import javax.microedition.lcdui.*;
import javax.microedition.midlet.MIDlet;

public abstract class GameMIDlet extends MIDlet {
	public void startApp() {
		Display.getDisplay(this).setCurrent(new Canvas() {
			protected void paint(Graphics g) {
				g.fillRect(0, 0, getWidth(), getHeight());
			}
		});
	}
	public void pauseApp() {
	}
}
