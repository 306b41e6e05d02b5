// Stand-in for TinyPinyin (com.github.promeg:tinypinyin): a word list whose readings win over the per-character ones.
package com.github.promeg.pinyinhelper;

import java.util.Map;

public interface PinyinDict {
    /** Word -> one upper-case pinyin syllable per character. */
    Map<String, String[]> mapping();
}
