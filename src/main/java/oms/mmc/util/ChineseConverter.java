/*
 * Converts through the platform's ICU transliterator, which is looked up again on every call.
 */
package oms.mmc.util;

import android.icu.text.Transliterator;

public class ChineseConverter {

    /**
     * Simplified Chinese to traditional; other text stays as it is.
     */
    public static String convert(String text) {
        return Transliterator.getInstance("Hans-Hant").transliterate(text);
    }
}
