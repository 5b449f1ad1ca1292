/*
 * Feeds a list view with the lines of a text page, where each item is either an image file name or
 * a line of styled text. getView inflates or reuses a row, wraps it in an ItemHolder, and then
 * either loads the image from assets or reads the font preferences and passes the line to
 * bindText. bindText highlights matches of the current query, then picks gravity, size and colors
 * from markers inside the line ("&", "bc", "cc") or from the multiline flag. setQuery stores a new
 * query and makes the list rebind its visible rows.
 */
package ir.syvinix.GhadirKhom.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.syvinix.GhadirKhom.R;
import ir.syvinix.GhadirKhom.SettingsHelper;
import ir.syvinix.GhadirKhom.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Adapter showing the lines and images of a text page
 * 
 */
public final class TextAdapter extends BaseAdapter {
	
	/**
	 * Default text size, used whenever no "font_size" preference is stored.
	 */
	float fontSize;
	Context context;
	String query="";
	int searchMode=0;
	SpannableStringBuilder sb;
	String[] items;
	boolean multiline;
	Typeface typeface;
	/**
	 * Assigned in getView before bindText runs, and bindText reads it for the font size, so
	 * bindText must not be called before getView.
	 */
	SharedPreferences prefs;
	ItemHolder holder;


	/**
	 * Constructor
	 * 
	 * @param context
	 *            a reference to the calling context
	 * @param items
	 *            the data to show
	 */
	public TextAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
		final float minSize = context.getResources().getDimension(R.dimen.font_size_min);
		final float maxSize = context.getResources().getDimension(R.dimen.font_size_max);
		// The default sits a third of the way up the allowed range: with a minimum of 12 and a
		// maximum of 30 it is 12 + 18/3 = 18.
		fontSize = minSize + (maxSize-minSize)/(3);
	}

	private void bindText(String text, ItemHolder holder) {

		sb = new SpannableStringBuilder(text);

		// set background color for searched terms
		if (query.length() > 0) {
			int index = 0;
			// Matches are found one after another, each search starting where the previous match
			// ended; both strings pass through the same letter conversion, and the resulting
			// offsets are applied to the unconverted text.
			while (true) {
				final Pair<Integer, Integer> p = StringUtils
						.findNormalizedMatch(SettingsHelper.convertArabicLetters(text),
								SettingsHelper.convertArabicLetters(query), index);

				if (p.second <= p.first)
					break;

				sb.setSpan(new BackgroundColorSpan(Color.YELLOW), p.first,
						p.second, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				index = p.second;
			}
		}

		// use a link movement method unless one is already set
		final MovementMethod m = holder.text.getMovementMethod();
		// Clickable spans only react to touches under this movement method, and a reused view
		// keeps the one it already has.
		if ((m == null) || !(m instanceof LinkMovementMethod)) {
			holder.text.setMovementMethod(LinkMovementMethod.getInstance());
		}

		// look for intext links
		final ArrayList<Integer> linkStarts = new ArrayList<Integer>();
		final ArrayList<Integer> linkEnds = new ArrayList<Integer>();
		// enlarge and color all links found and give them a clickable
		// property (ClickableSpan)
		for (int h = 0; h < linkStarts.size(); h++) {
			if (linkStarts.get(h) >= 0) {
				final String verString = text.substring(linkStarts.get(h),
						linkEnds.get(h));

				final LinkSpan myLink = new LinkSpan(this, verString);

				sb.setSpan(new RelativeSizeSpan(1.5f), linkStarts.get(h),
						linkEnds.get(h), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				sb.setSpan(new ForegroundColorSpan(0xFF4444FF),
						linkStarts.get(h), linkEnds.get(h),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				sb.setSpan(myLink, linkStarts.get(h), linkEnds.get(h),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		// lines containing "&" are shown centered and enlarged, after the marker
		int loc = text.indexOf("&");
		// Example: "&Title" has the marker at 0, so "Title" is shown centered and enlarged; the
		// size span starts at 1, which leaves the marker itself out of it.
		if (loc >= 0) {
			holder.text.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			
			// The stored size is a string parsed as a float, so a value under "font_size" that is
			// not a number throws here.
			holder.text.setTextSize(Float.parseFloat(prefs.
					getString("font_size", String.valueOf(fontSize))));
			holder.text.setTextColor(Color.parseColor("#FFA85F20"));
			sb.setSpan(new RelativeSizeSpan(1.5f), 1, text.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.text.setText(sb.subSequence(loc + 1, sb.length()));
		}

		// lines marked with "bc" or "cc" are shown centered, after the marker
		else if ((loc = text.indexOf("bc")) >= 0 ||
				(loc = text.indexOf("cc")) >= 0) {
			// The first occurrence anywhere in the line counts, and "bc" wins over "cc" when both
			// appear.
			holder.text.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			if ((loc = text.indexOf("bc")) >= 0) {
				holder.text.setTextSize(Float.parseFloat(prefs.
					getString("font_size", String.valueOf(fontSize))));
				sb.setSpan(new RelativeSizeSpan(1.5f), 1, text.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				holder.text.setTextColor(Color.BLACK);
				// Two characters are skipped for the marker: "bcTitle" with the marker at 0 shows
				// "Title".
				holder.text.setText(sb.subSequence(loc + 2, sb.length()));
			} else if ((loc = text.indexOf("cc")) >= 0) {
				holder.text.setTextSize(Float.parseFloat(prefs.
					getString("font_size", String.valueOf(fontSize))));
				holder.text.setTextColor(Color.BLACK);
				holder.text.setText(sb.subSequence(loc + 2, sb.length()));
			}

		} else {
			if (linkStarts.size() > 0 || multiline) {
				holder.text.setGravity(Gravity.CENTER_HORIZONTAL
						| Gravity.CENTER_VERTICAL);
			} else {
				holder.text.setGravity(Gravity.RIGHT);
			}
			// A multiline item needs at least two line breaks: the first line turns black, the
			// second blue and the rest red; with fewer breaks indexOf returns -1 and the span
			// offsets become invalid.
			if (multiline) {
				sb.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
						text.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				sb.setSpan(new ForegroundColorSpan(Color.BLUE),
						text.indexOf("\n") + 1,
						text.indexOf("\n", text.indexOf("\n") + 1),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				sb.setSpan(
						new ForegroundColorSpan(Color.RED),
						text.indexOf("\n", text.indexOf("\n") + 1) + 1,
						text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				holder.text.setTextColor(Color.BLACK);
			}
			{
				holder.text.setTextSize(Float.parseFloat(prefs.
						getString("font_size", String.valueOf(fontSize))));
				holder.text.setText(sb);
			}
		}
	}

	/**
	 * Refresh the view.
	 */
	public void refresh() {
		this.notifyDataSetChanged();
	}

	/**
	 * Set the search query with the default search mode
	 */
	public void display(String text) {
		setQuery(text, 0);
	}

	/**
	 * Update the search options
	 * 
	 * @param query
	 *            the text to highlight
	 * @param searchMode
	 *            the search mode
	 */
	public void setQuery(String query, int searchMode) {
		this.searchMode = searchMode;
		this.query = query;
		// Rebinding reruns the highlight loop with the new query; an empty query removes all
		// highlighting.
		this.notifyDataSetChanged();
	}

	/** {@inheritDoc} */
	public int getCount() {
		return items.length;
	}

	/** {@inheritDoc} */
	public Object getItem(int position) {
		return items[position];
	}

	/** {@inheritDoc} */
	public long getItemId(int position) {
		return 0;
	}

	/** {@inheritDoc} */
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			final LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Recycled rows arrive with the previous item's settings, so any property one branch
			// of bindText sets must also be set by the others, or the old value stays.
			v = li.inflate(R.layout.item_show_text, null);
		}
		holder = new ItemHolder(this, v);
		final String item = (String) getItem(position);
		// Any item containing ".jpg" is treated as an image name in the "imagetext" asset folder;
		// if it cannot be opened, the splash drawable is shown instead.
		if (item.indexOf(".jpg")>=0) {
        	holder.text.setVisibility(View.GONE);
        	holder.image.setVisibility(View.VISIBLE);
        	Drawable d;
			try {
				InputStream imageStream = context.getAssets().open("imagetext/"+item.trim());
				d = Drawable.createFromStream(imageStream, null);
				imageStream.close();
				holder.image.setBackgroundDrawable(d);
			} catch (IOException e) {
				holder.image.setBackgroundResource(R.drawable.splash);
			}
        } else {
        	holder.image.setVisibility(View.GONE);
        	holder.text.setVisibility(View.VISIBLE);
        	prefs = PreferenceManager.getDefaultSharedPreferences(context);
        	typeface = Typeface.createFromAsset(context.getAssets(), "font/" 
        			+ prefs.getString("font_style", "BNazanin.ttf"));
        	holder.text.setTypeface(typeface);
        	// Each direction mark is replaced by exactly one space, which keeps every character
        	// offset unchanged for the highlight spans.
        	bindText(item.
					replace('\u200F', ' ').replace('\u200E', ' '), holder);
        }
		return v;
	}

}
