package com.rennorio.photocolorsplash.paint;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.rennorio.photocolorsplash.R;

/**
 * The text bar of the decorate screen: the text, its colour and typeface, OK and Cancel.
 */
public class TextLayout extends LinearLayout {

	public TextLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.text_bar_layout, this, true);
	}

	public Button getTxt_ok() {
		return (Button) findViewById(R.id.txt_ok);
	}

	public Button getTxt_cancel() {
		return (Button) findViewById(R.id.txt_cancel);
	}

	public EditText gettxt_show_text() {
		return (EditText) findViewById(R.id.txt_show_text);
	}

	/** The colour chosen in the bar, one of the names of R.array.text_colors. */
	public int getColor() {
		return Color.parseColor(((Spinner) findViewById(R.id.txt_color)).getSelectedItem().toString());
	}

	/** The typeface chosen in the bar, one of the families of R.array.text_typefaces. */
	public Typeface getTypeFace() {
		return Typeface.create(((Spinner) findViewById(R.id.txt_typeface)).getSelectedItem().toString(), Typeface.NORMAL);
	}
}
