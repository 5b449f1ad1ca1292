package ir.syvinix.GhadirKhom.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ir.syvinix.GhadirKhom.R;
import ir.syvinix.GhadirKhom.TextDatabase;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows search hits as snippets of up to 32 word boundaries each side, with the match highlighted.
 */
public final class SearchResultAdapter extends BaseAdapter {
    Context context;
    ArrayList fallbackTexts;
    Typeface typeface;
    TextDatabase database;

    ArrayList rowIds;
    ArrayList pageIndices;
    ArrayList startOffsets;
    ArrayList endOffsets;
    SharedPreferences preferences;
    SearchViewHolder viewHolder;

    /**
     * Maximum number of word boundaries stepped on each side of a match.
     */
    private static int wordLimit = 32;

    /**
     * The constructor.
     *
     * @param context
     *            The context.
     */
    public SearchResultAdapter(Context context) {
        this.context = context;
        fallbackTexts = null;
        String fontName = "BNazanin.ttf";
        typeface =
                Typeface.createFromAsset(this.context.getAssets(), "font/"
                        + fontName);
        database = new TextDatabase(context);
    }

    /**
     * Clears search results.
     */
    public final void clearResults() {
        fallbackTexts = null;
        startOffsets = null;
        notifyDataSetChanged();
    }

    /**
     * Sets search results.
     *
     * @param rowIds
     * 			The IDs for search results.
     * @param pageIndices
     * 			The page indices for search results.
     * @param startOffsets
     * 			The starting offsets for search results.
     * @param endOffsets
     * 			The ending offsets for search results.
     */
    public final void setResults(ArrayList rowIds, ArrayList pageIndices,
            ArrayList startOffsets, ArrayList endOffsets) {
        this.rowIds = rowIds;
        this.pageIndices = pageIndices;
        this.startOffsets = startOffsets;
        this.endOffsets = endOffsets;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // Once offsets are set they take priority; clearResults resets them and the fallback list.
        if (startOffsets == null) {
            if (fallbackTexts == null) {
                return 0;
            } else {
                return fallbackTexts.size();
            }
        } else {
            return startOffsets.size();
        }
    }

    @Override
    public final Object getItem(int position) {
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /**
     * Format search result view items.
     *
     * @param position
     *            The position.
     * @param convertView
     *            The view.
     * @param parent
     *            The parent group.
     * @return The view with the search result.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // Recycle view if present
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater =
                    (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_show_search, null);
        }

        viewHolder = new SearchViewHolder(this, view);
        viewHolder.textView.setVisibility(View.VISIBLE);

        // Load font type and size settings

        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        viewHolder.textView.setTypeface(typeface);

        // Same default as the zoom listener: one third from minimum to maximum size.
        float defaultFontSize = (context.getResources().getDimension(
                R.dimen.font_size_max)
                - context.getResources().getDimension(R.dimen.font_size_min))
                / 3
                + context.getResources().getDimension(R.dimen.font_size_min);

        viewHolder.textView.setTextSize(Float.parseFloat(preferences.getString(
                "font_size", String.valueOf(defaultFontSize))));

        String textContent = null;
        if (rowIds != null) {

            // Get the row that contains the search result
            Cursor c =
                    TextDatabase.queryById(((Integer) rowIds.get(position))
                            .intValue());
            c.moveToFirst();

            // Get content according to defined search options
            if (preferences.getString("search_content", "true").equals("true")) {
                // The search_content preference chooses column 2 or column 1 as the searched text.
                textContent = c.getString(2);
            } else {
                textContent = c.getString(1);
            }

            // The text is split into sections on %, the hit's section chosen by index, and every &
            // removed, so stored offsets must refer to this cleaned section.
            textContent =
                    textContent.split("%")[((Integer) pageIndices.get(position))
                            .intValue()].replace("&", "");
            // Store accumulative text to put in TextView
            String stringToStore = "";

            String[] textLines = textContent.split("\r\n");
            for (int k = 0; k < textLines.length; k++) {
                if (textLines[k].indexOf(".jpg") == -1) {
                    stringToStore += textLines[k];
                    if (k < textLines.length - 1)
                        stringToStore += "\r\n";
                } else {
                    // A line naming a .jpg is blanked, not dropped, so the offsets of the searched
                    // text still fit.
                    stringToStore += textLines[k].replaceAll(".", " ") + (k < textLines.length - 1 ? "\r\n" : "");
                }
            }
            // Mark searched word on the found text
            SpannableStringBuilder builder =
                    SpannableStringBuilder.valueOf(stringToStore);
            // The highlight is set on the full text first so it can be copied into the snippet
            // afterwards.
            builder.setSpan(new BackgroundColorSpan(Color.YELLOW),
                    (Integer) startOffsets.get(position),
                    (Integer) endOffsets.get(position),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // Build text to display in the result
            BreakIterator breaker =
                    BreakIterator.getWordInstance(new Locale("ar-AE"));
            breaker.setText(builder.toString());
            SpannableStringBuilder sequence = new SpannableStringBuilder();

            int startBound = 0;
            int endBound = 0;

            boolean nextWord = true;

            // Step back up to wordLimit word boundaries before the match
            int startPosition = (Integer) startOffsets.get(position);
            int boundaryCounter = 0;
            startBound = startPosition;
            while (nextWord) {
                if (boundaryCounter++ < wordLimit) {
                    // DONE from preceding means the text start was reached; the last valid
                    // boundary is kept.
                    if ((startPosition = breaker.preceding(startPosition)) == BreakIterator.DONE) {
                        nextWord = false;
                    } else {
                        startBound = startPosition;
                    }
                } else {
                    nextWord = false;
                }
            }

            // Step forward up to wordLimit word boundaries after the match
            int endPosition = (Integer) endOffsets.get(position);
            endBound = endPosition;
            nextWord = true;
            boundaryCounter = 0;
            while (nextWord) {
                if (boundaryCounter++ < wordLimit) {
                    if ((endPosition = breaker.following(endPosition)) == BreakIterator.DONE) {
                        nextWord = false;
                    } else {
                        endBound = endPosition;
                    }
                } else {
                    nextWord = false;
                }
            }

            // An empty span leaves the row with an empty text.
            if (endBound > startBound) {

                // Ellipses mark text cut off before or after the snippet.
                if (startBound > 0)
                    sequence.append("... ");

                // if search in the title is true then add title to the search
                // results
                if (preferences.getString("search_title", "true").equals("true")) {
                    // The title column must hold at least two parts split by slashes.
                    String[] titles =
                            c.getString(4).split(
                                    "/");
                    sequence.append(titles[0] + " / " + titles[1] + " / ");
                }

                int pos = sequence.length();
                // Copy position is shifted by the prefix and the distance from snippet start to
                // the match.
                sequence.append(stringToStore, startBound, endBound);

                // Mark searched words
                TextUtils.copySpansFrom(builder,
                        (Integer) startOffsets.get(position),
                        (Integer) endOffsets.get(position),
                        BackgroundColorSpan.class, sequence, pos
                                + ((Integer) startOffsets.get(position) - startBound));

                if (endBound < builder.length())
                    sequence.append(" ...");
            }
            c.close();

            viewHolder.textView.setText(sequence);
        } else
            viewHolder.textView.setText((CharSequence) fallbackTexts
                    .get(position));
        return view;
    }
}
