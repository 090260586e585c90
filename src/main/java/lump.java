/*
 * Launches are counted through UseCounter, and a low-priority worker thread limits play to one
 * minute once the uses are spent. startApp either shows a ChargeScreen at once, when
 * needCheckUseTimes is set, or starts the game and, if expired, starts the timer. checkScreen then
 * reads the screen's state to resume the game or exit.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public class lump extends GameMIDlet implements Runnable{
	public ChargeScreen screen;
	public UseCounter config;
	public boolean expired = false;
	public Thread worker;
	public Displayable previous;
	public static void report(Exception e){
		e.toString();
	}
	// Once the free uses are spent, play is limited to 60 seconds before the charge screen appears.
	public void run()
	{
		long start = System.currentTimeMillis();
		Thread current = Thread.currentThread();
		// The loop stops as soon as worker no longer refers to this thread.
		while (current == this.worker) {
			if (System.currentTimeMillis() - start >= 60000L) {
				pauseApp();
				this.screen = new ChargeScreen(this, 1, "10002", "18", "1030", true);
				this.screen.amount = "18";
				this.screen.setMode((byte)6);
				showScreen();
				return;
			}
			try
			{
				Thread.sleep(100L);
			}
			catch (Exception e)
			{
				report(e);
			}
		}
	}

	public lump() {
		this.worker = new Thread(this);
		this.worker.setPriority(Thread.MIN_PRIORITY);
		this.config = new UseCounter();
		// A value of -1 skips counting; 0 marks the app expired without saving; any other value is
		// decremented and saved, e.g. 3 becomes 2.
		if (this.config.remainingUses != -1) {
			if (this.config.remainingUses == 0)
				this.expired = true;
			else {
				this.config.remainingUses -= 1;
				this.config.save();
			}
		}
	}
	public final void showScreen() {
		if (this.screen != null) {
			// Saved so that checkScreen can restore this display after the charge screen closes.
			this.previous = Display.getDisplay(this).getCurrent();
			Display.getDisplay(this).setCurrent(this.screen);
			this.screen.show();
		}
	}
	public final void checkScreen(){
		// States 1 and 3 resume the game and 2 exits; any other state leaves the screen showing.
		if((screen.state==3)||(screen.state==1)){
			try {
				screen.hide();
				Display.getDisplay(this).setCurrent(previous);
				super.startApp();
				screen=null;
				System.gc();
			}catch (Exception e)
			{
				e.printStackTrace();
				report(e);
			}
		}else if(screen.state==2){
			screen.hide();
			exit();
		}
	}
	public void pauseApp() {
		try {
			super.pauseApp();
		} catch (Exception e) {
			report(e);
		}
	}

	public void startApp() {
		try {
			if (this.config.needCheckUseTimes) {
				// config is dropped in both branches once its flag has been read.
				this.config = null;
				this.screen = new ChargeScreen(this, 1, "10002", "18", "1030", true);
				this.screen.amount = "18";
				this.screen.setMode((byte)13);
				showScreen();
				System.out.println("needCheckUseTimes = true");
			} else {
				this.config = null;
				super.startApp();
				System.out.println("super.startApp()");
				if (this.expired) {
					this.worker.start();
					System.out.println("worker.start()");
				}
				this.screen = null;
			}
		} catch (Exception e) {
			report(e);
		}
	}
	public void destroyApp(boolean unconditional) {
	}
	public final void exit() {
		// destroyApp does nothing here, so exit only signals the platform that the MIDlet is
		// destroyed.
		destroyApp(false);
		super.notifyDestroyed();
	}
}
