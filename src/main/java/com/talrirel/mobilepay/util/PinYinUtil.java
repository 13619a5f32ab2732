/*
 * Turns text into uppercase Latin letters through pinyin4j, using one shared formatter set to
 * lowercase output with tones removed. toPinyin keeps only the initial of the first character;
 * toFullPinyin gives the initial of every character; toPinyinWithTones joins full toneless
 * syllables. Characters at or below 128 pass through unchanged.
 */
package com.talrirel.mobilepay.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinYinUtil {
    
    /**
     * Set up once in the static block before any method can run, and never changed afterwards.
     */
    private static HanyuPinyinOutputFormat formatter = null;
    
    static {
        formatter = new HanyuPinyinOutputFormat();
        formatter.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        formatter.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }
    
    /**
     * word must be non-empty: an empty string makes letters[0] throw
     * ArrayIndexOutOfBoundsException.
     */
    public static String toPinyin(String word) {
        StringBuffer sb = new StringBuffer();
        char[] letters = word.toCharArray();
        // Only characters above 128 go to pinyin4j; ASCII characters are kept as they are, e.g.
        // 'b' gives "B" after normalizing.
        if (letters[0] > 128) {
            try {
                String[] temp = PinyinHelper.toHanyuPinyinStringArray(letters[0], formatter);
                // pinyin4j gives null for a character with no reading, such as CJK punctuation;
                // nothing is appended and the result is "".
                if (temp != null) {
                    //兼容特殊的多音字，目前仅增加三个特殊的
                    if (word.startsWith("厦")) {
                        // The second reading is taken only when the first character is itself
                        // one of the three, each of which has two readings.
                        sb.append(temp[1].charAt(0));
                    } else if (word.startsWith("长")) {
                        sb.append(temp[1].charAt(0));
                    } else if (word.startsWith("重")) {
                        sb.append(temp[1].charAt(0));
                    } else {
                        // First reading, first letter, e.g. '中' gives "zhong", so 'z' is kept and
                        // becomes "Z".
                        sb.append(temp[0].charAt(0));
                    }
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
        } else {
            sb.append(letters[0]);
        }
        // \W removes every character outside [A-Za-z0-9_] before uppercasing, so a leading '('
        // yields "".
        return sb.toString().replaceAll("\\W", "").trim().toUpperCase();
    }

    private static String toFullPinyin(String word) {
        StringBuffer sb = new StringBuffer();
        char[] letters = word.toCharArray();
        // Same per-character rule as toPinyin but over every character, e.g. "中国" gives "ZG".
        for (int i = 0; i < letters.length; i++) {
            if (letters[i] > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(letters[i], formatter);
                    if (temp != null) {
                        sb.append(temp[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                sb.append(letters[i]);
            }
        }
        return sb.toString().replaceAll("\\W", "").trim().toUpperCase();
    }

    private static String toPinyinWithTones(String word) {
        StringBuffer sb = new StringBuffer();
        char[] letters = word.toCharArray();

        for (int i = 0; i < letters.length; i++) {
            if (letters[i] > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(letters[i], formatter);
                    // Appends the whole first reading; the formatter drops tones, so '中' adds
                    // "zhong".
                    sb.append(temp[0]);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                sb.append(letters[i]);
            }
        }
        // No filtering or uppercasing, so ASCII input and punctuation stay as given.
        return sb.toString();
    }
}
