/*
 * Shows the activity's track titles as list rows in its body typeface. It reads the titles list on
 * every call, so its count always follows the activity's current list.
 */
package ir.syvinix.GhadirKhom.sounds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.syvinix.GhadirKhom.R;

final class SongListAdapter extends BaseAdapter {
	
	final SounddActivity activity;
	SongListAdapter(SounddActivity activity) {
		super();
		this.activity = activity;
	}
	public final int getCount() {
		return activity.titles.size();
	}
	public final Object getItem(int position) {
		return activity.titles.get(position);
	}
	public final long getItemId(int position) {
		return 0;
	}
	public final View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
		LayoutInflater inflater = activity.getLayoutInflater();
		row = inflater.inflate(R.layout.list_row, null);
		}
		// The title view is looked up each time, because recycled rows carry no cached holder.
		final TextView title =(TextView)row.findViewById(R.id.txtRowTitle);
		title.setTypeface(activity.bodyTypeface);
		title.setText(activity.titles.get(position));
		title.setSelected(true);
		return row;
	}
 }
