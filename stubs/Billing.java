// Stand-in for the operator's billing, not rebuilt: unpaid unless a test sets paid.
public class Billing {
	public static boolean paid;
	public static boolean charge(String number, String text) {
		return paid;
	}
}
