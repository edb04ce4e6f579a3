/*
 * Loads a bundled asset font chosen by the constructor's type: BOLD picks one file, REGULAR
 * another, and any other value gives null.
 */
package com.dorlera.hydrobalance;

import android.content.Context;
import android.graphics.Typeface;

public class Util {
	public static int BOLD = 0;
	public static int REGULAR = 1;
	public static int COUNT = 0;
	int type = 0;
	private Context context;

	public Util(int type) {
		this.type = type;

	}

	public Util(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	/**
	 * Requires the Context constructor; the type-only constructor leaves context null for asset
	 * loading.
	 */
	public Typeface getTypeFace() {
		if (type == BOLD) {
			return Typeface.createFromAsset(context.getAssets(),
					"fonts/AGENCYB.TTF");
		} else if (type == REGULAR) {
			return Typeface.createFromAsset(context.getAssets(),
					"fonts/gill_sans.ttf");
		}

		return null;
	}
}
