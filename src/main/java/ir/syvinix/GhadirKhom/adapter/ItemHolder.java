/*
 * Caches the text and image views of one inflated text row, together with the adapter they belong
 * to, so binding code reaches them directly.
 */
package ir.syvinix.GhadirKhom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.syvinix.GhadirKhom.R;

public final class ItemHolder {
	TextView text;
	ImageView image;
	final TextAdapter adapter;

	public ItemHolder(TextAdapter adapter, View v) {
		super();
		this.adapter = adapter;
		text = (TextView) v.findViewById(R.id.item_text);
		image = (ImageView)v.findViewById(R.id.image_text);
	}
}
