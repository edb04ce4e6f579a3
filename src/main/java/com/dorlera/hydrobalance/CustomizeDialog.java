/*
 * Builds a titleless dialog on the TransparentBackground style from the customize_dialog layout
 * and shows the given message, with the title and message in Util's bold font. Callers look up the
 * OK and Cancel buttons themselves and attach their own listeners.
 */
package com.dorlera.hydrobalance;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.TextView;

public class CustomizeDialog extends Dialog {

	TextView txt_title, txt_msg;
	Typeface font_typeface;

	public CustomizeDialog(Context context, String str_msg) {
		super(context,R.style.TransparentBackground);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.customize_dialog);

		txt_title = (TextView) findViewById(R.id.txtTitle);
		txt_msg = (TextView) findViewById(R.id.txt_dialog_msg);
		txt_msg.setText(str_msg);

		Util util = new Util(context, Util.BOLD);
		font_typeface = util.getTypeFace();

		txt_title.setTypeface(font_typeface);
		txt_msg.setTypeface(font_typeface);

	}
}
