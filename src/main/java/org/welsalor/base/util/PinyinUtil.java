/*
 * Converts single characters to pinyin, using one output format that is set up in the constructor
 * and shared by every call.
 */
package org.welsalor.base.util;

import android.content.Context;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/** Pinyin of Chinese characters, through pinyin4j. */
public class PinyinUtil {
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	public PinyinUtil(Context context) {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public boolean isChinese(char c) {
		// Any Han ideograph passes, including ones used outside Chinese.
		return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
	}

	/** The character's first reading in lower case without tone, null when it has none. */
	public String getPinyin(char c) {
		try {
			String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			// A character with several readings gives only the first; a character pinyin4j has no
			// reading for gives null.
			return readings == null || readings.length == 0 ? null : readings[0];
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			// The checked exception is answered like a missing reading.
			return null;
		}
	}
}
