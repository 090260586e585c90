/*
 * Shows a payment form whose text and second command depend on mode, which must be set before show
 * is called. On Pay it makes up to count charge requests and stops at the first failure. If every
 * request succeeds it stores a remaining-use count of -1 and sets state 1. Try and Exit only set
 * state, and every command ends by calling midlet.checkScreen.
 */
import javax.microedition.lcdui.*;

public class ChargeScreen extends Form implements CommandListener {
	public lump midlet;
	public int count;
	public String number;
	public String amount;
	public String code;
	public int state;
	public byte mode;
	Command pay = new Command("Pay", Command.OK, 1);
	Command tryGame = new Command("Try", Command.BACK, 1);
	Command exit = new Command("Exit", Command.EXIT, 1);
	public ChargeScreen(lump midlet, int count, String number, String amount, String code, boolean confirm) {
		super("lump");
		this.midlet = midlet;
		this.count = count;
		this.number = number;
		this.amount = amount;
		this.code = code;
	}
	public void setMode(byte mode) {
		this.mode = mode;
	}
	public void show() {
		// Only mode 13 offers buying with Try; any other mode, including the default 0, shows the
		// time-up text with Exit.
		append((mode == 13 ? "Buy the game: " : "Time is up, pay: ") + amount);
		addCommand(pay);
		addCommand(mode == 13 ? tryGame : exit);
		setCommandListener(this);
	}
	public void hide() {
		deleteAll();
		setCommandListener(null);
	}
	public void commandAction(Command c, Displayable d) {
		if (c == pay) {
			int sent = 0;
			// The loop stops at the first refused charge, so sent equals count only when all
			// succeed; a count of 0 counts as paid without charging.
			while (sent < count && Billing.charge(number, code))
				sent++;
			if (sent == count) {
				UseCounter config = new UseCounter();
				config.remainingUses = -1;
				config.save();
				state = 1;
			} else {
				// State keeps its earlier value and the commands remain, so the player can press
				// Pay again.
				deleteAll();
				append("Payment failed");
			}
		} else
			state = c == exit ? 2 : 3;
		midlet.checkScreen();
	}
}
