package com.dratelor.mix.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/**
 * Splits a text into tokens: each Chinese character becomes a PINYIN token whose target is its
 * first pinyin reading (lowercase, no tone), and every run of other characters becomes one LATIN
 * token whose target equals its source.
 */
public class HanziToPinyin {
    private static final HanziToPinyin sInstance = new HanziToPinyin();
    private final HanyuPinyinOutputFormat mFormat = new HanyuPinyinOutputFormat();

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;

        public int type;
        public String source;
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private HanziToPinyin() {
        mFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        mFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static HanziToPinyin getInstance() {
        return sInstance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, mFormat);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (readings != null && readings.length > 0) {
                addLatin(tokens, latin);
                tokens.add(new Token(Token.PINYIN, String.valueOf(c), readings[0]));
            } else {
                latin.append(c);
            }
        }
        addLatin(tokens, latin);
        return tokens;
    }

    private static void addLatin(ArrayList<Token> tokens, StringBuilder latin) {
        if (latin.length() > 0) {
            tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
            latin.setLength(0);
        }
    }
}
