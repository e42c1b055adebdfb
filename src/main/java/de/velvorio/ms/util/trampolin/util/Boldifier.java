/*
 * Turns text with "**" markers into a Spannable: the markers are removed and the text between each
 * pair is bold. Markers alternate between opening and closing. An unmatched final marker makes the
 * bold run to the end, and null input gives an empty result.
 */
package de.velvorio.ms.util.trampolin.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import java.util.ArrayList;

public class Boldifier {

    public static Spannable boldifyText(String text) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        if (text == null) {
            return result;
        }

        StringBuilder rest = new StringBuilder(text);

        ArrayList<Integer> boldStarts = new ArrayList<Integer>();
        ArrayList<Integer> boldEnds = new ArrayList<Integer>();

        int index;
        while ((index = rest.indexOf("**")) > -1) {
            // Position in the output, not the input. For "a**bc**d", the first marker gives 0+1=1,
            // then rest is "bc**d" and the second gives 1+2=3. The output is "abcd" with "bc"
            // (1..3) bold.
            int bstart = result.length() + index;
            result.append(rest.substring(0, index));
            rest.delete(0, index + 2); // +2 to delete the two asterisk
            // Equal counts mean the next marker opens a bold range; one extra start means it
            // closes one.
            if (boldStarts.size() <= boldEnds.size()) {
                boldStarts.add(bstart);
            } else {
                boldEnds.add(bstart);
            }
        }
        result.append(rest);

        // An odd number of markers leaves one range open; it is closed at the end of the text.
        if (boldStarts.size() > boldEnds.size()) {
            boldEnds.add(result.length());
        }

        for (int i = 0; i < boldStarts.size(); i++) {
            StyleSpan bold = new StyleSpan(Typeface.BOLD);
            result.setSpan(bold, boldStarts.get(i), boldEnds.get(i), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

}
