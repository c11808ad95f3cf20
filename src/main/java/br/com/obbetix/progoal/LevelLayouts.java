/*
 * Serves one level layout at a time from a fixed table, in an order held in a slot array.
 * initSlots either points every slot at row 0 or shuffles the rows into a random permutation, and
 * advance steps through the slots, wrapping to the first. The getters copy fields of the current
 * row into new arrays. slots and index are static, so all instances share the order and position,
 * and initSlots must run before any getter because slots starts null.
 */
package br.com.obbetix.progoal;

import java.util.Random;

/**
 * Each row is one layout of 24 ints. Going by the getters: [0..1] position, [2..3] referee position, [4..18]
 * five segments of three ints each, [19] kind, [20..23] two offset pairs.
 */
public final class LevelLayouts {
	
	private static int layouts[][] = {
	{ 181, 139, 157, 97, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, },
	{ 219, 194, 149, 149, 213, 148, 2, 219, 151, 2, 225, 154, 2, 231, 156, 2, 0, 0, 2, 0, 164, 122, 0, 0, },
	{ 289, 192, 149, 149, 257, 142, 1, 263, 139, 1, 270, 138, 1, 0, 0, 2, 0, 0, 2, 0, 195, 131, 0, 0, },
	{ 92, 200, 91, 160, 157, 165, 2, 163, 159, 2, 0, 0, 1, 0, 0, 2, 0, 0, 2, 0, 176, 144, 0, 0, },
	{ 81, 129, 64, 94, 143, 106, 2, 152, 108, 2, 158, 112, 2, 0, 0, 2, 0, 0, 2, 0, 176, 144, 0, 0, },
	{ 33, 19, 70, 109, 74, 47, 1, 159, 97, 1, 212, 96, 1, 0, 0, 2, 0, 0, 2, 1, 191, 134, 0, 0, },
	{ 303, 176, 141, 139, 255, 134, 1, 261, 133, 1, 266, 131, 1, 0, 0, 1, 0, 0, 1, 0, 176, 125, 0, 0, },
	{ 127, 151, 114, 115, 165, 110, 2, 141, 113, 2, 180, 117, 2, 185, 120, 2, 191, 122, 2, 0, 186, 156, 0, 0, },
	{ 166, 216, 132, 151, 190, 163, 2, 197, 166, 2, 0, 0, 2, 0, 0, 2, 0, 0, 2, 0, 157, 131, 0, 0, },
	{ 101, 62, 89, 95, 147, 79, 0, 152, 76, 0, 157, 73, 0, 0, 0, 2, 0, 0, 2, 1, 173, 128, 0, 0, },
	{ 141, 161, 112, 125, 175, 114, 2, 181, 117, 2, 186, 121, 2, 192, 123, 2, 197, 127, 2, 0, 0, 0, 0, 0, },
	{ 39, 102, 38, 126, 110, 89, 0, 111, 92, 0, 113, 95, 0, 0, 0, 2, 0, 0, 2, 1, 188, 135, 0, 0, },
	{ 200, 200, 158, 158, 213, 148, 2, 218, 151, 2, 224, 151, 2, 0, 0, 2, 0, 0, 2, 0, 0, 0, 0, 0, },
	{ 73, 160, 69, 117, 130, 123, 2, 135, 126, 2, 144, 129, 2, 0, 0, 2, 0, 0, 2, 0, 0, 0, 0, 0, },
	{ 35, 168, 55, 118, 94, 134, 2, 100, 138, 2, 0, 0, 2, 0, 0, 2, 0, 0, 2, 0, 225, 167, 0, 0, },
	{ 72, 77, 70, 109, 139, 78, 0, 137, 81, 0, 135, 85, 0, 213, 96, 0, 232, 119, 0, 1, 174, 130, 0, 0, },
	{ 78, 131, 66, 90, 146, 103, 2, 152, 108, 2, 158, 112, 2, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, },
	{ 219, 212, 137, 157, 212, 155, 1, 218, 156, 1, 224, 157, 1, 230, 158, 1, 0, 0, 0, 0, 169, 129, 0, 0, },
	{ 189, 172, 137, 157, 206, 128, 2, 212, 130, 2, 218, 133, 2, 224, 133, 2, 230, 137, 2, 0, 229, 172, 0, 0, },
	{ 29, 109, 79, 131, 98, 93, 0, 100, 96, 0, 101, 99, 0, 0, 0, 0, 0, 0, 0, 1, 216, 169, 0, 0, },
	{ 122, 140, 89, 113, 166, 108, 2, 173, 112, 2, 179, 115, 2, 185, 119, 2, 0, 0, 0, 1, 0, 0, 0, 0, },
	{ 29, 42, 123, 134, 63, 48, 0, 60, 50, 0, 198, 91, 0, 0, 0, 0, 0, 0, 0, 1, 151, 129, 206, 141, },
	{ 90, 152, 108, 95, 126, 122, 2, 131, 127, 2, 138, 128, 2, 177, 125, 2, 200, 135, 2, 0, 207, 157, 0, 0, },
	{ 23, 115, 41, 73, 69, 94, 0, 72, 97, 0, 75, 100, 0, 187, 105, 0, 209, 94, 0, 1, 0, 0, 0, 0, },
	{ 32, 19, 68, 93, 115, 63, 0, 170, 95, 0, 203, 93, 0, 213, 112, 0, 179, 119, 0, 1, 160, 114, 209, 132, },
	{ 264, 204, 141, 139, 252, 160, 1, 259, 259, 1, 211, 130, 1, 232, 126, 1, 243, 113, 1, 0, 186, 126, 0, 0, },
	};

