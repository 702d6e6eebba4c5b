/*
 * Marks text inside a custom "mytag" element green when used as the tag handler for Html.fromHtml.
 * An opening tag stores the current end of the output in tagStart, and the closing tag recolours
 * everything from that offset to the new end, so each closing tag relies on the offset saved by
 * the latest opening one.
 */
package com.calvanor.chinaminshengbanklife.servic.loan;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

final class ColorTagHandler implements Html.TagHandler {
	
	final MyProductsDeitlActivity activity;
	
	int tagStart = 0;
	
	ColorTagHandler(MyProductsDeitlActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public final void handleTag(boolean opening, String tag, Editable output,
			XMLReader xmlReader) {
		if ("mytag".equals(tag)) {
			if (opening) {
				tagStart = output.length();
				try {
					xmlReader.getProperty("color");
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				int end = output.length();
				String subStr = output.subSequence(tagStart, end).toString();
				SpannableString stringSpan = new SpannableString(subStr);
				stringSpan.setSpan(new ForegroundColorSpan(Color.GREEN), 0,
						subStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				// The range is replaced with a spanned copy of itself, so the text stays the same.
				// SPAN_INCLUSIVE_EXCLUSIVE also colours text inserted at the start of the span.
				output.replace(tagStart, end, stringSpan);

			}
		}
	
		System.out.println("opening:" + opening + ",tag:" + tag + ",output:"
				+ output);
	}

}
