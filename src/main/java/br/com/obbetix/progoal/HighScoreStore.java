package br.com.obbetix.progoal;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Keeps the top ten as text records "name;score" in descending score order. The store handle is
 * static and shared by every instance.
 */
public final class HighScoreStore {

	private static RecordStore store = null;
	
	public HighScoreStore(AppCore game) {
		try {
			ensureRecords();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// Checks if minimum set of high scores exits
	private void ensureRecords() throws RecordStoreException {
		if (store == null)
			store = RecordStore.openRecordStore("HighScore", true);

		// Fewer than ten records counts as incomplete. The store is rebuilt with ten seeded
		// entries in descending order, because isHighScore and addScore both rely on exactly ten
		// sorted records.
		if (store.getNumRecords() < 10) {
			// Clear to avoid a mix of old and new entries
			store.closeRecordStore();
			store.deleteRecordStore("HighScore");
			store = RecordStore.openRecordStore("HighScore", true);
			// Add dummy entries
			appendRecord("Ana;2000");
			appendRecord("Bia;1800");
			appendRecord("Caio;1600");
			appendRecord("Davi;1400");
			appendRecord("Elisa;1200");
			appendRecord("Gil;1000");
			appendRecord("Hugo;800");
			appendRecord("Iris;600");
			appendRecord("Joao;400");
			appendRecord("Lia;200");
		}
	}

	// Creates a string containing the high scores
	public final String listScores() {
		StringBuffer scores = new StringBuffer();

		RecordEnumeration enumeration = null;
		try {
			enumeration = records();
		} catch (Exception e) {
			System.err.println("EXCEPTION: Problem reading the contact records.");
		}

		enumeration.reset();
		try {
			while (enumeration.hasNextElement()) {
				String record = new String(enumeration.nextRecord());
				scores.append(parseName(record) + ":" + parseScore(record) + "\n");
			}
			enumeration.destroy();
		} catch (Exception e) {
			System.err.println("EXCEPTION: Problem reading the contact records.");
			e.printStackTrace();
		}
		return scores.toString();
	}

	// Check if score can enter in the top ten
	public final boolean isHighScore(int score) {
		// A recreated store numbers its records from 1, so id 10 is the tenth and lowest entry.
		String record = readRecord(10);
		record = record.trim();
		String scoreIn10 = parseScore(record);
		// The comparison is strict, so a score equal to the tenth one does not qualify.
		if (score > Integer.parseInt(scoreIn10.trim())) {
			return true;
		}
		return false;
	}

	// Adds a score to the high score arrays and rewrites the store
	// This procedure assumes that the store has 10 records, which are already sorted
	public final void addScore(int score, String name) {
		RecordEnumeration enumeration = null;
		int index = 0;
		int[] scores = new int[10];
		String[] names = new String[10];
		try {
			enumeration = records();
		} catch (Exception e) {
			System.err.println("EXCEPTION: Problem reading high score records.");
		}

		enumeration.reset();
		try {
			while (enumeration.hasNextElement()) {
				int id = enumeration.nextRecordId();
				// Fills the parallel arrays in enumeration order. index must stay below 10.
				scores[index] = Integer.parseInt(parseScore(readRecord(id)));
				names[index] = parseName(readRecord(id));
				index++;
			}
			enumeration.destroy();
		} catch (Exception e) {
			System.err.println("EXCEPTION: Problem reading high score records.");
			e.printStackTrace();
		}

		// Only a score above the lowest kept entry is inserted. Otherwise the same ten entries are
		// written back unchanged.
		if (score > scores[scores.length - 1]) {
			insertSorted(score, scores, name, names);
		}
		rewriteStore(scores, names);
	}

	// Appends a record to the store
	private void appendRecord(String data) {
		// Encoded with the platform default charset, matching the new String(byte[]) used when
		// reading back.
		byte[] record = data.getBytes();
		try {
			store.addRecord(record, 0, record.length);
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		}
	}

	// Gets a enumeration of the records from the highScores record, highest score first: without
	// a comparator the order is undefined (MicroEmulator gives the highest record id first)
	private synchronized RecordEnumeration records() throws RecordStoreNotOpenException {
		return store.enumerateRecords(null, new RecordComparator() {
			public int compare(byte[] rec1, byte[] rec2) {
				int diff = Integer.parseInt(parseScore(new String(rec2)))
						- Integer.parseInt(parseScore(new String(rec1)));
				return diff > 0 ? FOLLOWS : (diff < 0 ? PRECEDES : EQUIVALENT);
			}
		}, false);
	}

	// Reads a record from the highScores record
	private String readRecord(int id) {
		try {
			byte[] record = store.getRecord(id);

			return new String(record);
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		}

		return null;
	}

	// Deletes current records, and writes scores from the array to the store
	private void rewriteStore(int[] scores, String[] names) {
		try {
			// The store is closed before deletion, because a record store cannot be deleted while
			// this MIDlet holds it open. Recreating restarts record ids at 1, keeping the order
			// ids 1..10.
			store.closeRecordStore();
			store.deleteRecordStore("HighScore");
			store = RecordStore.openRecordStore("HighScore", true);

			for (int i = 0; i < scores.length; i++) {
				appendRecord(names[i] + ";" + scores[i]);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// Gets the name part of the record
	private String parseName(String record) {
		int start = 0;
		int stop;

		// Example: "Ana;2000" gives "Ana". A record without ';' is returned whole as the name, and
		// parseScore then returns "". The score follows the last ';', so a name may hold one too.
		stop = record.lastIndexOf(';');
		if (stop != -1) {
			return (record.substring(start, stop));
		} else {
			return (record);
		}
	}

	// Gets the score part of the record
	private String parseScore(String record) {
		int start, stop;

		start = record.lastIndexOf(';') + 1;
		if (start == 0) // No ;
		{
			return ("");
		}
		stop = record.length();

		return record.substring(start, stop);
	}

	// Inserts in the array a score and a player name at the right place, assuming that it is greater
	// than the last item. The other items are shifted
	private void insertSorted(int score, int[] scores, String name, String[] names) {
		int tempScores;
		String tempName;

		// The new entry is carried down the list. Inserting 1500 into 2000,1800,1600,1400,… takes
		// slot 3, 1400 moves to slot 4, and so on. The old tenth score is dropped.
		for (int i = 0; i < scores.length; i++) {
			if (score > scores[i]) {
				tempScores = scores[i];
				scores[i] = score;
				score = tempScores;

				tempName = names[i];
				names[i] = name;
				name = tempName;
			}
		}
	}
}