	private static Random random = new Random();

	private static int[] slots;

	private static int index;
	
	/**
	 * Building a new instance resets the shared position to the first slot.
	 */
	public LevelLayouts(PenaltyCanvas game) {
		index = 0;
	}

	public final void initSlots(int slot) {
		// With -1 every slot points at row 0, so each advance serves the same layout; any other
		// value shuffles.
		if (slot == -1) {
			slots = new int[layouts.length];
			for (int i = 0; i < layouts.length; i++) {
				slots[i] = 0;
			}
		} else {
			shuffleSlots();
		}
	}

	// sets all items to -1
	private void clearSlots() {
		slots = new int[layouts.length];
		for (int i = 0; i < layouts.length; i++) {
			slots[i] = -1;
		}
	}

	// sets all items to different random values 0..layouts.length-1
	private void shuffleSlots() {
		clearSlots();
		for (int i = 0; i < layouts.length; i++) {
			// This local index is the candidate row and hides the static position field.
			int index = randomIndex(layouts.length);
			// If the drawn row is taken, the following rows are tried, wrapping at the end; e.g.
			// if rows 5 and 6 are used, a draw of 5 gives 7. At step i only i slots are filled, so
			// a free row always exists.
			while (!isFree(index)) {
				index = (index + 1) % layouts.length;
			}
			slots[i] = index;
		}
	}

	private boolean isFree(int index) {
		// Scans only the filled prefix, stopping at the first -1 left by clearSlots.
		for (int i = 0; slots[i] != -1; i++) {
			if (slots[i] == index)
				return false;
		}
		return true;
	}

	public final int[] getSegment(int i) {
		// i runs 0..4; e.g. i = 2 reads columns 10, 11 and 12.
		return new int[] { layouts[slots[index]][4 + i * 3],
		layouts[slots[index]][5 + i * 3],
		layouts[slots[index]][6 + i * 3], };
	}

	public final int[] getRefereePosition() {
		return new int[] { layouts[slots[index]][2], layouts[slots[index]][3], };
	}

	public final int[] getPosition() {
		return new int[] { layouts[slots[index]][0], layouts[slots[index]][1], };
	}

	public final int getKind() {
		return layouts[slots[index]][19];
	}

	public final int[] getOffset(int i) {
		// i is 0 or 1; i = 1 reads columns 22 and 23.
		return new int[] { layouts[slots[index]][20 + i * 2], layouts[slots[index]][21 + i * 2], };
	}

	public final void advance() {
		index++;
		// After the last row the position wraps to slot 0.
		if (index >= layouts.length)
			index = 0;
	}

	// returns a random index between 0 and length-1
	public static final int randomIndex(int length) {
		// Takes the absolute value of a random int and reduces it modulo length.
		return Math.abs(random.nextInt()) % length;
	}
}
