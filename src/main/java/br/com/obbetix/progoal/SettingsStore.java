/*
 * Reads and writes the game's vibration and volume settings, recreating the store with defaults
 * whenever it has fewer than three records.
 */
package br.com.obbetix.progoal;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Three one-byte records: id 1 holds the vibration flag, ids 2 and 3 the sound and music volumes. The store is opened
 * and closed around every read and write.
 */
final class SettingsStore {
	
	/**
	 * A flag is written as one byte, taken from offset 0 for true or offset 1 for false.
	 */
	private static final byte trueRecord[] = {'T', 'F'};
	private static final byte zeroRecord[] = {0};
	private static RecordStore store = null;
	
	private SettingsStore() {
	
	}
	
	private static void openStore() throws RecordStoreException {
		if (store == null) {
			store = RecordStore.openRecordStore("Settings", true);
		}
		
		// A fresh store numbers records from 1, so the three adds get ids 1 to 3: vibration on,
		// both volumes 0.
		if (store.getNumRecords() < 3) {			
			// Clear to avoid a mix of old and new entries
			store.closeRecordStore();
			store.deleteRecordStore("Settings");
			store = RecordStore.openRecordStore("Settings", true);
			store.addRecord(trueRecord, 0, 1);
			store.addRecord(zeroRecord, 0, 1);
			store.addRecord(zeroRecord, 0, 1);
		}
	}
	
	/**
	 * Closing after each access leaves store null between calls, so the next openStore reopens it.
	 */
	private static void closeStore() throws RecordStoreException {
		if (store != null) {
			store.closeRecordStore();
			store = null;
		}
	}
	
	static final boolean isVibrationOn() {
		return readFlag(1);
	}

	static final int getSoundVolume() {
		return readValue(2);
	}

	static final int getMusicVolume() {
		return readValue(3);
	}
	
	static final void setVibrationOn(boolean vibrationOn) {
		// Failures are dropped here; writeFlag already catches and prints them.
		try { writeFlag(1, vibrationOn); } catch (Exception e) {}
	}

	static final void setSoundVolume(byte volume) {
		writeValue(2, volume);
	}

	static final void setMusicVolume(byte volume) {
		writeValue(3, volume);
	}

	private static void writeFlag(int position, boolean flag) {
		try {
			openStore();
			
			if (flag) {
				store.setRecord(position, trueRecord, 0, 1);
			} else {
				// Writes 'F', the second byte of the same array.
				store.setRecord(position, trueRecord, 1, 1);
			}
			
			closeStore();
		} catch (Exception ex) {
			ex.printStackTrace();
		}		
	}

	private static void writeValue(int position, byte value) {
		try {
			openStore();
			
			byte[] record = {value};			
			store.setRecord(position, record, 0, 1);
			
			closeStore();
		} catch (Exception ex) {
			ex.printStackTrace();
		}		
	}	
	
	private static int readValue(int position) {
		// Returned when the record is not one byte long or any store call fails.
		int value = 6;
		
		try {
			openStore();
			
			byte[] record = null;	
			
			if ((record = store.getRecord(position)) != null) {
				if (record.length == 1) {
					// The byte is sign-extended, so stored values above 127 read back negative.
					value = record[0];
				}	
			}
						
			closeStore();		
		} catch (Exception ex) {
			ex.printStackTrace();
		}		
		
		return value;
	}
	
	private static boolean readFlag(int position) {
		boolean flag = false;
		
		try {
			openStore();
			
			byte[] record = null;	
			
			if ((record = store.getRecord(position)) != null) {
				if (record.length == 1) {
					// Only 'T' reads as on; 'F', a record of another length or an error gives
					// false.
					flag = (record[0] == trueRecord[0]);
				}
			}
			
			closeStore();
		} catch (Exception ex) {
			ex.printStackTrace();
		}		
		
		return flag;
	}
}
