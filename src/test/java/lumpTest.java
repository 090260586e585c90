/*
 * Boots the MIDlet headlessly in MicroEmulator, then calls ChargeScreen commands directly. Each
 * test checks the resulting state, the screen on display and the count stored by UseCounter.
 * launch writes a count first and then starts a new lump over it.
 */
import javax.microedition.lcdui.*;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import static org.junit.Assert.*;

public class lumpTest {
	lump midlet;
	ChargeScreen screen;
	void start() {
		Headless.main(new String[] {"--appclassloader", "system", "lump"});
		midlet = (lump) MIDletBridge.getCurrentMIDlet();
		screen = midlet.screen;
	}
	boolean launch(int saved) {
		UseCounter config = new UseCounter();
		config.remainingUses = saved;
		config.save();
		midlet = new lump();
		midlet.startApp();
		return midlet.expired;
	}
	int uses() {
		return new UseCounter().remainingUses;
	}
	// Screens change on the emulator's queue.
	Displayable current() throws Exception {
		// A fixed wait, so the check fails if the emulator takes longer than 500 ms to switch
		// screens.
		Thread.sleep(500);
		return Display.getDisplay(midlet).getCurrent();
	}
	@Test
	public void firstLaunchOffersTrial() throws Exception {
		start();
		assertEquals(13, screen.mode);
		screen.commandAction(screen.tryGame, screen);
		assertEquals(3, screen.state);
		assertTrue(current() instanceof Canvas);
		// Choosing Try spends one use, so the count drops from the first-run default of 3 to 2.
		assertEquals(2, uses());
	}
	@Test
	public void laterLaunchesSpendUses() {
		start();
		assertFalse(launch(1));
		assertEquals(0, uses());
		// A count of 0 gives an expired launch, while -1 is saved and read back unchanged.
		assertTrue(launch(0));
		launch(-1);
		assertEquals(-1, uses());
	}
	@Test
	public void payFailsUnpaidAndUnlocksPaid() throws Exception {
		start();
		screen.commandAction(screen.pay, screen);
		assertEquals(0, screen.state);
		assertEquals("Payment failed", ((StringItem) screen.get(0)).getText());
		// paid is static and shared, so it is reset right after use to keep later charges failing.
		Billing.paid = true;
		screen.commandAction(screen.pay, screen);
		Billing.paid = false;
		assertEquals(1, screen.state);
		assertTrue(current() instanceof Canvas);
		assertEquals(-1, uses());
	}
	@Test
	public void expiredLaunchChargesAfterSixtySecondsThenExits() throws Exception {
		start();
		launch(0);
		// Waits of 58 s and then 3 s bracket the sixty-second limit: no charge screen before it,
		// and a mode 6 one after.
		Thread.sleep(58000);
		assertNull(midlet.screen);
		Thread.sleep(3000);
		screen = midlet.screen;
		assertEquals(6, screen.mode);
		assertSame(screen, current());
		screen.commandAction(screen.exit, screen);
		assertEquals(2, screen.state);
		// Exit ends the MIDlet, so the emulator no longer holds a context for it.
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}
