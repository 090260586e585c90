/*
 * Keeps the number of free launches as one byte in the first record of the "lump" store. The
 * constructor reads it, and save writes it back. Any error goes to lump.report and leaves the
 * fields unchanged.
 */
import javax.microedition.rms.RecordStore;

// Free launches left; 3 before the first save.
public class UseCounter {
	public int remainingUses = 3;
	public boolean needCheckUseTimes = true;
	public UseCounter() {
		try {
			RecordStore store = RecordStore.openRecordStore("lump", true);
			if (store.getNumRecords() > 0) {
				// The byte is sign-extended, so -1 written by save reads back as -1.
				remainingUses = store.getRecord(1)[0];
				needCheckUseTimes = false;
			}
			store.closeRecordStore();
		} catch (Exception e) {
			lump.report(e);
		}
	}
	public void save() {
		try {
			RecordStore store = RecordStore.openRecordStore("lump", true);
			// The cast keeps only the low 8 bits, so counts outside -128..127 do not survive.
			byte[] data = {(byte) remainingUses};
			if (store.getNumRecords() > 0)
				store.setRecord(1, data, 0, 1);
			else
				store.addRecord(data, 0, 1);
			store.closeRecordStore();
		} catch (Exception e) {
			lump.report(e);
		}
	}
}
